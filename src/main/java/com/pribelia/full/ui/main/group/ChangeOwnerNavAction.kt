/*
 * Wraps navigation from the group screen to the owner-change destination as a function object run
 * with a NavController.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class ChangeOwnerNavAction(private val neGroup: NeGroup) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // Same owner-change and leave flags as the chat-info route, but isBackToInfo is false
        // here.
        navController.navigateIfSafe(
            GroupFragmentDirections.changeOwner(
                neGroup,
                isChangeOwner = true, willLeaveGroup = true, isBackToInfo = false, isAddAdmin = false
            )
        )
    }
}

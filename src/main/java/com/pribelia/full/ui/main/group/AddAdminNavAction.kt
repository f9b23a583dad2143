/*
 * Wraps navigation from chat info to the add-admin destination as a function object that a caller
 * can hold and later run with a NavController.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class AddAdminNavAction(
    private val neGroup: NeGroup
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // The group is passed as an owner change made before leaving, returning to info
        // afterwards, with isAddAdmin false.
        navController.navigateIfSafe(
            ChatInfoFragmentDirections.addAdminForGroup(
                neGroup,
                isChangeOwner = true,
                willLeaveGroup = true,
                isBackToInfo = true,
                isAddAdmin = false
            )
        )
    }
}

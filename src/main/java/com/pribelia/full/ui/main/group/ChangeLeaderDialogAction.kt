/*
 * Navigates from edit info to the change-owner screen with isChangeOwner and isBackToInfo fixed to
 * true and isAddAdmin fixed to false; only willLeaveGroup comes from the caller.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class ChangeLeaderDialogAction(private val neGroup: NeGroup, private val willLeaveGroup: Boolean): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            EditInfoFragmentDirections.ChangeOwner(
                neGroup, isChangeOwner = true,
                willLeaveGroup = willLeaveGroup, isBackToInfo = true, isAddAdmin = false
            )
        navController.navigateIfSafe(action)
    }
}

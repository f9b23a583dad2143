/*
 * Works like the plain add-member navigation from chat info, but also forwards isAdmin as
 * isAddAdmin, so the destination learns whether admins are being added.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class AddMemberWithAdminDialogAction(private val neGroup: NeGroup, private val isAdmin: Boolean): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            ChatInfoFragmentDirections.addMemberToGroup(
                neGroup,
                isAddAdmin = isAdmin
            )
        navController.navigateIfSafe(action)
    }
}

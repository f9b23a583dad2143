/*
 * Navigates from edit info to the admin list for a group, with isAdminList set to true and the
 * owner's id passed alongside the group.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class AdminListAction(private val neGroup: NeGroup): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            EditInfoFragmentDirections.ListAdmin(
                neGroup, neGroup.owner?.id ?: 0L,
                isAdminList = true
            )
        navController.navigateIfSafe(action)
    }
}

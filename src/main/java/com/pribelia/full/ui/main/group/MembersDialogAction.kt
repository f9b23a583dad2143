/*
 * Navigates from chat info to the member list for a group, passing the given leader id and a third
 * argument fixed to false, through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class MembersDialogAction(private val neGroup: NeGroup, private val leaderId: Long): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            ChatInfoFragmentDirections.OpenMemberList(
                neGroup,
                leaderId, false
            )
        navController.navigateIfSafe(action)
    }
}

/*
 * Opens the add-member screen from chat info for the given group, passing the group as the only
 * navigation argument through navigateIfSafe when invoked with a NavController.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class AddMemberDialogAction(private val neGroup: NeGroup): Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        val action =
            ChatInfoFragmentDirections.addMemberToGroup(
                neGroup
            )
        navController.navigateIfSafe(action)
    }
}

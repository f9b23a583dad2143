/*
 * Builds the leave-group navigation lambda that removeGroupInDbBlock emits. When isFromPopup is
 * true it uses the add-member dialog's direction; otherwise it uses the chat info screen's.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.group.AddMemberDialogDirections
import com.pribelia.full.ui.main.group.ChatInfoFragmentDirections

fun RemoveGroupNavigation(isFromPopup: Boolean) = { navController: NavController ->
    when (isFromPopup) {
        true -> navController.navigateIfSafe(AddMemberDialogDirections.leaveGroup())
        else -> navController.navigateIfSafe(ChatInfoFragmentDirections.leaveGroup())
    }
}

/*
 * Navigation action from NewMessageDialog to the create-group screen, forwarding an optional user
 * and whether a channel is being created.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.user.NeUser

class OpenCreateGroupDialog(
    private val user: NeUser?,
    private val isChannel: Boolean
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(NewMessageDialogDirections.actionOpenCreateGroup(user, isChannel))
    }
}

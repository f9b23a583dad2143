/*
 * Navigation action from NewMessageDialog to the create-secret-group screen, forwarding the
 * optional user unchanged through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.user.NeUser

class OpenCreateSecretGroupDialog(
    private val user: NeUser?
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(NewMessageDialogDirections.actionOpenCreateSecretGroup(user))
    }
}

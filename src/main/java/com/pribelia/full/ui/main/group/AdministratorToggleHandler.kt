/*
 * Adapts a row toggle callback to the dialog's administrator add-or-remove action, passing the
 * checked state and ignoring the row position.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser

internal class AdministratorToggleHandler(private val dialog: AddMemberDialog) : (NeUser, Int, Boolean) -> Unit {
    override fun invoke(user: NeUser, position: Int, checked: Boolean) {
        dialog.actionAddOrRemoveAdministrator(user, checked)
    }
}

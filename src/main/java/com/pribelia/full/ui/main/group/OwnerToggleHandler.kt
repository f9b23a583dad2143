/*
 * Records the checked row's user as the group owner, or clears the owner on uncheck, then
 * refreshes the Done button state.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser

internal class OwnerToggleHandler(private val dialog: AddMemberDialog) : (NeUser, Int, Boolean) -> Unit {
    override fun invoke(user: NeUser, position: Int, checked: Boolean) {
        dialog.userOwner = if (checked) user else null
        dialog.enableButtonDoneForSelected()
    }
}

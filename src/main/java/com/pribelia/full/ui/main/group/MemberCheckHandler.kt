/*
 * Keeps the dialog's member selection in step with row checks: it adds or removes the user, then
 * re-evaluates every currently checked, non-null row.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser

internal class MemberCheckHandler(private val dialog: AddMemberDialog) : (NeUser, Int, Boolean) -> Unit {
    override fun invoke(user: NeUser, position: Int, checked: Boolean) {
        if (checked) dialog.addMember(user) else dialog.removeMember(user)

        dialog.checkMembers(dialog.contactAdapter.getListDataChecked().filterNotNull())
    }
}

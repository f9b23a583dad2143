/*
 * Click handler that takes a user out of the group being built, unchecking them in the contact
 * list first.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

class AddMemberRemoveClick(private val dialog: CreateGroupDialog) :
    (NeUser, View, Int) -> Unit {
    override fun invoke(user: NeUser, view: View, position: Int) {
        dialog.contactAdapter.unCheckItem(user)
        // checkMembers gets whatever removeMember returns, so removal must happen before the
        // check.
        dialog.checkMembers(dialog.removeMember(user))
    }
}

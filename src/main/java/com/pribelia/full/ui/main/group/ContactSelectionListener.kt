/*
 * Invoked with a contact, its position and a checked flag; adds or removes that contact on the
 * dialog, then passes the result to checkMembers.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser

internal class ContactSelectionListener(
    private val dialog: CreateGroupDialog
) : (NeUser, Int, Boolean) -> Unit {

    override fun invoke(neContact: NeUser, position: Int, checked: Boolean) {
        if (checked) {
            dialog.checkMembers(dialog.addMember(neContact))
        } else {
            dialog.checkMembers(dialog.removeMember(neContact))
        }
    }
}

/*
 * Removes a user from the selection, unchecks them in the contact list, then passes the adapter's
 * remaining non-null checked items to checkMembers.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.lite.entity.ui.user.NeUser

internal class AddMemberDialogRemoveMember(private val dialog: AddMemberDialog) : (NeUser, View, Int) -> Unit {
    public override fun invoke(user: NeUser, view: View, position: Int) {
        dialog.removeMember(user)
        // Uncheck comes before reading the checked list, so the removed user is not counted there.
        dialog.contactAdapter.unCheckItem(user)
        dialog.checkMembers(dialog.contactAdapter.getListDataChecked().filterNotNull())
    }
}

/*
 * Launches the dialog's collectors in the given scope, each in its own coroutine: image observers,
 * the contact list, and user status updates copied onto matching contact rows.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.initDataCollectors(dialog: CreateGroupDialog) {
    // Separate launches let these run side by side, so one suspending collect does not hold up the
    // ones after it.
    launch { dialog.observeCaptureImage() }
    launch { dialog.observeSelectedImage() }
    launch { dialog.observeEditPhoto() }
    launch {
        dialog.mainSdkViewModel.listContact.state.collect(ContactListCollector(dialog))
    }
    launch {
        dialog.mainSdkViewModel.userStatus.events.collect { listUserStatus: List<NeUser> ->
            dialog.contactAdapter.getData.forEachIndexed { pos, item ->
                val userStatus = listUserStatus.find { user ->
                    user.id == item._itemNeContact?._neContact?.id
                }
                // Rows with no matching user id are left untouched, and matched rows are redrawn
                // with the item as payload.
                userStatus?.let { user ->
                    item._itemNeContact?._neContact?.isOnline = user.isOnline
                    dialog.contactAdapter.notifyItemChanged(pos, item)
                }
            }
        }
    }
}

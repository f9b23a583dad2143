/*
 * Builds an update_group notification message that lists either the added or the removed admin ids
 * as strings. It passes the message to createUpdateGroup with a callback that ignores the outcome.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Send Message to add or remove admins, compose list admins uid
 */
fun sendMessageAddOrRemoveAdminsUpdateGroupNotificationLaunch(
    isAddAdmin: Boolean,
    listAdd: List<Long>?, listRemove: List<Long>?,
    model: GroupViewModel, neGroup: NeGroup
) {
    val message = NeMessage()
    message.type = 6
    // Only one list is read: listRemove is ignored when adding, and listAdd is ignored when
    // removing. A null list leaves its field null.
    if (isAddAdmin) {
        message.attachment = NeAttachments(
            addedAdminUins = listAdd?.map { item -> item.toString() },
            type = "update_group"
        )
    } else {
        message.attachment = NeAttachments(
            removedAdminUin = listRemove?.map { item -> item.toString() },
            type = "update_group"
        )
    }
    model.createUpdateGroup(neGroup, message, SendMessageAddOrRemoveAdminsCallback())
}

/*
 * Builds an update_group notification message for either a list of added members or one removed
 * member, with ids turned into strings. It submits the message through createUpdateGroup with a
 * callback that ignores the outcome.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Send Message to add or remove members, compose list members uid or remove uid
 */
fun sendMessageAddOrRemoveMembersUpdateGroupNotificationLaunch(
    isAddMember: Boolean,
    listAdd: List<Long>, removeId: Long?,
    model: GroupViewModel, neGroup: NeGroup
) {
    val message = NeMessage()
    message.type = 6
    if (isAddMember) {
        message.attachment = NeAttachments(
            addedUins = listAdd.map { item -> item.toString() },
            type = "update_group"
        )
    } else {
        // When removing, listAdd is ignored and the single removeId is stored as one string, not
        // as a list.
        message.attachment = NeAttachments(
            removedUin = removeId.toString(),
            type = "update_group"
        )
    }
    model.createUpdateGroup(neGroup, message, SendMessageAddOrRemoveMembersCallback())
}

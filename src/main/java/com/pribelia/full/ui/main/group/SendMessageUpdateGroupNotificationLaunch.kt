/*
 * Builds an update_group message with the new avatar, name and owner id, any of which may be null,
 * and sends it through createUpdateGroup. The result comes back by resuming the given continuation
 * with true or false.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage

import kotlin.coroutines.Continuation

/**
 * Send Message update group
 */
suspend fun sendMessageUpdateGroupNotificationLaunch(
    avatar: String?,
    name: String?,
    owner: String?,
    model: GroupViewModel,
    neGroup: NeGroup,
    continuation: Continuation<Boolean>,
    callbackSuccess: () -> Unit,
) {
    val message = NeMessage()
    message.type = 6
    message.attachment = NeAttachments(
        updatedGroupAvatar = avatar,
        updatedGroupName = name,
        type = "update_group",
        ownerUin = owner
    )
    model.createUpdateGroup(neGroup, message, SendMessageUpdateGroupCallback(continuation,callbackSuccess))
}

/*
 * Builds a group-update message that carries the new message-delete timer. It passes that message,
 * with a SecretTimeUpdateGroupCallback bound to this view model, to createUpdateGroup inside the
 * view-model scope.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage

fun ChatViewModel.sendMessageUpdateGroupSecretTimeNotification(
    neGroup: NeGroup,
    timer: Int?,
) {
    launchOnViewModelScope {
        val message = NeMessage().apply {
            type = 6
            attachment = NeAttachments().apply {
                type = "update_group"
                // A null timer is stored unchanged.
                updated_message_delete_timer = timer
            }
        }
        createUpdateGroup(neGroup, message, SecretTimeUpdateGroupCallback(this@sendMessageUpdateGroupSecretTimeNotification))
    }
}

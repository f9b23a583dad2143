/*
 * Builds a type 6 NeMessage whose "update_group" attachment carries the new group background.
 * createUpdateGroup sends it with a callback that reloads the message list on success.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.theme.NeBackground
import com.pribelia.lite.socket.request.UpdateBackgroundRequest

class SendMessageUpdateBackgroundCoroutine(
    private val viewModel: ChatViewModel,
    private val neGroup: NeGroup,
    private val background: UpdateBackgroundRequest?,
) {
    fun run() {
        val mess = NeMessage()
        mess.type = 6
        // A null request gives a null background URL and blur set to false.
        mess.attachment = NeAttachments(
            type = "update_group",
            updatedGroupBackground = NeBackground(
                background_url = background?.background_url,
                is_blur = background?.is_blur ?: false
            )
        )
        viewModel.createUpdateGroup(neGroup, mess, SendMessageUpdateBackgroundCallback(viewModel))
    }
}

/*
 * Posts the given message through the view model's messageFunctionReply event.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal suspend fun ChatViewModel.replyMessageSuspend(neMessage: NeMessage) {
    messageFunctionReply.postEvent(neMessage)
}

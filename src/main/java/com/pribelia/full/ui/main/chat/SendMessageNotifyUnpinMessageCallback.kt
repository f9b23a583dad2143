/*
 * Callback for a Message result: on success the view model reloads its message list, and an error
 * result is silently dropped.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

class SendMessageNotifyUnpinMessageCallback(private val viewModel: ChatViewModel) :
    CallbackResult<Message> {
    override fun callBackSuccess(data: Message) {
        viewModel.getListMessage()
    }

    override fun callBackError(message: String?) {
    }

}

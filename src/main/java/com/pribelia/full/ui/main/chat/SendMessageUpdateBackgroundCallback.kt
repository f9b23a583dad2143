/*
 * Callback for any result: success reloads the view model's message list, and an error is ignored
 * without action.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

class SendMessageUpdateBackgroundCallback(private val viewModel: ChatViewModel) :
    CallbackResult<Any?> {
    override fun callBackSuccess(data: Any?) {
        viewModel.getListMessage()
    }

    override fun callBackError(message: String?) {
    }

}

/*
 * Bridges a group update result to ChatViewModel. The cast's value is unused, and a null result
 * also fails it, so getListMessage runs only when a Message arrives.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

/**
 * Reloads the chat's message list after a group update succeeds; errors are ignored.
 */
internal class SecretTimeUpdateGroupCallback(private val viewModel: ChatViewModel) : CallbackResult<Any?> {
    override fun callBackSuccess(result: Any?) {
        // Throws ClassCastException if the result is not a Message.
        result as Message
        viewModel.getListMessage()
    }

    override fun callBackError(err: String?) {
    }

}

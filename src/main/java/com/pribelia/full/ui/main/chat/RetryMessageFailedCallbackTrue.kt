/*
 * Turns the error callback into a no-argument function that reports messageId with flag true and
 * the Failed result's message.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message

class RetryMessageFailedCallbackTrue(
    private val callbackError: (Boolean, String?, String) -> Unit,
    private val result: ResultData<Message>,
    private val messageId: String
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless result is Failed.
        callbackError.invoke(true, (result as ResultData.Failed<*>).message, messageId)
    }
}

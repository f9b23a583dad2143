/*
 * Acts as a (String) -> Unit callback for a coroutine suspended on a Message result and forwards
 * the error string to resumeResultFail on its continuation.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.CancellableContinuation

internal class CreateMessageErrorHandler(private val continuation: CancellableContinuation<ResultData<Message>>) :
    (String) -> Unit {
    override fun invoke(error: String) {
        // The error text is passed on unchanged.
        continuation.resumeResultFail(error)
    }
}

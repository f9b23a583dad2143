/*
 * Acts as a (String) -> Unit error callback and forwards the error text to resumeResultFail on a
 * continuation expecting a Boolean result.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class DeleteConversationErrorHandler(private val continuation: CancellableContinuation<ResultData<Boolean>>) :
    (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeResultFail(error)
    }
}

/*
 * Gives a coroutine waiting for a Group result a string error handler that forwards the error text
 * to resumeResultFail on that continuation.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation

internal class CreateGroupErrorHandler(private val continuation: CancellableContinuation<ResultData<Group>>) :
    (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeResultFail(error)
    }
}

/*
 * Resumes the coroutine waiting on a group check with a failed result that carries the error
 * message.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation

internal class CheckGroupErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Group>>
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeFailed(error)
    }
}

/*
 * Resumes the coroutine suspended on a group update, typed to return a Group, by passing the error
 * text to resumeWithResult.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation

internal class UpdateGroupErrorHandler(
    private val continuation: CancellableContinuation<ResultData<Group>>
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeWithResult(error = error)
    }
}

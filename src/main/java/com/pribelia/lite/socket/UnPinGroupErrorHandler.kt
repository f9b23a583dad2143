/*
 * Resumes the coroutine suspended on the unpin-group call by passing the error text to
 * resumeWithResult on its continuation.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class UnPinGroupErrorHandler(
    private val continuation: CancellableContinuation<ResultData<Boolean>>,
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeWithResult(error = error)
    }
}

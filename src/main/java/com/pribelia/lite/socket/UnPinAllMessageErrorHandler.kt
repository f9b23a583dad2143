/*
 * Resumes the coroutine suspended on the unpin-all-messages call by passing the error text to
 * resumeWithResult on its continuation.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class UnPinAllMessageErrorHandler(
    private val continuation: CancellableContinuation<ResultData<Boolean>>,
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeWithResult(error = error)
    }
}

/*
 * Resumes the coroutine waiting on a block-user request with a failed result that holds the given
 * error string.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class BlockUserErrorCallback(
    private val continuation: CancellableContinuation<ResultData<Boolean>>
) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeFailed(error)
    }
}

/*
 * String error callback that forwards the reason to resumeResultFail on a continuation awaiting a
 * ResultData of String.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation

internal class DeepLinkErrorHandler(private val continuation: CancellableContinuation<ResultData<String>>) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resumeResultFail(error)
    }
}

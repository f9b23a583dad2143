/*
 * Shared by the error callbacks, it resumes the continuation with a Failed result that holds the
 * message.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal inline fun <T> CancellableContinuation<ResultData<T>>.resumeFailed(
    message: String
) {
    resume(ResultData.Failed(message = message))
}

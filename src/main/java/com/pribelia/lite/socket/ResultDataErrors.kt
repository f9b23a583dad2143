package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Failed results built from the error text a socket request answered with; callers read it as
 * ResultData.Failed.message.
 */
internal object ResultDataErrors {
    fun <T> fail(error: String): ResultData<T> = ResultData.Failed(message = error)
}

internal fun <T> CancellableContinuation<ResultData<T>>.resumeResultFail(error: String) {
    resume(ResultDataErrors.fail(error))
}

internal fun <T> CancellableContinuation<ResultData<T>>.resumeWithError(error: String) {
    resume(ResultDataErrors.fail(error))
}

internal fun <T> CancellableContinuation<ResultData<T>>.resumeWithResult(error: String) {
    resume(ResultDataErrors.fail(error))
}

/*
 * Turns an error string into a ResultData.Failed and resumes a suspended caller with it. The three
 * continuation extensions differ only in name. Each one resumes with the same failed result that
 * fail builds, and none of them ever resumes with success.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Builds the failed ResultData that a socket call's error callback resumes its caller with; the
 * callers show ResultData.Failed.message, so the error text goes there.
 */
object ResultDataErrors {
    fun <T> fail(error: String?): ResultData<T> = ResultData.Failed(message = error)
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

/*
 * Handles the error path for a coroutine suspended on a ResultData<String>: ResultDataErrors.fail
 * converts the incoming message, and that result becomes the value the suspended call returns.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

internal class GetDeepLinkErrorCallback(continuation: CancellableContinuation<ResultData<String>>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<ResultData<String>> = continuation

    override fun invoke(error: String) {
        continuation.resume(/* value = */ ResultDataErrors.fail(error = error))
    }
}

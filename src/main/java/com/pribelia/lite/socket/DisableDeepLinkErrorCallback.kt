/*
 * Completes a pending ResultData<Boolean> suspension with a failure built from the error text; if
 * the coroutine was already cancelled, the CancellableContinuation ignores this resume.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

internal class DisableDeepLinkErrorCallback(continuation: CancellableContinuation<ResultData<Boolean>>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<ResultData<Boolean>> = continuation

    override fun invoke(error: String) {
        continuation.resume(/* value = */ ResultDataErrors.fail(error = error))
    }
}

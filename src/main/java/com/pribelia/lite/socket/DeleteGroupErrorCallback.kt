/*
 * Resumes a suspended coroutine that awaits a ResultData<Boolean> when an error string arrives,
 * passing the text through ResultDataErrors.fail so the caller receives a value instead of an
 * exception.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

internal class DeleteGroupErrorCallback(continuation: CancellableContinuation<ResultData<Boolean>>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<ResultData<Boolean>> = continuation

    override fun invoke(error: String) {
        continuation.resume(/* value = */ ResultDataErrors.fail(error = error))
    }
}

/*
 * Error callback for a coroutine suspended on a ResultData<Group>: invoke passes the text to
 * ResultDataErrors.fail and resumes with that result, so the awaiting call returns instead of
 * throwing.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

internal class JoinGroupWithDeepLinkErrorCallback(continuation: CancellableContinuation<ResultData<Group>>) :
    Lambda<Unit>(1), Function1<String, Unit> {
    private val continuation: CancellableContinuation<ResultData<Group>> = continuation

    override fun invoke(error: String) {
        continuation.resume(/* value = */ ResultDataErrors.fail(error = error))
    }

}

package com.pribelia.lite.socket

import com.pribelia.lite.socket.response.CreateGroupCallResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Unlike the other handlers, this resumes with null rather than a failed ResultData, dropping the
 * reason.
 */
internal class CreateGroupCallErrorHandler(private val continuation: CancellableContinuation<CreateGroupCallResponse?>) :
    (String) -> Unit {
    override fun invoke(reason: String) {
        // A failed group call is reported as a null response
        continuation.resume(null)
    }
}

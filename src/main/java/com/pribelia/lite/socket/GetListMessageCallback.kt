/*
 * Resumes a coroutine waiting for a nullable message list with null and ignores the incoming
 * string, so the caller gets null rather than an error.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda

internal class GetListMessageCallback(contin: CancellableContinuation<List<Message>?>) : Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<List<Message>?> = contin

    override fun invoke(it: String) {
        continuation.resume(null)
    }
}

/*
 * Completes a suspended request for a nullable message list with null; the error parameter is
 * unused, so callers learn only that no list came back.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda

internal class ListPinnedMessageCallback(continuation: CancellableContinuation<List<Message>?>) : Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<List<Message>?> = continuation

    override fun invoke(error: String) {
        continuation.resume(null)
    }
}

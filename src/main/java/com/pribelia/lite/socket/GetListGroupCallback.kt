package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Group
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda

/**
 * Error callback for the group list. It discards the error text and yields null instead of a list.
 */
internal class GetListGroupCallback(continuation: CancellableContinuation<List<Group>?>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation: CancellableContinuation<List<Group>?> = continuation

    override fun invoke(it: String) {
        // GetListGroupEmptyCancelHandler runs only if the coroutine is cancelled before this null result is
        // delivered.
        continuation.resume(/* value = */ null, /* onCancellation = */ GetListGroupEmptyCancelHandler)
    }
}

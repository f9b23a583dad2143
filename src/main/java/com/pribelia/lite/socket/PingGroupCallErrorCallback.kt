/*
 * Resumes the waiting group-call ping with false and ignores the error text; a second invoke would
 * throw, because a continuation resumes once.
 */
package com.pribelia.lite.socket

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class PingGroupCallErrorCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        continuation.resume(false)
    }
}

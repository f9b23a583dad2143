/*
 * Ends a Boolean suspension with false whenever invoked; the string argument is never read, so
 * every error looks the same.
 */
package com.pribelia.lite.socket

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda

internal class InviteGroupCallCallback(continuation: CancellableContinuation<Boolean>) :
    Lambda<Unit>(1), Function1<String, Unit> {

    private val continuation = continuation

    override fun invoke(it: String) {
        continuation.resume(/* value = */ false)
    }
}

/*
 * getListGroup passes this to continuation.resume as the onCancellation action. It runs when the
 * reply arrives after the caller's coroutine was cancelled.
 */
package com.pribelia.lite.socket

import kotlin.jvm.internal.Lambda

/**
 * Handler that only prints the throwable's stack trace.
 */
internal object GetListGroupCancelHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}

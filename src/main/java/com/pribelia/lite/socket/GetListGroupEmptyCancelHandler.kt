/*
 * A stateless object, so the same instance can be handed to any resume call as its onCancellation
 * action.
 */
package com.pribelia.lite.socket

import kotlin.jvm.internal.Lambda

/**
 * Cancellation handler for GetListGroupCallback; it only prints the cause.
 */
internal object GetListGroupEmptyCancelHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}

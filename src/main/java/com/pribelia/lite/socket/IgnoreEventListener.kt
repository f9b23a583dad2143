/*
 * Registered for a socket event, this listener makes each arrival of that event a no-op.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter

/**
 * Stateless listener that deliberately discards every event, so one instance suffices.
 */
internal object IgnoreEventListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Ignore
    }
}

/*
 * Each event arrival calls onReconnectHandle once on the IOSocket passed in. The listener holds no
 * other state.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter

/**
 * Forwards a reconnect event to the socket; event arguments are dropped.
 */
internal class ReconnectListener(private val socket: IOSocket) :
    Emitter.Listener {

    override fun call(vararg args: Any?) {
        socket.onReconnectHandle()
    }
}

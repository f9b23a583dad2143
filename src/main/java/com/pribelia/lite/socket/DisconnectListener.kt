/*
 * Bridges socket.io's disconnect event to IOSocket.onDisconnectHandle, which picks CLOSED or
 * FAILURE from closedByUser.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter

/**
 * Forwards a disconnect event to the socket; event arguments are dropped.
 */
internal class DisconnectListener(private val socket: IOSocket) :
    Emitter.Listener {

    override fun call(vararg args: Any?) {
        socket.onDisconnectHandle()
    }
}

/*
 * Bridges socket.io's connect event to IOSocket.onConnectHandle, which marks the socket connected
 * and sends the login request.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter

/**
 * Forwards any connect event to the socket, ignoring the emitter's arguments.
 */
internal class ConnectListener(private val socket: IOSocket) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        socket.onConnectHandle()
    }
}

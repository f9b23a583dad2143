/*
 * Bridges socket.io's connect-error event to IOSocket.onFailureHandle, which picks LOG_OUT or
 * FAILURE from the type of the argument; with no arguments it passes null.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter

/**
 * Forwards a failure event to the socket with its first argument (the server's refusal or the
 * network error).
 */
internal class ConnectErrorListener(private val socket: IOSocket) :
    Emitter.Listener {

    override fun call(vararg args: Any?) {
        socket.onFailureHandle(args.firstOrNull())
    }
}

/*
 * Adapts a socket event to a typed callback. Each event whose first argument is a JSONObject calls
 * the constructor's function once with that object.
 */
package com.pribelia.lite.socket

import io.socket.emitter.Emitter
import org.json.JSONObject

internal class JsonEventListener(private val callbackSuccess: (JSONObject) -> Unit) :
    Emitter.Listener {

    override fun call(vararg args: Any?) {
        // Only a JSONObject first argument reaches the callback; empty or other payloads are
        // dropped.
        if (args.isNotEmpty()) {
            (args[0] as? JSONObject)?.also(callbackSuccess)
        }
    }
}

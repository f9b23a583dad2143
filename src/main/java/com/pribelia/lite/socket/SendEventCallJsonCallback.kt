/*
 * Reply handler for sending a call event that drops the JSON payload without any action.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object SendEventCallJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

/*
 * Reply handler for sending an event that drops the JSON payload without any action.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object SendEventJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

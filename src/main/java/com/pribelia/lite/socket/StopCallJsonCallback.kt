package com.pribelia.lite.socket

import org.json.JSONObject

/**
 * Reply handler for stopping a call that drops the JSON payload without any action.
 */
internal object StopCallJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

/*
 * Reply handler for sending an ICE candidate that drops the JSON payload without any action.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object SendIceCandidateJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

/*
 * Reply handler for sending an ICE SDP that drops the JSON payload without any action.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object SendIceSdpJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

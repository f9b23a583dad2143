/*
 * Reply handler for request events that takes the JSON payload and does nothing with it.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object RequestEventJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

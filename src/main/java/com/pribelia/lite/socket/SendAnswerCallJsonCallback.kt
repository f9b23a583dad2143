/*
 * Reply handler for sending a call answer that drops the JSON payload without any action.
 */
package com.pribelia.lite.socket

import org.json.JSONObject

internal object SendAnswerCallJsonCallback : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        // Nothing
    }
}

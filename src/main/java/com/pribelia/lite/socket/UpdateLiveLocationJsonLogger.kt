package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger
import org.json.JSONObject

/**
 * Writes the raw JSON reply of a live-location update to the debug log without further handling.
 */
internal object UpdateLiveLocationJsonLogger : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        Logger.d("___updateLiveLocation updateLiveLocation = $json")
    }
}

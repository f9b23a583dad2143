/*
 * Writes the registerFcm JSON reply to the debug log with a "registerFcm:" prefix.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger
import org.json.JSONObject

internal object RegisterFcmLogger : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        Logger.d("registerFcm:$it")
    }
}

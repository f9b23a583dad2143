/*
 * Passes the integer status from a call-check response to the callback result.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult
import org.json.JSONObject

internal class CheckCallSuccessCallback(
    private val callbackResult: CallbackResult<Int>
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        // With no status key, no callback is made at all.
        if (it.has("status")) {
            callbackResult.callBackSuccess(it.getInt("status"))
        }
    }
}

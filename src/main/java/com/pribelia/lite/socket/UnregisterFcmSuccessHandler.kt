/*
 * Turns the unregister reply into a callback outcome, so the JSON content itself is never read.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult
import org.json.JSONObject

internal class UnregisterFcmSuccessHandler(
    private val callbackResult: CallbackResult<Int>?,
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // Any non-empty object succeeds with the fixed value 0, while an empty object such as {}
        // (length 0) goes to callBackError.
        if (json.length() > 0) {
            callbackResult?.callBackSuccess(0)
        } else {
            callbackResult?.callBackError()
        }
    }
}

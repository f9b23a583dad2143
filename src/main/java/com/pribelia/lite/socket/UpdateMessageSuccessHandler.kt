package com.pribelia.lite.socket

import com.pribelia.lite.util.CallbackResult
import org.json.JSONObject

/**
 * Reports a message-update reply to the optional callback as the Boolean that socket.resultSuccess
 * derives from the JSON.
 */
internal class UpdateMessageSuccessHandler(
    private val callbackResult: CallbackResult<Boolean>?,
    private val socket: IOSocket
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        callbackResult?.callBackSuccess(socket.resultSuccess(json))
    }
}

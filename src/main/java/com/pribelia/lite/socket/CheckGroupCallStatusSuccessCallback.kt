/*
 * Reports whether a group call is active: true only when the response counts as successful and its
 * status is 1.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.util.CallbackResult
import org.json.JSONObject

internal class CheckGroupCallStatusSuccessCallback(
    private val callBackResult: CallbackResult<Boolean>,
    private val socket: IOSocket
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        Logger.d("____checkGroupCallStatus $it")
        // A missing status reads as 0, which gives false.
        callBackResult.callBackSuccess(socket.resultSuccess(it) && it.optInt("status") == 1)
    }
}

/*
 * Acts as a no-argument callback that logs the call, then asks the socket to check it. A
 * HandleReceiveCallCallback, given the FCM flag, handles the success result.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.socket.request.CheckCallRequest

internal class CheckReceivedCall(
    private val call: Call,
    private val core: NetAloSdkCore,
    private val fromFcm: Boolean
) : () -> Unit {
    override fun invoke() {
        Logger.e("callBackSuccess=$call")
        core.getIOSocket.checkCall(
            request = CheckCallRequest(
                call.groupId.toLongOrNull(),
                call.callId.toLongOrNull()
            ),
            callBackSuccess = HandleReceiveCallCallback(fromFcm, call, core)
        )
    }
}

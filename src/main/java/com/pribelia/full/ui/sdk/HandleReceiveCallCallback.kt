/*
 * Acts on an incoming call once a check returns an Int, and only for the values 1 and 4. If the
 * user is already on a call, it sends a call-busy event for the call's group back to the caller
 * over the socket. Otherwise it marks the user as on a call, stores the call in
 * NetAloSDK.mainViewModelCall and calls NetAloSDK.openNetAlo with the application context.
 */
package com.pribelia.full.ui.sdk

import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.main.calling.CallingUtils
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.socket.request.EventRequest
import com.pribelia.lite.util.CallbackResult

/** Callback xử lý receive call. */
class HandleReceiveCallCallback(
    private val fromFcm: Boolean,
    private val call: Call,
    private val core: NetAloSdkCore,
) : CallbackResult<Int> {
    override fun callBackSuccess(intValue: Int) {
        if (intValue == 1 || intValue == 4) {
            CallingUtils.fromFcm = fromFcm
            if (CallingUtils.isOnCall) {
                val groupId = call.groupId
                // callerId is null when mCallerUin is not a valid number, and it is passed to
                // EventRequest as is.
                val callerId = call.mCallerUin.toLongOrNull()
                val msgId = EventType.EVENT_TYPE_CALL_BUSY.value
                val sender = core.getPreferences.getUserId
                val eventCallBusy = EventRequest(groupId, sender, callerId, msgId)
                Logger.e("callBackSuccess=eventCallBusy")
                core.getIOSocket.sendEvent(eventCallBusy)
            } else {
                Logger.e("callBackSuccess=CallingUtils.isOnCall")
                // The flag is set before opening, so a second call arriving in the meantime takes
                // the busy branch.
                CallingUtils.isOnCall = true
                NetAloSDK.mainViewModelCall = call
                val context = Utils.getApp().applicationContext
                NetAloSDK.openNetAlo(context, null, NetAloSDK.mainViewModelCall, false)
            }
        }
    }

    override fun callBackError(message: String?) {
        Logger.d("Call error!!!")
    }
}

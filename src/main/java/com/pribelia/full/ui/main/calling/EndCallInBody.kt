/*
 * Tears down an incoming call: it optionally notifies the server, silences ringing and timers,
 * then reports back and stops the incoming service on the main dispatcher.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.socket.request.StopCallRequest
import com.pribelia.lite.webRTC.service.income.IncomeService
import kotlinx.coroutines.withContext

internal suspend fun CallingViewModel.endCallInBody(
    isForceEnd: Boolean,
    callbackResult: (Boolean) -> Unit,
    isNotification: Boolean
) {
    // The stop request is sent only when forced, the socket is connected and the status isn't
    // already ENDING.
    if (isForceEnd && socketRepository.isConnect() && status != CallingViewModel.CallStatus.ENDING) {
        val input = StopCallRequest(call?.groupId, call?.callId, socketRepository.getUserId)
        socketRepository.getIOSocket.stopCall(input)
    }
    // Local cleanup runs whatever the branch above decided.
    CallingUtils.isOnCall = false
    RingtonePlayer.stopCallIncome()
    RingtonePlayer.stopVibrator()
    CallingUtils.stopCountdownTimeOut()
    CallingUtils.stopCountdownStatus()
    withContext(socketRepository.getPostExecutionThread.main) {
        callbackResult(isNotification)
        IncomeService.getInstance().stopCall()
    }
}

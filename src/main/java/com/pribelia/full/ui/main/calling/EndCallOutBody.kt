/*
 * Tears down an outgoing call: when forced it sends a stop request, then silences ringtone,
 * vibration and timers, and on the main dispatcher runs the callback before stopping the outgoing
 * service.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.socket.request.StopCallRequest
import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import kotlinx.coroutines.withContext

internal suspend fun CallingViewModel.endCallOutBody(
    isForceEnd: Boolean,
    callbackResult: () -> Unit
) {
    if (isForceEnd) {
        val callId = call?.callId
        val groupId = call?.groupId
        // The stop request is skipped if either id is missing, for example when there is no
        // current call.
        if (callId != null && groupId != null) {
            val input = StopCallRequest(
                groupId,
                callId,
                socketRepository.getUserId
            )
            socketRepository.getIOSocket.stopCall(input)
        }
    }
    CallingUtils.isOnCall = false
    RingtonePlayer.stopCallOutcome()
    RingtonePlayer.stopVibrator()
    CallingUtils.stopCountdownTimeOut()
    CallingUtils.stopCountdownStatus()
    withContext(socketRepository.getPostExecutionThread.main) {
        callbackResult()
        OutcomeService.getInstance().stopCall()
    }
}

/*
 * Routes socket call events by event name. Disconnect, accept-call and stop-call events all go to
 * handleStopCall with a fresh StopCallBean. ICE candidate, answer and SDP events feed the rtc
 * wrapper. Each handled branch sets the flow back to null afterwards, while unmatched event names
 * are left in place.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.base.chat.logger.Logger

internal suspend fun CallingViewModel.observeEvent() =
    socketRepository.getIOSocket.flowEvent.collect {
        it ?: return@collect
        when (it.event.toString()) {
            EVENT_DISCONNECT,
            EVENT_ACCEPT_CALL,
            EVENT_STOP_CALL -> {
                handleStopCall(StopCallBean())
                socketRepository.getIOSocket.flowEvent.value = null
            }
            EVENT_ICE_CANDIDATE -> {
                // Candidates that arrive before a remote description exists go through
                // handleIceCandidate, and later ones are added to rtc directly.
                if (rtc.getPeerConnection().remoteDescription == null)
                    handleIceCandidate(it.data)
                else rtc.addIceCandidate(it.data)
                socketRepository.getIOSocket.flowEvent.value = null
                Logger.e("ICE_CANDIDATE Event")
            }
            EVENT_ANSWER_CALL -> {
                handleCallAccepted(it.data)
                socketRepository.getIOSocket.flowEvent.value = null
                Logger.d("Event CallAccepted")
            }
            EVENT_ICE_SDP -> {
                rtc.sdp = it.data
                Logger.e("ICE_SDP Event")
                rtc.answerCall(it.data)
                socketRepository.getIOSocket.flowEvent.value = null
            }
        }
    }

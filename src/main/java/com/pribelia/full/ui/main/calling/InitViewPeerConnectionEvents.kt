/*
 * Bridges WebRTC peer-connection callbacks to the calling screen. Local SDP and ICE candidates are
 * forwarded to the partner over the socket, and connect and disconnect transitions become events
 * posted on CallingViewModel. The view model supplies the shared state: the call ids, partner uin,
 * call direction, socket repository and coroutine error handler. Socket messages go out only while
 * partnerUin is non-null; otherwise a callback just logs. On connect, the isSwappedFeeds flag
 * passed at construction decides whether setSwappedFeeds(false) is called on the service for the
 * call's direction.
 */
package com.pribelia.full.ui.main.calling

import androidx.lifecycle.viewModelScope

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.entity.socket.IceSdpType
import com.pribelia.lite.socket.request.EventCallRequest
import com.pribelia.lite.socket.request.EventRequest
import com.pribelia.lite.socket.request.IceCandidateRequest
import com.pribelia.lite.socket.request.IceSdpRequest
import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.webRTC.service.outcome.OutcomeService

import kotlinx.coroutines.launch

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

class InitViewPeerConnectionEvents(
    private val viewModel: CallingViewModel,
    private val isSwappedFeeds: Boolean
) : PeerConnectionClient.PeerConnectionEvents {

    /**
     * Read once at construction. If call is null at that moment, both ids stay null in every
     * request this instance sends, even if the view model's call is set later.
     */
    private val groupId = viewModel.call?.groupId
    private val callId = viewModel.call?.callId

    override fun onLocalDescription(description: SessionDescription?) {
        Logger.t("_CallingViewModel")?.d("initViewonLocalDescription groupId = $groupId --- $callId --- ${viewModel.partnerUin}")
        Logger.d("initViewonLocalDescription isOutComeCalling = ${viewModel.isOutComeCalling}")
        // No partner means nothing is sent. An outgoing caller labels its description as the
        // offer, and the receiving side labels it as the answer.
        viewModel.partnerUin?.let { partnerUin ->
            val type = if (viewModel.isOutComeCalling)
                IceSdpType.SDP_TYPE_OFFER.value
            else IceSdpType.SDP_TYPE_ANSWER.value

            // A null description still sends a request, with the sdp left empty.
            viewModel.socketRepository.getIOSocket.sendIceSdp(
                IceSdpRequest(
                    groupId = groupId,
                    callId = callId,
                    senderUin = viewModel.socketRepository.getUserId,
                    receiverUin = partnerUin,
                    type = type,
                    sdp = description?.description ?: ""
                )
            )
        }
    }

    override fun onIceCandidate(candidate: IceCandidate?) {
        // A null candidate is dropped without logging or sending.
        candidate?.let {
            Logger.t("_CallingViewModel")
                ?.d("initViewonIceCandidate groupId = $groupId --- $callId --- ${viewModel.partnerUin}")

            Logger.d("initView onIceCandidate")
            viewModel.partnerUin?.let { partnerUin ->
                viewModel.socketRepository.getIOSocket.sendIceCandidate(
                    IceCandidateRequest(
                        groupId = groupId,
                        callId = callId,
                        senderUin = viewModel.socketRepository.getUserId,
                        receiverUin = partnerUin,
                        candidate = it.sdp,
                        sdpMid = it.sdpMid,
                        sdpMlineIndex = it.sdpMLineIndex
                    )
                )
            }
        }
    }

    override fun onConnected() {
        Logger.d("initView onConnected")
        // This runs only when the instance was built with isSwappedFeeds true. The service is
        // chosen by call direction: OutcomeService for outgoing calls, IncomeService for incoming
        // ones.
        if (isSwappedFeeds) {
            if (viewModel.isOutComeCalling) {
                OutcomeService.getInstance().setSwappedFeeds(false)
            } else {
                IncomeService.getInstance().setSwappedFeeds(false)
            }
        }

        // Posting runs asynchronously on the io dispatcher under the view model's error handler,
        // so the timeout stop and the socket sends below do not wait for it.
        viewModel.viewModelScope.launch(
            viewModel.socketRepository.getPostExecutionThread.io + viewModel.handlerError
        ) {
            viewModel.postPeerConnected()
        }
        CallingUtils.stopCountdownTimeOut()

        // Both messages require a known partner: first a connecting event addressed to the
        // partner, then a call event for this group and call.
        viewModel.partnerUin?.let {
            viewModel.socketRepository.getIOSocket.sendEvent(
                EventRequest(
                    groupId = groupId,
                    senderUin = viewModel.socketRepository.getUserId,
                    receiverUin = it,
                    type = EventType.EVENT_TYPE_CALL_CONNECTING.value
                )
            )

            viewModel.socketRepository.getIOSocket.sendEventCall(
                EventCallRequest(groupId = groupId, callId = callId, event = 2)
            )
        }
    }

    override fun onDisconnected() {
        Logger.d("initView onDisconnected")
        // This only posts the event; no socket message is sent on disconnect.
        viewModel.viewModelScope.launch(
            viewModel.socketRepository.getPostExecutionThread.io + viewModel.handlerError
        ) {
            viewModel.postPeerDisconnected()
        }
    }

    /**
     * The reports are ignored; only their arrival is logged.
     */
    override fun onPeerConnectionStatsReady(reports: Array<out StatsReport>?) {
        Logger.d("initView onPeerConnectionStatsReady")
    }

}

/*
 * Runs one audio or video call, outgoing through the OutcomeService singleton or incoming through
 * IncomeService; every media and signalling method picks the service by reading isOutComeCalling,
 * so that flag must be set before initView. Socket streams are observed from construction and
 * routed to the handle methods, which feed ICE candidates and session descriptions into the active
 * service and report outcomes through the event buses the screen observes. makeCall asks the
 * socket to create the call and stores it in call, while initView attaches the renderers and then
 * answers (callee) or creates the offer (caller). The call, partnerUin and status fields are
 * shared by the UI-facing methods and the socket handlers, and both timeouts end in
 * postPeerDisconnected.
 */
package com.pribelia.full.ui.main.calling

import android.content.Intent
import android.os.Build
import androidx.navigation.NavController
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.lite.entity.socket.AnswerCall
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EndCall
import com.pribelia.lite.entity.socket.Event
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.entity.socket.IceSdpType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.CallingRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.request.AnswerCallRequest
import com.pribelia.lite.socket.request.EventCallRequest
import com.pribelia.lite.socket.request.EventRequest
import com.pribelia.lite.socket.request.RequestEvent
import com.pribelia.lite.socket.response.IceCandidateResponse
import com.pribelia.lite.socket.response.IceSdpResponse
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer

@HiltViewModel
class CallingViewModel @Inject constructor(
    val socketRepository: SocketRepository,
    val callingRepository: CallingRepository,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseViewModel() {

    /**
     * Set by the createCall success callback in makeCall; its groupId, callId, mMediaType and
     * mCallerUin feed every socket request, which carry null ids while this is still null.
     */
    var call: Call? = null

    /**
     * Holds only an answer whose callId matched the current call, stored just before
     * answerCallBody runs.
     */
    private var answerCall: AnswerCall? = null

    /**
     * Starts at 0, not null. makeCall sets it to the last distinct member id that is not the own
     * user id, e.g. members 5, 7, 5 with own id 5 give the list [5, 7] and partnerUin 7.
     * handleStopCall compares stop messages against it, and availability checks are answered to
     * it.
     */
    var partnerUin: Long? = 0

    /**
     * Moves from INCOMING to CONNECTING when initView runs for the callee, and to ENDING after
     * either endCall body; handleEvent reads it to decide whether a CONNECTING event closes the
     * incoming screen.
     */
    enum class CallStatus {
        INCOMING,
        CONNECTING,
        ENDING,
    }

    var status = CallStatus.INCOMING

    /**
     * Posted from coroutines launched on the socket repository's io dispatcher, not on the main
     * thread.
     */
    val eventAnswerCall = SingleShotEventBus<Boolean>()
    val peerConnected = BroadcastEventBus<Boolean>()
    val peerDisconnected = BroadcastEventBus<Boolean>()
    val dataReceiveStop = BroadcastEventBus<Boolean>()
    val eventRequestCamera = BroadcastEventBus<Boolean>()
    val eventActiveCamera = BroadcastEventBus<Boolean>()
    val eventCallBusy = SingleShotEventBus<Boolean>()
    val eventReceivedEvent = SingleShotEventBus<Boolean>()
    val endCallNoAccept = SingleShotEventBus<String>()

    // set true when call is outgoing, false otherwise
    var isOutComeCalling = true

    fun initView(
        localView: SurfaceViewRenderer,
        remoteView: SurfaceViewRenderer,
        isVideoCall: Boolean
    ) {
        // The callee is already connecting once its view is set up; the caller stays INCOMING
        // until the call ends. Peer events go to the socket and the screen through
        // InitViewPeerConnectionEvents.
        if (!isOutComeCalling) status = CallStatus.CONNECTING
        if (isOutComeCalling) {
            OutcomeService.getInstance()
        } else {
            IncomeService.getInstance()
        }.initView(localView, remoteView, false, isVideoCall, InitViewPeerConnectionEvents(this, false))
        // Only the callee answers, and only over a connected socket; when the socket is down
        // neither the answer nor the timeout below is started.
        if (!isOutComeCalling && socketRepository.getIOSocket.isConnect()) {
            socketRepository.getIOSocket.sendAnswerCall(
                AnswerCallRequest(
                    this.call?.groupId,
                    this.call?.callId,
                    socketRepository.getUserId,
                    1
                )
            )
            // incoming call not connected in time
            CallingUtils.startCountdownTimeOut {
                // The timeout callback hops onto the io dispatcher before posting, like every
                // other bus post here.
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postPeerDisconnected()
                }
            }
        }

        if (isOutComeCalling) {
            // Runs after initView, so the offer is created on the service that was just given its
            // renderers and peer events.
            OutcomeService.getInstance().createOffer(false)
        }
    }

    /**
     * A group id that does not parse as Long skips everything and runs result at once. The member
     * list skips null ids and duplicates, and it keeps the own id. The media type sent is 2 for
     * video and 1 for audio.
     */
    fun makeCall(group: NeGroup?, isVideoCall: Boolean, result: () -> Unit) {
        val groupId = group?.id?.toLongOrNull()
        groupId?.let {
            val list = arrayListOf<Long>()
            group?.members?.let { u ->
                for (user in u) {
                    if (user.id != null && !list.contains(user.id)) {
                        if (user.id != socketRepository.getUserId) {
                            partnerUin = user.id
                        }
                        list.add(user.id!!)
                    }
                }
            }
            // The outgoing service is prepared before the socket request, so it exists when the
            // new call and the answer come back.
            OutcomeService.getInstance().initServer()
            socketRepository.getIOSocket.createCall(
                socketRepository.getUserId,
                groupId,
                list,
                if (isVideoCall) 2 else 1,
                { newCall ->
                    CallingUtils.isOnCall = true
                    this.call = newCall
                },
                { result() }
            )
            // outgoing call not answered in time
            CallingUtils.startCountdownTimeOut {
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postPeerDisconnected()
                }
            }
        } ?: result()
    }

    fun setEnableAudio(enabled: Boolean) {
        if (isOutComeCalling) {
            OutcomeService.getInstance().enableAudio(enabled)
        } else {
            IncomeService.getInstance().enableAudio(enabled)
        }
    }

    /**
     * For an audio-only call (media type 1), the call is marked as video and a video request goes
     * to the group with remote video enabled, whatever enabled is. Otherwise only an on/off event
     * goes to the partner. Both paths then set local video to enabled.
     */
    fun setEnableVideo(enabled: Boolean) {
        if (this.call?.mMediaType == 1) {
            this.call?.mMediaType = 2
            val requestEventCall = RequestEvent(
                this.call?.groupId,
                socketRepository.getUserId,
                EventType.EVENT_TYPE_CALL_REQUEST_VIDEO.value
            )
            socketRepository.getIOSocket.requestEvent(requestEventCall)
            if (isOutComeCalling) {
                OutcomeService.getInstance().enableVideoRemote(true)
            } else {
                IncomeService.getInstance().enableVideoRemote(true)
            }
        } else {
            // The caller targets partnerUin; the callee targets the caller's uin, and a uin that
            // does not parse as Long sends no event.
            val partnerId = if (isOutComeCalling) partnerUin else call?.mCallerUin?.toLongOrNull()
            partnerId?.let {
                socketRepository.getIOSocket.sendEvent(
                    EventRequest(
                        call?.groupId,
                        socketRepository.getUserId,
                        partnerId,
                        if (enabled) EventType.EVENT_TYPE_CALL_ACTIVE_VIDEO.value else EventType.EVENT_TYPE_CALL_INACTIVE_VIDEO.value
                    )
                )
            }
        }
        if (isOutComeCalling) {
            OutcomeService.getInstance().enableVideoLocal(enabled)
        } else {
            IncomeService.getInstance().enableVideoLocal(enabled)
        }
    }

    /**
     * The incoming screen is an activity of its own, so it closes on the endCallNoAccept event
     * (the call id) rather than through the navigation dispatcher alone.
     */
    fun closeIncomingScreenWithoutSendEvent() {
        // Ringing and vibration stop before the screen leaves, so neither outlives the incoming
        // screen.
        RingtonePlayer.stopCallIncome()
        RingtonePlayer.stopVibrator()
        navigationDispatcher.emit { navController -> navController.navigateUp() }
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) { postEndCallNoAccept() }
    }

    /**
     * Sends CONNECTING for the current group and call; handleEvent receives that event type on the
     * other side.
     */
    fun sendEventPickupCall() {
        val eventCallRequest = EventCallRequest(
            call?.groupId,
            call?.callId,
            EventType.EVENT_TYPE_CALL_CONNECTING.value
        )
        socketRepository.getIOSocket.sendEventCall(eventCallRequest)
    }

    /**
     * Both endCall paths stop the service, then run their body (stop request when cancelled, local
     * teardown, result on the main thread); the status turns ENDING only after the body has sent
     * the stop request.
     */
    fun endCallIn(cancel: Boolean, canBeDismissed: Boolean, result: (Boolean) -> Unit) {
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
            stopCallingService()
            endCallInBody(cancel, result, canBeDismissed)
            // ENDING is only written after the body has run; handleEvent treats any state other
            // than INCOMING as no longer closable by CONNECTING.
            status = CallStatus.ENDING
        }
    }

    fun endCallOut(cancel: Boolean, result: () -> Unit) {
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
            stopCallingService()
            endCallOutBody(cancel, result)
            status = CallStatus.ENDING
        }
    }

    init {
        // Subscriptions start at construction, before makeCall or setCallMode has set call, so an
        // answer arriving that early with a non-null callId is logged as a wrong id.
        observeEvent()
    }

    /**
     * Each stream gets its own coroutine so one long collector cannot hold up the others. Each
     * handled value is cleared from its socket flow, so the next call's view model does not get it.
     */
    private fun observeEvent() {
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) { observeAnswerCall() }
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
            socketRepository.getIOSocket.flowEvent.collect(ObserveEventCollector(this@CallingViewModel))
        }
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) { observeIceCandidate() }
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) { observeIceSdp() }
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) { observeStopCall() }
    }

    /**
     * The id check keeps answers to earlier or other calls from driving this one; a null call
     * rejects any answer whose callId is not null.
     */
    internal fun handleAnswerCall(answerCall: AnswerCall) {
        if (call?.callId != answerCall.callId) {
            Logger.e("Wrong call id, expected " + call?.callId + " got=" + answerCall.callId)
        } else {
            this.answerCall = answerCall
            launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                answerCallBody()
            }
        }
    }

    /**
     * Dispatches on event.type; types not listed fall through with no effect.
     */
    internal fun handleEvent(event: Event) {
        Logger.e("handleEvent==$event")
        when (event.type) {
            EventType.EVENT_TYPE_CALL_REQUEST_VIDEO.value -> {
                // The upgrade happens once: a video request on a call that is already video posts
                // no camera request.
                if (call?.mMediaType == 1) {
                    call?.mMediaType = 2
                    launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                        requestCameraBody()
                    }
                }
            }
            EventType.EVENT_TYPE_CALL_BUSY.value -> {
                // Busy stops the pending timeout first, so the screen does not also get a
                // peer-disconnected post.
                CallingUtils.stopCountdownTimeOut()
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    callBusyBody()
                }
            }
            EventType.EVENT_TYPE_CALL_RECEIVED_EVENT.value -> {
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postEventReceived()
                }
            }
            EventType.EVENT_TYPE_CALL_CHECKING_AVAILABLE.value -> {
                // answer an availability check with a reset event to the partner
                partnerUin?.let {
                    socketRepository.getIOSocket.sendEvent(
                        EventRequest(
                            call?.groupId,
                            socketRepository.getUserId,
                            it,
                            EventType.EVENT_TYPE_CALL_RESET.value
                        )
                    )
                }
            }
            EventType.EVENT_TYPE_CALL_INACTIVE_VIDEO.value -> {
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postActiveCameraOff()
                }
            }
            EventType.EVENT_TYPE_CALL_ACTIVE_VIDEO.value -> {
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postActiveCameraOn()
                }
            }
            // A reset is only ever a reply, so receiving one does nothing, and the check/reset
            // exchange cannot bounce back and forth.
            EventType.EVENT_TYPE_CALL_RESET.value -> Unit
            EventType.EVENT_TYPE_CALL_CONNECTING.value -> {
                // Closes only on the callee, only while still INCOMING, and only when the sender's
                // uin equals the call's caller uin. Once initView has set CONNECTING, the event is
                // ignored.
                if (event.senderUin == call?.mCallerUin && status == CallStatus.INCOMING && !isOutComeCalling) {
                    launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                        closeIncomingScreenWithoutSendEvent()
                    }
                }
            }
        }
    }

    internal fun handleIceCandidate(response: IceCandidateResponse) {
        // Builds the WebRTC candidate from the socket fields and hands it to whichever service
        // runs this side of the call.
        val candidate = IceCandidate(response.sdpMid, response.sdpMlineIndex, response.candidate)
        if (isOutComeCalling) {
            OutcomeService.getInstance().addRemoteIceCandidate(candidate)
        } else {
            IncomeService.getInstance().addRemoteIceCandidate(candidate)
        }
    }

    /**
     * The caller accepts only answers and the callee only offers; any other type is dropped
     * silently. The callee creates its answer right after the remote offer is set, since the
     * answer needs that offer.
     */
    internal fun handleIceSdp(response: IceSdpResponse) {
        if (isOutComeCalling) {
            if (response.type == IceSdpType.SDP_TYPE_ANSWER.value) {
                val description = SessionDescription(
                    SessionDescription.Type.fromCanonicalForm("answer"),
                    response.sdp
                )
                OutcomeService.getInstance().setRemoteDescription(description)
            }
        } else {
            if (response.type == IceSdpType.SDP_TYPE_OFFER.value) {
                val description = SessionDescription(
                    SessionDescription.Type.fromCanonicalForm("offer"),
                    response.sdp
                )
                IncomeService.getInstance().setRemoteDescription(description)
                IncomeService.getInstance().createAnswer()
            }
        }
    }

    internal fun handleStopCall(endCall: EndCall?) {
        // The notification service stops for every stop message, including null ones and ones from
        // other members.
        stopCallingService()
        // The uin is parsed before comparing, e.g. "7" matches partnerUin 7. A uin that does not
        // parse gives null, which matches only a null partnerUin.
        if (endCall?.uin?.toLongOrNull() == partnerUin) {
            // Only an active call (isOnCall set by makeCall's success callback) cancels the
            // timeout and reports the stop to the screen.
            if (CallingUtils.isOnCall) {
                CallingUtils.stopCountdownTimeOut()
                launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
                    postDataReceiveStop()
                }
            }
        }
    }

    fun getMemberById(uid: Long?, result: CallbackResult<NeUser>){
        // The lookup runs on the io dispatcher, and its outcome reaches the caller only through
        // the CallbackResult.
        launchOnViewModelScope(socketRepository.getPostExecutionThread.io) {
            memberByIdBody(uid, result)
        }
    }

    fun setCallMode(call: Call) {
        SetCallModeTask(this, call).run()
    }

    fun stopCallingService() {
        // Android 12 restricts ACTION_CLOSE_SYSTEM_DIALOGS for apps, so the broadcast is only sent
        // below that level. The service stop runs on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            Utils.getApp().sendBroadcast(closeIntent)
        }
        Utils.getApp().stopService(Intent(Utils.getApp(), CallingNotificationService::class.java))
    }

    fun switchCamera(callback: SwitchCameraCallback) {
        // The camera switch goes to the active service, and the callback reports its result.
        if (isOutComeCalling) {
            OutcomeService.getInstance().switchCamera(callback)
        } else {
            IncomeService.getInstance().switchCamera(callback)
        }
    }

    /**
     * Routed the same way as audio and camera, so it affects only the service chosen by
     * isOutComeCalling.
     */
    fun setEnableSpeaker(enabled: Boolean) {
        if (isOutComeCalling) {
            OutcomeService.getInstance().enableSpeaker(enabled)
        } else {
            IncomeService.getInstance().enableSpeaker(enabled)
        }
    }

    companion object{
        const val TAG = "_CallingViewModel"
    }
}

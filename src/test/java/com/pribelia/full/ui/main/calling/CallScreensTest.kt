/*
 * Exercises the one-to-one call screens against a SocketTestServer started once per class: the
 * app's user signs in through preferences and the SDK, and the partner is a bare IOSocket driving
 * a real OutcomeService or IncomeService. Relay passes the partner's local SDP and ICE candidates
 * to the app's user, and receive feeds the app's replies back, so both ends negotiate a WebRTC
 * connection over the server. Relay.connected releases once the partner's connection is up. In the
 * background cases, calls pass through CallWorker to CallNotificationService, and awaitRing picks
 * up that service's start intent. Socket work runs in coroutines on scope while waitFor advances
 * the main looper, and tearDown cancels them and closes every socket opened through socketOf.
 */
package com.pribelia.full.ui.main.calling

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.google.firebase.messaging.RemoteMessage
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.firebase.FirebaseService
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.worker.call.CallWorker
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.IceSdpType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.AnswerCallRequest
import com.pribelia.lite.socket.request.CreateGroupCallRequest
import com.pribelia.lite.socket.request.IceCandidateRequest
import com.pribelia.lite.socket.request.IceSdpRequest
import com.pribelia.lite.socket.request.LeaveGroupCallRequest
import com.pribelia.lite.socket.request.StopCallRequest
import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.service.RtcService
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import com.pribelia.netalo.app.ChatApplication
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport
import org.webrtc.SurfaceViewRenderer

/**
 * The 1-1 call screens of a signed-in user, the partner a lite-level peer on its own socket (its
 * RtcService answers or offers, descriptions and candidates cross over the stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
class CallScreensTest {
    companion object {
        private lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as ChatApplication
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own scope; cancelling it
     * in tearDown stops the collectors that receive launched.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Filled by socketOf, so each partner socket is disconnected after its test.
     */
    private val sockets = mutableListOf<IOSocket>()

    @Before
    fun setUp() {
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // A locked screen, which the call screens ask to dismiss (their request passes no callback).
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Registers a back camera with id "0" and a front camera with id "1", so code that picks a
        // camera by facing finds both.
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, characteristics)
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        sockets.forEach { it.disConnectSocket() }
    }

    private class Peer(val id: Long, val socket: IOSocket)

    /**
     * Records the socket before returning it, so tearDown can close it.
     */
    private fun socketOf(user: Pair<Long, String>): IOSocket = server.partnerSocket(user).also { sockets += it }

    /** Signs the app's user in as the OTP step does; [connect] connects the app's socket as the main screen does. */
    private fun signIn(phone: String, connect: Boolean = true): Long {
        // login returns the user's id and token, which become both the stored user and the SDK
        // user.
        val (id, token) = server.login(phone)
        app.preferencesHelperImpl.user = NeUser(id = id, phone = phone, token = token)
        // With connect false, the socket is not connected here; the incoming-call test leaves that
        // to NetAloActivity. The completion callback is ignored.
        if (connect) app.netAloSdkCore.setNetAloUser(NeUser(id = id, phone = phone, token = token)) {}
        return id
    }

    /**
     * flowState.first with a predicate suspends until the socket reports LOGIN_SUCCESS; after 10 s
     * withTimeout throws and fails the test.
     */
    private fun awaitAppSocket() = runBlocking {
        withTimeout(10_000) { app.netAloSdkCore.getIOSocket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
    }

    /** Sends what the partner's peer connection produces to the app's user, as a call screen would. */
    private inner class Relay(val from: Peer, val to: Long, val call: Call, val offerer: Boolean) :
        PeerConnectionClient.PeerConnectionEvents {
        /**
         * Counts down once, on the partner's onConnected, so a count of 0 means the partner's peer
         * connection is up.
         */
        val connected = CountDownLatch(1)

        override fun onLocalDescription(description: SessionDescription?) {
            val type = if (offerer) IceSdpType.SDP_TYPE_OFFER else IceSdpType.SDP_TYPE_ANSWER
            from.socket.sendIceSdp(IceSdpRequest(call.groupId, call.callId, from.id, to, type.value, description!!.description))
        }

        override fun onIceCandidate(candidate: IceCandidate?) {
            // Null candidates are skipped rather than sent.
            candidate ?: return
            from.socket.sendIceCandidate(
                IceCandidateRequest(call.groupId, call.callId, from.id, to, candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex)
            )
        }

        override fun onConnected() = connected.countDown()
        override fun onDisconnected() = Unit
        override fun onPeerConnectionStatsReady(reports: Array<out StatsReport>?) = Unit
    }

    /** The partner's service takes the app's descriptions and candidates from its socket. */
    private fun receive(peer: Peer, service: RtcService, offerer: Boolean) {
        scope.launch {
            peer.socket.eventIceSdp().collect { response ->
                if (offerer && response.type == IceSdpType.SDP_TYPE_ANSWER.value) {
                    service.setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, response.sdp))
                } else if (!offerer && response.type == IceSdpType.SDP_TYPE_OFFER.value) {
                    service.setRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, response.sdp))
                    (service as IncomeService).createAnswer()
                }
            }
        }
        scope.launch {
            peer.socket.eventIceCandidate().collect {
                service.addRemoteIceCandidate(IceCandidate(it.sdpMid, it.sdpMlineIndex, it.candidate))
            }
        }
    }

    /** Idles the main looper (and its clock) until [done], for up to 15 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses; a missing name
     * throws NoSuchFieldException.
     */
    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /**
     * Reads the named track from the service's peerConnectionClient, so the mic and camera toggles
     * are checked on what the track actually sends rather than on the button state.
     */
    private fun trackEnabled(service: RtcService, name: String) =
        (field(field(service, "peerConnectionClient")!!, name) as org.webrtc.MediaStreamTrack).enabled()

    /**
     * A failed createGroup is not a ResultData.Success, so the cast throws.
     */
    private fun oneToOne(partner: Peer, me: Long): Group = runBlocking {
        (partner.socket.createGroup(partner.id, 3, listOf(me), null, null, null, null) as ResultData.Success<Group>).data
    }

    /** No screen of the app is in the foreground; its socket stays connected. */
    private fun toBackground() = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
    ))

    /** The ringing notification service's start intent, once CallWorker has sent it. */
    private fun awaitRing(): Intent {
        var ring: Intent? = null
        waitFor("the ringing notification service") {
            // nextStartedService removes each intent it returns, so every poll drops any other
            // service's start and keeps only the ringing service's intent.
            ring = shadowOf(app).nextStartedService?.takeIf { it.component?.className == CallNotificationService::class.java.name } ?: ring
            ring != null
        }
        return ring!!
    }

    /** The partner calls the app's user, whose app is in the background; returns the ringing service CallWorker starts. */
    private fun ringInBackground(phone: String, partnerPhone: String): CallNotificationService {
        val me = signIn(phone)
        awaitAppSocket()
        toBackground()
        val partner = server.login(partnerPhone).let { Peer(it.first, socketOf(it)) }
        partner.socket.createCall(partner.id, oneToOne(partner, me).groupId, listOf(partner.id, me), 1, {}, {})
        // Runs the ringing service through create and onStartCommand with CallWorker's intent, as
        // the system would start it.
        return Robolectric.buildService(CallNotificationService::class.java, awaitRing()).create().startCommand(0, 1).get()
    }

    @Test
    fun outgoingVideoCallConnectsTogglesMicSpeakerCameraAndHangsUp() {
        val me = signIn("0902000011")
        awaitAppSocket()
        val partner = server.login("0902000012").let { Peer(it.first, socketOf(it)) }
        val group = oneToOne(partner, me)

        // The partner picks up the call the screen places, as its call screen would.
        val income = IncomeService.newInstance().apply { initServer() }
        val renderers = SurfaceViewRenderer(app) to SurfaceViewRenderer(app)
        var relay: Relay? = null
        // UNDISPATCHED runs the block on this thread up to its first suspension, so flowStartCall
        // is already being collected before the activity below places the call.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val call = (partner.socket.flowStartCall.first() as ResultData.Success).data!!
            relay = Relay(partner, me, call, offerer = false)
            receive(partner, income, offerer = false)
            income.initView(renderers.first, renderers.second, false, true, relay!!)
            // The answer goes out only after the service and its relay are ready, so the offer
            // that follows has somewhere to land.
            partner.socket.sendAnswerCall(AnswerCallRequest(call.groupId, call.callId, partner.id, 1))
        }

        val neGroup = NeGroup(id = group.groupId.toString(), type = 3, members = listOf(NeUser(id = me), NeUser(id = partner.id)))
        val intent = Intent(app, OutComeActivity::class.java).putExtra("neGroup", neGroup).putExtra("isVideoEnable", true)
        val controller = Robolectric.buildActivity(OutComeActivity::class.java, intent).setup()
        val activity = controller.get()
        // Connected means both the partner's peer connection and the screen's own start time are
        // set.
        waitFor("the call to connect") { relay?.connected?.count == 0L && activity.startCallTime != null }
        // The status shows the running call time once connected, and ticks on.
        waitFor("the call timer") { activity.binding.txtStatus.text.toString() == "00:01" }

        val toolbar = activity.binding.callToolbar
        val service = OutcomeService.getInstance()
        toolbar.findViewById<View>(R.id.toggle_mic).performClick()
        waitFor("the mic to turn off") { !trackEnabled(service, "localAudioTrack") }
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The expected state is the opposite of what the toolbar reports before the click.
        val speaker = !toolbar.isSpeakerOn()
        toolbar.findViewById<View>(R.id.toggle_speaker).performClick()
        waitFor("the speaker to switch") { audio.isSpeakerphoneOn == speaker }
        toolbar.findViewById<View>(R.id.toggle_camera).performClick()
        waitFor("the camera to turn off") { !trackEnabled(service, "localVideoTrack") }
        // Turning the camera off must also reach the partner as an inactive-video event.
        runBlocking {
            withTimeout(10_000) { partner.socket.flowEvent.first { it?.type == EventType.EVENT_TYPE_CALL_INACTIVE_VIDEO.value } }
        }

        // Started before the click, so the end-call event cannot arrive before anything is
        // listening for it.
        val ended = scope.launch { partner.socket.eventEndCall().first() }
        toolbar.findViewById<View>(R.id.button_end).performClick()
        waitFor("the partner to learn of the hang-up") { ended.isCompleted }
        waitFor("the screen to close") { activity.isFinishing }
        // Taking the controller through the rest of its lifecycle and stopping the partner's
        // service leaves nothing running into the next test.
        controller.pause().stop().destroy()
        income.stopCall()
    }

    @Test
    fun incomingCallInTheForegroundIsAcceptedAndConnects() {
        // This user's socket is left unconnected here, so the main screen built below is what
        // connects it.
        val me = signIn("0902000021", connect = false)
        val partner = server.login("0902000022").let { Peer(it.first, socketOf(it)) }
        val group = oneToOne(partner, me)
        val main = Robolectric.buildActivity(NetAloActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitAppSocket()

        // The partner calls; once the app's user answers, it offers, as the caller's screen does.
        val outcome = OutcomeService.getInstance().apply { initServer() }
        val renderers = SurfaceViewRenderer(app) to SurfaceViewRenderer(app)
        var call: Call? = null
        partner.socket.createCall(partner.id, group.groupId, listOf(partner.id, me), 2, { call = it }, {})
        waitFor("the call to be placed") { call != null }
        val relay = Relay(partner, me, call!!, offerer = true)
        // Waits for the answer and only then wires up receive and creates the offer, so the offer
        // reaches a screen that has accepted the call.
        scope.launch {
            partner.socket.eventAnswerCall().first()
            receive(partner, outcome, offerer = true)
            outcome.initView(renderers.first, renderers.second, false, true, relay)
            outcome.createOffer(false)
        }

        // The start-call event opens the main screen with the call, which opens the incoming screen.
        var opened: Intent? = null
        // Each poll removes one started activity, and any that is not NetAloActivity is dropped.
        waitFor("the main screen to be opened with the call") {
            opened = shadowOf(app).nextStartedActivity
            opened?.component?.className == NetAloActivity::class.java.name
        }
        // The intent is delivered to the already-running main activity, whose handling starts
        // InComeActivity.
        main.newIntent(opened)
        val incoming = shadowOf(main.get()).nextStartedActivity
        assertEquals(InComeActivity::class.java.name, incoming.component?.className)
        val controller = Robolectric.buildActivity(InComeActivity::class.java, incoming).setup()
        val activity = controller.get()
        activity.binding.callToolbar.findViewById<View>(R.id.btnCallIncomingAccept).performClick()
        waitFor("the call to connect") { relay.connected.count == 0L }
        waitFor("the call timer") { activity.binding.txtStatus.text.toString() == "00:01" }

        // The partner hangs up; the incoming screen ends the call and closes.
        partner.socket.stopCall(StopCallRequest(call!!.groupId, call!!.callId, partner.id))
        outcome.stopCall()
        waitFor("the screen to close") { activity.isFinishing }
        controller.pause().stop().destroy()
    }

    @Test
    fun incomingCallInTheBackgroundIsAcceptedFromItsNotification() {
        val me = signIn("0902000071")
        awaitAppSocket()
        toBackground()
        val partner = server.login("0902000072").let { Peer(it.first, socketOf(it)) }
        val group = oneToOne(partner, me)
        val outcome = OutcomeService.getInstance().apply { initServer() }
        val renderers = SurfaceViewRenderer(app) to SurfaceViewRenderer(app)
        var call: Call? = null
        // The partner places the call only after the app is in the background, so the start-call
        // event goes to CallWorker rather than to a screen.
        partner.socket.createCall(partner.id, group.groupId, listOf(partner.id, me), 1, { call = it }, {})
        waitFor("the call to be placed") { call != null }
        val relay = Relay(partner, me, call!!, offerer = true)
        scope.launch {
            partner.socket.eventAnswerCall().first()
            receive(partner, outcome, offerer = true)
            outcome.initView(renderers.first, renderers.second, false, false, relay)
            outcome.createOffer(false)
        }

        // The start-call event goes to CallWorker, which rings through the notification service.
        val service = Robolectric.buildService(CallNotificationService::class.java, awaitRing()).create().startCommand(0, 1).get()
        // The accept action is found by its title, because the notification carries more than one
        // action.
        val accept = shadowOf(service).lastForegroundNotification.actions
            .first { it.title == app.getString(R.string.notification_accept_call) }
        // The action's broadcast, handed to its receiver as the system delivers it.
        CallNotificationActionReceiver().onReceive(app, shadowOf(accept.actionIntent).savedIntent)

        // Accepting opens the main screen with the call, which opens the incoming screen; from a
        // notification, without overlay permission, it picks up on its own.
        var opened: Intent? = null
        waitFor("the main screen to be opened with the call") {
            opened = shadowOf(app).nextStartedActivity
            opened?.component?.className == NetAloActivity::class.java.name
        }
        // No main activity is running in this test, so a fresh one is built from the intent the
        // accept action started.
        val main = Robolectric.buildActivity(NetAloActivity::class.java, opened).setup()
        var incoming: Intent? = null
        waitFor("the incoming screen") {
            // Keeps polling until InComeActivity is started, while any other activity start is
            // dropped.
            incoming = shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == InComeActivity::class.java.name } ?: incoming
            incoming != null
        }
        assertEquals(InComeActivity::class.java.name, incoming!!.component?.className)
        val controller = Robolectric.buildActivity(InComeActivity::class.java, incoming).setup()
        // Nothing is clicked here, so a connection shows that the incoming screen answered on its
        // own.
        waitFor("the call to connect") { relay.connected.count == 0L }
        waitFor("the call timer") { controller.get().binding.txtStatus.text.toString() == "00:01" }

        partner.socket.stopCall(StopCallRequest(call!!.groupId, call!!.callId, partner.id))
        outcome.stopCall()
        waitFor("the screen to close") { controller.get().isFinishing }
        controller.pause().stop().destroy()
    }

    @Test
    fun showingTheFullScreenCallIntentKeepsTheCallRinging() {
        val service = ringInBackground("0902000081", "0902000082")
        // The system fires the notification's full-screen intent when it shows the call.
        val fullScreen = shadowOf(service).lastForegroundNotification.fullScreenIntent
        // The full-screen intent goes to the same receiver as the notification's actions.
        CallNotificationActionReceiver().onReceive(app, shadowOf(fullScreen).savedIntent)
        // No stopped service means the receiver left the ringing service running.
        assertNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun anIncomingCallRingsOnALockedDevice() {
        // A locked device and the normal ringer mode, so the ringing service should play the
        // ringtone.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(true)
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_NORMAL
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // and play it; this registers the default ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo())
        val service = ringInBackground("0902000083", "0902000084")
        // The service keeps its player in the mediaPlayer field, read here by reflection.
        assertTrue("the ringtone plays", (field(service, "mediaPlayer") as MediaPlayer).isPlaying)
    }

    @Test
    fun aGroupCallPushForAnEndedCallDoesNotRing() {
        val me = signIn("0902000085")
        awaitAppSocket()
        toBackground()
        val partner = server.login("0902000086").let { Peer(it.first, socketOf(it)) }
        val group = oneToOne(partner, me)
        val calls = runBlocking {
            // The first group call is ended by the partner leaving it before the second one
            // starts, so the first push refers to a call that no longer runs.
            val ended = partner.socket.createGroupCall(CreateGroupCallRequest(group.groupId, 1))!!
            partner.socket.leaveGroupCall(LeaveGroupCallRequest(group.groupId, ended.messageId.toLong()))
            listOf(ended, partner.socket.createGroupCall(CreateGroupCallRequest(group.groupId, 1))!!)
        }
        // FCM delivers a push for each call, the ended one first; each push's work runs before the next.
        val fcm = Robolectric.buildService(FirebaseService::class.java).create().get()
        // Each push is built in the shape FirebaseService reads: a Data entry holding a typed JSON
        // wrapper whose Payload is itself a JSON string.
        calls.forEachIndexed { i, gc ->
            val payload = JSONObject().put("groupcallId", gc.groupCallId).put("messageId", gc.messageId).put("groupId", gc.groupId)
                .put("senderUin", partner.id.toString()).put("mediaType", "MEDIA_TYPE_AUDIO").put("invitedUins", JSONArray().put(me.toString()))
            val data = JSONObject().put("Type", "groupcall").put("Payload", payload.toString()).toString()
            fcm.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("Data" to data)).build())
            waitFor("the push's call work") {
                // Counting succeeded CallWorker jobs against i + 1 makes each push's work finish
                // before the next push is sent.
                WorkManager.getInstance(app).getWorkInfosByTag(CallWorker::class.java.name).get().count { it.state == WorkInfo.State.SUCCEEDED } == i + 1
            }
        }
        // Only the running call rings.
        assertEquals(calls[1].messageId, awaitRing().getParcelableExtra<Call>("call")?.messageId)
    }
}

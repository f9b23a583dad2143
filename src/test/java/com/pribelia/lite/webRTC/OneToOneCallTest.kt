/*
 * Runs a one-to-one call between two signed-in users against the local Node server, each user with
 * an IOSocket of their own. A creates a group and a call, then B's IncomeService and A's
 * OutcomeService trade session descriptions and ICE candidates through the sockets. Relay sends
 * out what each peer connection produces, and receive collects the other socket's flows on a
 * shared IO scope and feeds them into the service. Both must be wired before A offers. Once both
 * sides report connected, the test checks that media toggles reach A's tracks and audio routing,
 * and that A's hang-up stops both services.
 */
package com.pribelia.lite.webRTC

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EndCall
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.IceSdpType
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.AnswerCallRequest
import com.pribelia.lite.socket.request.IceCandidateRequest
import com.pribelia.lite.socket.request.IceSdpRequest
import com.pribelia.lite.socket.request.StopCallRequest
import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import com.pribelia.lite.webRTC.service.RtcService
import com.pribelia.lite.webRTC.service.income.IncomeService
import com.pribelia.lite.webRTC.service.outcome.OutcomeService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport
import org.webrtc.SurfaceViewRenderer

/**
 * A 1-1 call between two users signed in to the stand-in server: A's OutcomeService offers, B's
 * IncomeService answers, descriptions and candidates cross over IOSocket, as the calling screens
 * relay them.
 */
@RunWith(RobolectricTestRunner::class)
class OneToOneCallTest {
    private lateinit var server: SocketTestServer
    private lateinit var a: Client
    private lateinit var b: Client
    /**
     * All socket collectors run on this scope. tearDown cancels it first, so no collector is still
     * running when the sockets close.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val app get() = RuntimeEnvironment.getApplication()

    private class Client(val id: Long, val socket: IOSocket)

    /** Sends what the peer connection produces to the partner, as the call screen does. */
    private inner class Relay(val from: Client, val to: Client, val call: Call, val offerer: Boolean) :
        PeerConnectionClient.PeerConnectionEvents {
        // The test awaits this latch, and onConnected counts it down once the peer connection
        // reports connected.
        val connected = CountDownLatch(1)

        override fun onLocalDescription(description: SessionDescription?) {
            // The offerer's description goes out as an offer and the answerer's as an answer.
            // receive on the other side accepts only the opposite type.
            val type = if (offerer) IceSdpType.SDP_TYPE_OFFER else IceSdpType.SDP_TYPE_ANSWER
            from.socket.sendIceSdp(IceSdpRequest(call.groupId, call.callId, from.id, to.id, type.value, description!!.description))
        }

        override fun onIceCandidate(candidate: IceCandidate?) {
            // Null candidates are dropped instead of being sent.
            candidate ?: return
            from.socket.sendIceCandidate(
                IceCandidateRequest(call.groupId, call.callId, from.id, to.id, candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex)
            )
        }

        override fun onConnected() = connected.countDown()

        override fun onDisconnected() = Unit

        override fun onPeerConnectionStatsReady(reports: Array<out StatsReport>?) = Unit
    }

    @Before
    fun setUp() {
        Utils.init(app)
        // Camera permission and two shadow cameras, "0" facing back and "1" facing front, let
        // capture open and give switchCamera a second camera to move to.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, characteristics)
        }
        // Each test gets its own server process, and therefore fresh users and sessions.
        server = SocketTestServer()
        // Two different phones give two users, each with a separate preferences file.
        a = client("0900000011")
        b = client("0900000012")
    }

    @After
    fun tearDown() {
        // The order is collectors, then sockets, then the server process, so nothing is still
        // reading from the server when it stops.
        scope.cancel()
        a.socket.disConnectSocket()
        b.socket.disConnectSocket()
        server.stop()
    }

    /**
     * Unlike SocketTestServer.partner, this socket connects straight to server.url over a plain
     * OkHttpClient, and the preferences file is named after the phone.
     */
    private fun client(phone: String): Client = runBlocking {
        val (id, token) = server.login(phone)
        val json = JsonSerializerImpl(DataModule.moShi())
        val prefs = PreferencesHelperImpl(app.getSharedPreferences(phone, 0), json)
        prefs.user = NeUser(id = id, token = token)
        val socket = IOSocket(server.url, OkHttpClient(), json, prefs, NetAloEvent(), AttachmentCall_SK_DB_Mapper())
        socket.connectSocket {}
        withTimeout(10_000) { socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        Client(id, socket)
    }

    /** Remote descriptions and candidates from the socket go to the side's service. */
    private fun receive(side: Client, service: RtcService, offerer: Boolean) {
        scope.launch {
            side.socket.eventIceSdp().collect { response ->
                if (offerer && response.type == IceSdpType.SDP_TYPE_ANSWER.value) {
                    service.setRemoteDescription(SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), response.sdp))
                } else if (!offerer && response.type == IceSdpType.SDP_TYPE_OFFER.value) {
                    service.setRemoteDescription(SessionDescription(SessionDescription.Type.fromCanonicalForm("offer"), response.sdp))
                    (service as IncomeService).createAnswer()
                }
            }
        }
        scope.launch {
            side.socket.eventIceCandidate().collect {
                // Candidates are added as they arrive, whatever their order relative to the
                // descriptions.
                service.addRemoteIceCandidate(IceCandidate(it.sdpMid, it.sdpMlineIndex, it.candidate))
            }
        }
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, so a field inherited
     * from a superclass throws NoSuchFieldException.
     */
    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /**
     * The track is read from the service's peerConnectionClient, so this fails once that client is
     * null.
     */
    private fun track(service: RtcService, name: String): org.webrtc.MediaStreamTrack =
        field(field(service, "peerConnectionClient")!!, name) as org.webrtc.MediaStreamTrack

    @Test
    fun callConnectsBothSidesTogglesReachThePeerConnectionAndStopEndsIt() = runBlocking {
        // The cast to Success throws if group creation returned anything else, which fails the
        // test.
        val group = (a.socket.createGroup(a.id, 3, listOf(b.id), null, null, null, null) as ResultData.Success<Group>).data
        val incoming = CompletableCall()
        // B's listener for the first start-call event is launched before A creates the call.
        scope.launch { b.socket.flowStartCall.first().let { incoming.call = (it as ResultData.Success).data; incoming.latch.countDown() } }
        val created = CompletableCall()
        // The error callback is empty, so a failed creation shows up only as the latch timing out
        // below.
        a.socket.createCall(a.id, group.groupId, listOf(a.id, b.id), 2, { created.call = it; created.latch.countDown() }, {})
        // Each latch gets up to 10 seconds, and both must be released.
        assertTrue(created.latch.await(10, TimeUnit.SECONDS) && incoming.latch.await(10, TimeUnit.SECONDS))
        val call = created.call!!
        assertEquals(call.callId, incoming.call!!.callId)

        // B picks up: its service is set up and the answer goes to A, which then offers.
        val answered = scope.launch { a.socket.eventAnswerCall().first() }
        val income = IncomeService.newInstance().apply { initServer() }
        val relayB = Relay(b, a, call, offerer = false)
        // B's receivers are registered before A makes the offer, so the offer is collected.
        receive(b, income, offerer = false)
        income.initView(SurfaceViewRenderer(app), SurfaceViewRenderer(app), false, true, relayB)
        b.socket.sendAnswerCall(AnswerCallRequest(call.groupId, call.callId, b.id, 1))
        withTimeout(10_000) { answered.join() }

        // A builds its service and offers only after B's answer has reached A.
        val outcome = OutcomeService.getInstance().apply { initServer() }
        val relayA = Relay(a, b, call, offerer = true)
        receive(a, outcome, offerer = true)
        outcome.initView(SurfaceViewRenderer(app), SurfaceViewRenderer(app), false, true, relayA)
        // The offer reaches B through relayA. B's receive turns it into an answer, which relayB
        // sends back to A.
        outcome.createOffer(false)
        assertTrue("caller connected", relayA.connected.await(10, TimeUnit.SECONDS))
        assertTrue("callee connected", relayB.connected.await(10, TimeUnit.SECONDS))

        // Toggles reach A's tracks and audio routing.
        outcome.enableAudio(false)
        outcome.enableVideoLocal(false)
        val switched = CountDownLatch(1)
        var front: Boolean? = null
        outcome.switchCamera(object : SwitchCameraCallback {
            override fun switchDone(isFrontCamera: Boolean) { front = isFrontCamera; switched.countDown() }
            override fun switchError(message: String?) = Unit
        })
        assertTrue(switched.await(5, TimeUnit.SECONDS))
        // One switch is expected to land on the back camera, which means capture began on the
        // front one.
        assertEquals(false, front)
        // Both reflective reads go through the peer connection client, so the toggles above must
        // have reached its tracks.
        assertFalse(track(outcome, "localAudioTrack").enabled())
        assertFalse(track(outcome, "localVideoTrack").enabled())
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        outcome.enableSpeaker(true)
        // The shadowed AudioManager records the speakerphone state, so both directions of the
        // toggle are checked.
        assertTrue(audio.isSpeakerphoneOn)
        outcome.enableSpeaker(false)
        assertFalse(audio.isSpeakerphoneOn)

        // A hangs up; B learns it over the socket and stops too.
        val ended = scope.launch { b.socket.eventEndCall().first().let { endCall: EndCall ->
            assertEquals(a.id.toString(), endCall.uin)
            income.stopCall()
        } }
        // The socket request notifies B before A tears down its own service.
        a.socket.stopCall(StopCallRequest(call.groupId, call.callId, a.id))
        outcome.stopCall()
        withTimeout(10_000) { ended.join() }
        // After stopCall, both services must have cleared their peer connection client.
        assertNull(field(outcome, "peerConnectionClient"))
        assertNull(field(income, "peerConnectionClient"))
    }

    private class CompletableCall {
        val latch = CountDownLatch(1)
        /**
         * The field is volatile because the callbacks write it on another thread and the test
         * thread reads it after the latch.
         */
        @Volatile var call: Call? = null
    }
}

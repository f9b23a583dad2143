/*
 * Runs one outgoing WebRTC call: initServer builds the ICE server list and signaling parameters,
 * and initView then sets up the renderers, the peer connection client and the audio manager before
 * it creates the peer connection. Later calls pass offers, ICE candidates, remote descriptions and
 * media toggles on to the client, and stopCall tears everything down. initServer must run before
 * initView, because initView reads the lateinit signalingParameters. Video frames flow through two
 * proxy sinks whose targets swap between the picture-in-picture and fullscreen renderers.
 */
package com.pribelia.lite.webRTC.service.outcome

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.webRTC.common.AppRTCAudioManager
import com.pribelia.lite.webRTC.common.AppRTCClient
import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import com.pribelia.lite.webRTC.util.WebRtcUtils
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Implementation of OutcomeService
 */
class OutcomeServiceImpl : OutcomeService, AppRTCAudioManager.AudioManagerEvents {
    /**
     * Whether each renderer shows local or remote video depends on isSwappedFeeds.
     */
    private var fullscreenRenderer: SurfaceViewRenderer? = null
    private var pipRenderer: SurfaceViewRenderer? = null

    /**
     * Null before initView and after stopCall, so the forwarding methods drop their calls in those
     * windows.
     */
    private var peerConnectionClient: PeerConnectionClient? = null
    private var audioManager: AppRTCAudioManager? = null

    private var videoFileRenderer: VideoFileRenderer? = null

    private var isSwappedFeeds = false
    /**
     * Set by initServer; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var signalingParameters: AppRTCClient.SignalingParameters
    private lateinit var peerConnectionParameters: PeerConnectionClient.PeerConnectionParameters

    /**
     * Only feeds the log line in switchCamera.
     */
    private var clickCount = 0

    /**
     * Audio and speaker choices made before the client or audio manager exist; null means nothing
     * is pending.
     */
    private var termAudioEnable: Boolean? = null
    private var termSpeakerEnable: Boolean? = null

    /**
     * Puts the TURN entry first and the STUN entry second, then wraps the list with fixed
     * remaining arguments.
     */
    override fun initServer() {
        val iceServers: MutableList<PeerConnection.IceServer> = mutableListOf()
        val turnServer = PeerConnection.IceServer.builder("turn:turn1.voip.example:3478")
            .setUsername("YOUR_TURN_USERNAME")
            .setPassword("YOUR_TURN_PASSWORD")
            .createIceServer()
        val stunServer = PeerConnection.IceServer.builder("stun:stun1.voip.example:3478")
            .createIceServer()
        iceServers.add(turnServer)
        iceServers.add(stunServer)
        this.signalingParameters = AppRTCClient.SignalingParameters(
            iceServers, true, "", "", "", null, null
        )
    }

    override fun initView(
        pipRenderer: SurfaceViewRenderer,
        fullscreenRenderer: SurfaceViewRenderer,
        isSwappedFeeds: Boolean,
        isCaller: Boolean,
        event: PeerConnectionClient.PeerConnectionEvents
    ) {
        this.pipRenderer = pipRenderer
        this.fullscreenRenderer = fullscreenRenderer
        this.isSwappedFeeds = isSwappedFeeds
        // Appended on each call; stopCall clears the list, so the next initView starts again from
        // one entry.
        remoteSinks.add(remoteProxyRenderer)

        val context = pipRenderer.context
        // One EGL context is shared by both renderers and the client, so all of them draw on the
        // same GL context.
        val eglBase = EglBase.create()
        this.pipRenderer?.init(eglBase.eglBaseContext, null)

        this.fullscreenRenderer?.init(eglBase.eglBaseContext, null)
        // Runs after both renderers are initialised, so the proxy targets point at ready
        // renderers.
        setSwappedFeeds(isSwappedFeeds)

        // 480x640 at 24 fps, VP8 video and OPUS audio
        peerConnectionParameters = PeerConnectionClient.PeerConnectionParameters(
            false,
            false,
            480,
            640,
            24,
            0,
            "VP8",
            true,
            false,
            0,
            "OPUS",
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            null,
        )

        // Create PeerConnectionClient
        val client = PeerConnectionClient(
            context,
            eglBase,
            peerConnectionParameters,
            event
        )
        // The factory has to exist before createPeerConnection is called below.
        client.createPeerConnectionFactory(PeerConnectionFactory.Options())
        // Applies an audio choice buffered by enableAudio, then clears it so it is applied only
        // once.
        termAudioEnable?.let {
            client.setAudioEnabled(it)
            termAudioEnable = null
        }
        this.peerConnectionClient = client

        // Create audio manager
        val aManager = AppRTCAudioManager.create(context)
        // Start AppRTCAudioManager
        aManager.start(this)
        // For example, enableSpeaker(true) before initView turns the speaker on and resets the
        // buffer; with no earlier call, the speaker starts off.
        termSpeakerEnable?.let {
            aManager.setSpeakerEnable(it)
            termSpeakerEnable = null
        } ?: aManager.setSpeakerEnable(false)

        this.audioManager = aManager

        // The qualified this picks this service's signalingParameters inside the client's apply
        // scope.
        this.peerConnectionClient?.apply {
            createPeerConnection(localProxyVideoSink, remoteSinks,
                WebRtcUtils.createVideoCapture(context), this@OutcomeServiceImpl.signalingParameters, isCaller)
        }
    }

    /**
     * With false, local video goes to the pip renderer and remote video to fullscreen; true
     * reverses this.
     */
    override fun setSwappedFeeds(isSwappedFeeds: Boolean) {
        this.isSwappedFeeds = isSwappedFeeds
        localProxyVideoSink.setTarget(if (isSwappedFeeds) fullscreenRenderer else pipRenderer)
        remoteProxyRenderer.setTarget(if (isSwappedFeeds) pipRenderer else fullscreenRenderer)
    }

    /**
     * Detaches the proxies first, so frames arriving during teardown never reach renderers that
     * are being released.
     */
    override fun stopCall() {
        remoteProxyRenderer.setTarget(null)
        localProxyVideoSink.setTarget(null)
        remoteSinks.clear()

        pipRenderer?.release()
        pipRenderer = null

        videoFileRenderer?.release()
        videoFileRenderer = null

        fullscreenRenderer?.release()
        fullscreenRenderer = null

        peerConnectionClient?.apply {
            close()
        }
        peerConnectionClient = null

        audioManager?.apply {
            stop()
        }
        audioManager = null
    }

    override fun switchCamera(switchCameraCallback: SwitchCameraCallback) {
        Logger.e("click ${clickCount++}")
        peerConnectionClient?.apply {
            switchCamera(switchCameraCallback)
        }
    }

    override fun addRemoteIceCandidate(iceCandidate: IceCandidate) {
        peerConnectionClient?.addRemoteIceCandidate(iceCandidate)
    }

    /**
     * isRetry is passed through unchanged to the client.
     */
    override fun createOffer(isRetry: Boolean) {
        peerConnectionClient?.createOffer(isRetry)
    }

    /**
     * Applies at once if the client exists; otherwise the value is stored and applied by the next
     * initView.
     */
    override fun enableAudio(enabled: Boolean) {
        peerConnectionClient?.apply {
            setAudioEnabled(enabled)
        } ?: kotlin.run {
            termAudioEnable = enabled
        }
    }

    /**
     * Same buffering as enableAudio, but keyed on the audio manager.
     */
    override fun enableSpeaker(enabled: Boolean) {
        audioManager?.apply {
            setSpeakerEnable(enabled)
        } ?: kotlin.run {
            termSpeakerEnable = enabled
        }

    }

    /**
     * Not buffered; if there is no client, the request is lost.
     */
    override fun enableVideoLocal(enabled: Boolean) {
        peerConnectionClient?.apply {
            setVideoEnabledLocal(enabled)
        }
    }

    override fun enableVideoRemote(enabled: Boolean) {
        peerConnectionClient?.apply {
            setVideoEnabledRemote(enabled)
        }
    }

    /**
     * Only logs the change and does not alter routing.
     */
    override fun onAudioDeviceChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>?
    ) {
        Logger.d(
            "onAudioManagerDevicesChanged: $selectedAudioDevice" + ", " + "selected: $availableAudioDevices"
        )
    }

    override fun removeRemoteIceCandidate(candidates: Array<IceCandidate>?) {
        peerConnectionClient?.removeRemoteIceCandidates(candidates)
    }

    override fun setRemoteDescription(sessionDescription: SessionDescription) {
        peerConnectionClient?.setRemoteDescription(sessionDescription)
    }

    /**
     * Held in the companion object, so every instance shares these proxies and this sink list.
     */
    companion object {
        /**
         * Forwards frames to a switchable target [VideoSink]
         */
        private class ProxyVideoSink : VideoSink {
            /**
             * Guarded by the synchronized methods; once setTarget returns, any frame still being
             * delivered has finished, so no later frame reaches the old target.
             */
            private var target: VideoSink? = null

            @Synchronized
            override fun onFrame(frame: VideoFrame) {
                target?.onFrame(frame)
            }

            @Synchronized
            fun setTarget(target: VideoSink?) {
                this.target = target
            }
        }

        private val remoteProxyRenderer = ProxyVideoSink()
        private val localProxyVideoSink = ProxyVideoSink()
        /**
         * Passed to createPeerConnection as the client's remote outputs.
         */
        private val remoteSinks = mutableListOf<VideoSink>()
    }
}

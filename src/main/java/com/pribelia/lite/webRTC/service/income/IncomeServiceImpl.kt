/*
 * Runs the answering side of a WebRTC call on top of PeerConnectionClient and AppRTCAudioManager.
 * initServer has to run first, because it fills the signaling parameters that initView hands to
 * createPeerConnection. initView then sets up the renderers, the factory, audio and the peer
 * connection. The other methods forward signaling and media toggles to the client, and stopCall
 * releases everything. Video passes through two static proxy sinks, and setSwappedFeeds points
 * them at the picture-in-picture or the fullscreen renderer, so feeds can be swapped without
 * rebuilding the connection.
 */
package com.pribelia.lite.webRTC.service.income

import android.content.Context
import android.util.Log
import com.pribelia.lite.webRTC.common.AppRTCAudioManager
import com.pribelia.lite.webRTC.common.AppRTCClient
import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import com.pribelia.lite.webRTC.util.WebRtcUtils
import java.util.ArrayList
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
 * Also receives device-change callbacks from the audio manager that initView starts with this
 * object as the listener.
 */
class IncomeServiceImpl : IncomeService, AppRTCAudioManager.AudioManagerEvents {
    private var audioManager: AppRTCAudioManager? = null
    private var pipRenderer: SurfaceViewRenderer? = null
    private var fullscreenRenderer: SurfaceViewRenderer? = null
    private var videoFileRenderer: VideoFileRenderer? = null
    private lateinit var peerConnectionParameters: PeerConnectionClient.PeerConnectionParameters
    private var peerConnectionClient: PeerConnectionClient? = null
    private var isSwappedFeeds = false
    /**
     * Set only by initServer; reading it before that throws.
     */
    private lateinit var signalingParameters: AppRTCClient.SignalingParameters
    override fun initServer() {
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()

        iceServers.add(
            PeerConnection.IceServer.builder("turn:turn1.relay.example:3478")
                .setUsername("<turn-username>").setPassword("<turn-password>")
                .createIceServer()
        )

        iceServers.add(
            PeerConnection.IceServer.builder("stun:stun1.relay.example:3478").createIceServer()
        )
        // Only the ICE server list is built here; the other constructor arguments are fixed
        // literals.
        signalingParameters = AppRTCClient.SignalingParameters(
            iceServers, false, "", "", "", null, null
        )
    }

    override fun initView(
        pipRenderer: SurfaceViewRenderer,
        fullscreenRenderer: SurfaceViewRenderer,
        isSwappedFeeds: Boolean,
        isVideoEnabled: Boolean,
        event: PeerConnectionClient.PeerConnectionEvents
    ) {
        // Any setup failure, including signalingParameters not yet set by initServer, is caught
        // and only printed, so later steps in this block are skipped.
        try {
            this.pipRenderer = pipRenderer
            this.fullscreenRenderer = fullscreenRenderer
            this.isSwappedFeeds = isSwappedFeeds
            // remoteSinks is static and stopCall empties it, so after a stopCall the next initView
            // starts the list again with a single proxy.
            remoteSinks.add(remoteProxyRenderer)
            val context: Context = pipRenderer.context
            // One EGL context serves both renderers and is also passed to PeerConnectionClient, so
            // all video drawing shares it.
            val rootEglBase: EglBase = EglBase.create()
            this.pipRenderer?.init(rootEglBase.eglBaseContext, null)
            this.fullscreenRenderer?.init(rootEglBase.eglBaseContext, null)

            // Runs after both renderers are initialized, so the proxies point at ready renderers
            // before any frame can arrive.
            setSwappedFeeds(isSwappedFeeds)
            this.peerConnectionParameters = PeerConnectionClient.PeerConnectionParameters(
                false, false, 480, 640, 24, 0, "VP8",
                true, false, 0,
                "OPUS", false, false, false,
                false, false, false, false, false, false,
                false, null
            )
            peerConnectionClient = PeerConnectionClient(
                context, rootEglBase, peerConnectionParameters, event
            ).apply {
                // The factory must exist before createPeerConnection further down, so it is
                // created as soon as the client is built.
                createPeerConnectionFactory(PeerConnectionFactory.Options())
            }

            val audioManager = AppRTCAudioManager.create(context)
            audioManager.start(this)
            // Calls start on the non-speaker route; enableSpeaker can switch it later.
            audioManager.setSpeakerEnable(false)
            this.audioManager = audioManager
            peerConnectionClient?.createPeerConnection(
                localProxyVideoSink, remoteSinks,
                WebRtcUtils.createVideoCapture(context), signalingParameters, isVideoEnabled
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setSwappedFeeds(isSwappedFeeds: Boolean) {
        this.isSwappedFeeds = isSwappedFeeds
        // Example: with true, local video goes fullscreen and remote video goes to the pip
        // renderer; with false it is the reverse.
        localProxyVideoSink.setTarget(if (isSwappedFeeds) fullscreenRenderer else pipRenderer)
        remoteProxyRenderer.setTarget(if (isSwappedFeeds) pipRenderer else fullscreenRenderer)
    }

    override fun stopCall() {
        // Targets are cleared first so that no frame is forwarded to a renderer after it is
        // released below.
        remoteProxyRenderer.setTarget(null)
        localProxyVideoSink.setTarget(null)
        remoteSinks.clear()
        if (pipRenderer != null) pipRenderer?.release()
        pipRenderer = null
        videoFileRenderer?.release()
        videoFileRenderer = null
        if (fullscreenRenderer != null) fullscreenRenderer?.release()
        fullscreenRenderer = null
        if (peerConnectionClient != null) peerConnectionClient?.close()
        // Nulling each field makes a repeated stopCall do nothing, and the forwarding methods then
        // do nothing through their safe calls.
        peerConnectionClient = null
        if (audioManager != null) audioManager?.stop()
        audioManager = null
    }

    override fun addRemoteIceCandidate(iceCandidate: IceCandidate) {
        peerConnectionClient?.addRemoteIceCandidate(iceCandidate)
    }

    override fun setRemoteDescription(sessionDescription: SessionDescription) {
        peerConnectionClient?.setRemoteDescription(sessionDescription)
    }

    override fun createAnswer() {
        peerConnectionClient?.createAnswer()
    }

    companion object {
        /**
         * These are static, so every IncomeServiceImpl in the process shares them, including one
         * made by newInstance.
         */
        private val remoteProxyRenderer = ProxyVideoSink()
        private val localProxyVideoSink = ProxyVideoSink()
        private val remoteSinks: MutableList<VideoSink> = ArrayList()

        private const val TAG = "IncomeServiceImpl"

        // Forwards frames to a target sink that can be swapped or cleared at any time.
        private class ProxyVideoSink : VideoSink {
            /**
             * While this is null, incoming frames are dropped.
             */
            private var target: VideoSink? = null

            /**
             * onFrame and setTarget lock the same proxy, so a frame is never delivered while its
             * target is being replaced.
             */
            @Synchronized
            override fun onFrame(frame: VideoFrame) {
                target?.onFrame(frame)
            }

            @Synchronized
            fun setTarget(target: VideoSink?) {
                this.target = target
            }
        }
    }

    override fun enableAudio(isEnable: Boolean) {
        peerConnectionClient?.setAudioEnabled(isEnable)
    }

    override fun enableVideoLocal(isEnable: Boolean) {
        peerConnectionClient?.setVideoEnabledLocal(isEnable)
    }

    override fun enableVideoRemote(isEnable: Boolean) {
        peerConnectionClient?.setVideoEnabledRemote(isEnable)
    }

    override fun switchCamera(switchCameraCallback: SwitchCameraCallback) {
        peerConnectionClient?.switchCamera(switchCameraCallback)
    }

    override fun enableSpeaker(isEnable: Boolean) {
        // Has no effect before initView or after stopCall, because audioManager is null then.
        audioManager?.setSpeakerEnable(isEnable)
    }

    override fun onAudioDeviceChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>?
    ) {
        // Only logs the change; audio routing is left as it is.
        Log.d(TAG, "onAudioManagerDevicesChanged: $selectedAudioDevice, selected: $availableAudioDevices")
    }

    override fun removeRemoteIceCandidate(candidates: Array<IceCandidate>?) {
         peerConnectionClient?.removeRemoteIceCandidates(
             candidates
         )
    }

}

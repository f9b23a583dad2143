/*
 * Runs one peer connection on a single-thread executor. Each public method only queues a task, so
 * connection setup, offer or answer, descriptions and candidates are handled one at a time in call
 * order. The WebRTC observers post their work back onto the same thread. The expected order is
 * createPeerConnectionFactory, then createPeerConnection, then createOffer on the calling side or
 * setRemoteDescription and createAnswer on the answering side, with close last. Remote candidates
 * are queued until both descriptions are set. The first failure sets isError, after which the
 * signalling tasks do nothing.
 */
package com.pribelia.lite.webRTC.common

import android.content.Context
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.StatsReport
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * One 1-1 call's peer connection: the factory, the local audio track and camera video track, the
 * offer/answer exchange and the remote candidates. All work runs on the client's own thread, in the
 * order it was asked for; the results go to [PeerConnectionEvents], which carries the descriptions
 * and candidates to the partner.
 */
class PeerConnectionClient(
    private val appContext: Context,
    private val rootEglBase: EglBase,
    private val peerConnectionParameters: PeerConnectionParameters,
    private val events: PeerConnectionEvents
) {

    /**
     * Capture size and rate, codecs and audio-processing switches of a call. Data channels are not
     * used by calls, so [dataChannelParameters] is null.
     */
    class PeerConnectionParameters(
        val loopback: Boolean,
        val tracing: Boolean,
        val videoWidth: Int,
        val videoHeight: Int,
        val videoFps: Int,
        val videoMaxBitrate: Int,
        val videoCodec: String?,
        val videoCodecHwAcceleration: Boolean,
        val videoFlexfecEnabled: Boolean,
        val audioStartBitrate: Int,
        val audioCodec: String?,
        val noAudioProcessing: Boolean,
        val aecDump: Boolean,
        val saveInputAudioToFile: Boolean,
        val useOpenSLES: Boolean,
        val disableBuiltInAEC: Boolean,
        val disableBuiltInAGC: Boolean,
        val disableBuiltInNS: Boolean,
        val disableWebRtcAGCAndHPF: Boolean,
        val enableRtcEventLog: Boolean,
        val useLegacyAudioDevice: Boolean,
        val dataChannelParameters: Any?
    )

    /**
     * What the peer connection produces: the local description and candidates to send to the
     * partner, and the connection state.
     */
    interface PeerConnectionEvents {
        fun onLocalDescription(description: SessionDescription?)

        fun onIceCandidate(candidate: IceCandidate?)

        fun onConnected()

        fun onDisconnected()

        fun onPeerConnectionStatsReady(reports: Array<out StatsReport>?)

        fun onPeerConnectionError(errorCode: EventCodeWebRTC, description: String) {
            Logger.e("PeerConnection error $errorCode: $description")
        }
    }

    /**
     * Shut down by close. The public methods call execute directly, so they throw
     * RejectedExecutionException if used after close; observer callbacks go through post, which
     * drops them instead.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Null until the factory task has run; without it createPeerConnectionInternal does nothing
     * and peerConnection stays null. Every signalling operation is then a no-op, so
     * createPeerConnectionFactory must be called first.
     */
    private var factory: PeerConnectionFactory? = null
    private var peerConnection: PeerConnection? = null
    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var localAudioTrack: AudioTrack? = null
    private var localVideoTrack: VideoTrack? = null
    private var remoteVideoTrack: VideoTrack? = null
    private var videoCapturer: VideoCapturer? = null
    private var localRender: VideoSink? = null
    private var remoteSinks: List<VideoSink> = emptyList()
    /**
     * Set on the caller's thread by createPeerConnection before its task is queued, and read only
     * inside that task.
     */
    private lateinit var signalingParameters: AppRTCClient.SignalingParameters

    private val audioConstraints = MediaConstraints()
    private val sdpMediaConstraints = MediaConstraints()

    // Remote candidates wait here until both descriptions are set.
    private var queuedRemoteCandidates: MutableList<IceCandidate>? = null
    /**
     * Holds the created description between its creation and the successful set, so
     * localSdpObserver can send it on.
     */
    private var localSdp: SessionDescription? = null
    /**
     * Decides which observer drains the candidate queue; createOffer and createAnswer overwrite
     * the value taken from the signalling parameters.
     */
    private var isInitiator = false
    /**
     * Sticky: reportError sets it and nothing clears it; after that the offer, answer,
     * description, candidate and camera-switch tasks return early.
     */
    private var isError = false
    /**
     * Remembered so that a setAudioEnabled queued before the connection exists is applied when the
     * audio track is made.
     */
    private var enableAudio = true
    /**
     * True when no capture is running; start and stop are issued only through this flag, so
     * neither happens twice.
     */
    private var videoCapturerStopped = true
    private var localVideoEnabled = false
    private var remoteVideoEnabled = false

    fun createPeerConnectionFactory(options: PeerConnectionFactory.Options) {
        executor.execute {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions()
            )
            factory = PeerConnectionFactory.builder().setOptions(options).createPeerConnectionFactory()
        }
    }

    /**
     * @param isVideoEnabled whether the call starts with video; the camera track is made whenever
     * there is a capturer, so an audio call can turn its video on later
     */
    fun createPeerConnection(
        localRender: VideoSink,
        remoteSinks: List<VideoSink>,
        videoCapturer: VideoCapturer?,
        signalingParameters: AppRTCClient.SignalingParameters,
        isVideoEnabled: Boolean
    ) {
        this.localRender = localRender
        this.remoteSinks = remoteSinks
        this.videoCapturer = videoCapturer
        this.signalingParameters = signalingParameters
        // Both flags start from the call type; they are written on the caller's thread, not on the
        // executor.
        localVideoEnabled = isVideoEnabled
        remoteVideoEnabled = isVideoEnabled
        executor.execute {
            try {
                // Constraints come first because the audio source is built from audioConstraints.
                createMediaConstraintsInternal()
                createPeerConnectionInternal()
            } catch (e: Exception) {
                // Runs on the executor, so the error is delivered in a later task through post.
                reportError(EventCodeWebRTC.CREATE_PEER_CONNECTION_FAILED, "Failed to create peer connection: ${e.message}")
            }
        }
    }

    private fun createMediaConstraintsInternal() {
        if (peerConnectionParameters.noAudioProcessing) {
            // Each key turns one audio-processing stage off.
            for (key in listOf("googEchoCancellation", "googAutoGainControl", "googHighpassFilter", "googNoiseSuppression")) {
                audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(key, "false"))
            }
        }
        // Both directions are asked for, so remote audio and video are negotiated even when this
        // side sends no video.
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
    }

    private fun createPeerConnectionInternal() {
        val factory = factory ?: return
        if (isError) return
        // A fresh list starts buffering remote candidates for this connection.
        queuedRemoteCandidates = ArrayList()
        val rtcConfig = PeerConnection.RTCConfiguration(signalingParameters.iceServers).apply {
            // Plan B, which the stream-based addStream and onAddStream used here work with.
            sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
        }
        val peerConnection = factory.createPeerConnection(rtcConfig, pcObserver)
        this.peerConnection = peerConnection
        isInitiator = signalingParameters.initiator

        val mediaStream = factory.createLocalMediaStream("ARDAMS")
        audioSource = factory.createAudioSource(audioConstraints)
        val audioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource).apply { setEnabled(enableAudio) }
        localAudioTrack = audioTrack
        mediaStream.addTrack(audioTrack)
        // Without a capturer the stream carries audio only, and setVideoEnabledLocal has nothing
        // to act on.
        videoCapturer?.let { capturer ->
            mediaStream.addTrack(createVideoTrack(factory, capturer))
        }
        peerConnection.addStream(mediaStream)
        // The answer is made by a later createAnswer task. Because isInitiator is false, setting
        // this offer does not drain the queue; setting the answer as the local description does.
        signalingParameters.offerSdp?.let { peerConnection.setRemoteDescription(remoteSdpObserver, it) }
        Logger.d("Peer connection created")
    }

    private fun createVideoTrack(factory: PeerConnectionFactory, capturer: VideoCapturer): VideoTrack {
        // Capture frames are produced on a thread named CaptureThread, bound to rootEglBase's EGL
        // context.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.eglBaseContext)
        val source = factory.createVideoSource(false)
        videoSource = source
        capturer.initialize(surfaceTextureHelper, appContext, source.capturerObserver)
        // The capturer is always initialized but captures only when video is on;
        // setVideoEnabledLocal can start it later.
        if (localVideoEnabled) startCapture(capturer)
        return factory.createVideoTrack(VIDEO_TRACK_ID, source).apply {
            setEnabled(localVideoEnabled)
            localRender?.let { addSink(it) }
            localVideoTrack = this
        }
    }

    private fun startCapture(capturer: VideoCapturer) {
        capturer.startCapture(
            peerConnectionParameters.videoWidth,
            peerConnectionParameters.videoHeight,
            peerConnectionParameters.videoFps
        )
        videoCapturerStopped = false
    }

    /**
     * @param isRetry renegotiate with fresh ICE credentials, e.g. after the network changed
     */
    fun createOffer(isRetry: Boolean) {
        executor.execute {
            val peerConnection = peerConnection ?: return@execute
            if (isError) return@execute
            // Making the offer makes this side the initiator, whatever the signalling parameters
            // said.
            isInitiator = true
            val constraints = MediaConstraints().apply {
                // Copied into a new set, so IceRestart applies to this offer only and never stays
                // in sdpMediaConstraints.
                mandatory.addAll(sdpMediaConstraints.mandatory)
                if (isRetry) mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
            }
            peerConnection.createOffer(createSdpObserver, constraints)
        }
    }

    fun createAnswer() {
        executor.execute {
            val peerConnection = peerConnection ?: return@execute
            if (isError) return@execute
            isInitiator = false
            peerConnection.createAnswer(createSdpObserver, sdpMediaConstraints)
        }
    }

    fun setRemoteDescription(sdp: SessionDescription) {
        executor.execute {
            val peerConnection = peerConnection ?: return@execute
            if (isError) return@execute
            // On the offering side this is the answer, and its success drains the queue.
            peerConnection.setRemoteDescription(remoteSdpObserver, sdp)
        }
    }

    fun addRemoteIceCandidate(candidate: IceCandidate) {
        executor.execute {
            // Candidates that arrive before the connection exists are dropped here, not queued.
            val peerConnection = peerConnection ?: return@execute
            if (isError) return@execute
            // The Elvis branch runs only when the list is null, that is, after draining;
            // ArrayList.add returns true, never null.
            queuedRemoteCandidates?.add(candidate) ?: peerConnection.addIceCandidate(candidate)
        }
    }

    fun removeRemoteIceCandidates(candidates: Array<out IceCandidate>?) {
        executor.execute {
            val peerConnection = peerConnection ?: return@execute
            if (isError || candidates == null) return@execute
            // Candidates still queued are added first, so that the removal applies to them too.
            drainCandidates()
            peerConnection.removeIceCandidates(candidates)
        }
    }

    private fun drainCandidates() {
        queuedRemoteCandidates?.let { queued ->
            queuedRemoteCandidates = null
            queued.forEach { peerConnection?.addIceCandidate(it) }
        }
    }

    fun setAudioEnabled(enable: Boolean) {
        executor.execute {
            enableAudio = enable
            localAudioTrack?.setEnabled(enable)
        }
    }

    /**
     * Turns the camera track on or off; the camera captures only while it is on.
     */
    fun setVideoEnabledLocal(enable: Boolean) {
        executor.execute {
            localVideoEnabled = enable
            localVideoTrack?.setEnabled(enable)
            // Without a capturer or a camera track, only the flags change.
            val capturer = videoCapturer ?: return@execute
            if (localVideoTrack == null) return@execute
            // Capture starts or stops only on a real change, so repeated calls with the same value
            // do nothing to the camera.
            if (enable && videoCapturerStopped) {
                startCapture(capturer)
            } else if (!enable && !videoCapturerStopped) {
                capturer.stopCapture()
                videoCapturerStopped = true
            }
        }
    }

    fun setVideoEnabledRemote(enable: Boolean) {
        executor.execute {
            remoteVideoEnabled = enable
            // A track not yet received picks up remoteVideoEnabled in onAddStream.
            remoteVideoTrack?.setEnabled(enable)
        }
    }

    fun switchCamera(switchCameraCallback: SwitchCameraCallback) {
        executor.execute {
            val capturer = videoCapturer
            // Also refused after an error; the callback gets this fixed message in both cases.
            if (capturer !is CameraVideoCapturer || isError) {
                switchCameraCallback.switchError("Will not switch camera, video capturer is not a camera")
                return@execute
            }
            // The handler's results go to the callback directly, not through the executor.
            capturer.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    switchCameraCallback.switchDone(isFrontCamera)
                }

                override fun onCameraSwitchError(errorDescription: String?) {
                    switchCameraCallback.switchError(errorDescription)
                }
            })
        }
    }

    fun close() {
        executor.execute { closeInternal() }
        // Shut down after queueing: closeInternal and any tasks before it still run, and later
        // execute calls are rejected.
        executor.shutdown()
    }

    private fun closeInternal() {
        // The connection is released before the sources, capturer and helper, and the factory that
        // made them all goes last.
        peerConnection?.dispose()
        peerConnection = null
        audioSource?.dispose()
        audioSource = null
        videoCapturer?.let {
            if (!videoCapturerStopped) it.stopCapture()
            videoCapturerStopped = true
            it.dispose()
        }
        videoCapturer = null
        videoSource?.dispose()
        videoSource = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        // Only the references are dropped; the sinks are not released here.
        localRender = null
        remoteSinks = emptyList()
        factory?.dispose()
        factory = null
        Logger.d("Peer connection closed")
    }

    /** Callbacks that come after close are dropped. */
    private fun post(block: () -> Unit) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            Logger.d("Peer connection closed, callback dropped")
        }
    }

    private fun reportError(errorCode: EventCodeWebRTC, description: String) {
        post {
            // The check runs on the executor, so two errors reported together still give one
            // callback.
            if (!isError) {
                isError = true
                events.onPeerConnectionError(errorCode, description)
            }
        }
    }

    private val pcObserver = object : PeerConnection.Observer {
        override fun onIceCandidate(candidate: IceCandidate?) {
            post { events.onIceCandidate(candidate) }
        }

        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
            post {
                Logger.d("IceConnectionState: $newState")
                when (newState) {
                    // Only these three states are passed on; FAILED is reported as an error
                    // through a further post, and all others are only logged.
                    PeerConnection.IceConnectionState.CONNECTED -> events.onConnected()
                    PeerConnection.IceConnectionState.DISCONNECTED -> events.onDisconnected()
                    PeerConnection.IceConnectionState.FAILED ->
                        reportError(EventCodeWebRTC.ICE_CONNECTION_FAILED, "ICE connection failed.")
                    else -> Unit
                }
            }
        }

        override fun onAddStream(stream: MediaStream?) {
            post {
                // Only the stream's first video track is attached; a stream without video is
                // ignored.
                val track = stream?.videoTracks?.firstOrNull() ?: return@post
                remoteVideoTrack = track
                track.setEnabled(remoteVideoEnabled)
                remoteSinks.forEach { track.addSink(it) }
            }
        }
    }

    /** Result of createOffer/createAnswer: it becomes the local description. */
    private val createSdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription?) {
            post {
                // A null description is dropped without an error, so no local description is set
                // or sent.
                if (sdp == null) return@post
                localSdp = sdp
                peerConnection?.setLocalDescription(localSdpObserver, sdp)
            }
        }

        // This observer only creates; set results go to localSdpObserver, so these two are empty.
        override fun onSetSuccess() = Unit

        override fun onCreateFailure(error: String?) {
            reportError(EventCodeWebRTC.CREATE_SDP_FAILED, "createSDP error: $error")
        }

        override fun onSetFailure(error: String?) = Unit
    }

    /** The local description is set: it goes to the partner; an answerer can now add the queued candidates. */
    private val localSdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription?) = Unit

        override fun onSetSuccess() {
            post {
                // Results arriving after close or an error are ignored.
                if (peerConnection == null || isError) return@post
                events.onLocalDescription(localSdp)
                // Answerer: offer set as remote (no drain), createAnswer, answer set here, then
                // drain. Offerer: offer set here (no drain), answer set as remote, then drain in
                // remoteSdpObserver.
                if (!isInitiator) drainCandidates()
            }
        }

        override fun onCreateFailure(error: String?) = Unit

        override fun onSetFailure(error: String?) {
            reportError(EventCodeWebRTC.SET_SDP_FAILED, "setSDP error: $error")
        }
    }

    /** The remote description is set: an offerer has its answer and can add the queued candidates. */
    private val remoteSdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription?) = Unit

        override fun onSetSuccess() {
            post {
                if (peerConnection == null || isError) return@post
                // isInitiator is read when this task runs, so a createOffer or createAnswer queued
                // earlier has already set it.
                if (isInitiator) drainCandidates()
            }
        }

        override fun onCreateFailure(error: String?) = Unit

        override fun onSetFailure(error: String?) {
            reportError(EventCodeWebRTC.SET_SDP_FAILED, "setSDP error: $error")
        }
    }

    companion object {
        /**
         * Fixed IDs of the one audio track and one video track this client adds to its local
         * stream.
         */
        private const val AUDIO_TRACK_ID = "ARDAMSa0"
        private const val VIDEO_TRACK_ID = "ARDAMSv0"
    }
}

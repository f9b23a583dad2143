/*
 * Declares the call-control contract for a WebRTC session. It covers renderer and ICE server
 * setup, remote signaling input (descriptions and candidates), audio and video toggles, camera
 * switching and teardown.
 */
package com.pribelia.lite.webRTC.service

import com.pribelia.lite.webRTC.common.PeerConnectionClient
import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer

interface RtcService {

    fun initView(
        pipRenderer: SurfaceViewRenderer,
        fullscreenRenderer: SurfaceViewRenderer,
        isSwappedFeeds: Boolean,
        isVideoEnabled: Boolean,
        event: PeerConnectionClient.PeerConnectionEvents
    )



    fun initServer()

    fun setSwappedFeeds(isSwappedFeeds: Boolean)

    fun stopCall()

    fun addRemoteIceCandidate(iceCandidate: IceCandidate)

    fun removeRemoteIceCandidate(iceCandidate: Array<IceCandidate>?)

    fun setRemoteDescription(sessionDescription: SessionDescription)

    /**
     * Each enable method takes the wanted on or off state as a Boolean instead of toggling the
     * current one.
     */
    fun enableAudio(isEnable : Boolean)

    fun enableVideoLocal(isEnable : Boolean)

    fun enableVideoRemote(isEnable : Boolean)

    fun switchCamera(switchCameraCallback: SwitchCameraCallback)

    fun enableSpeaker(isEnable :Boolean)
}

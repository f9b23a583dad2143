package com.pribelia.lite.webRTC.common

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Signalling of a call. The descriptions and candidates themselves travel over the app's socket;
 * what the peer connection takes from here is the room's parameters.
 */
interface AppRTCClient {

    /**
     * @param iceServers STUN/TURN servers the peer connection may use
     * @param initiator true on the side that makes the offer
     * @param offerSdp an offer already received, if any
     * @param iceCandidates candidates already received, if any
     */
    class SignalingParameters(
        val iceServers: List<PeerConnection.IceServer>,
        val initiator: Boolean,
        val clientId: String,
        val wssUrl: String,
        val wssPostUrl: String,
        val offerSdp: SessionDescription?,
        val iceCandidates: List<IceCandidate>?
    )
}

/*
 * Joins the peer-connection events to the call screen's own callbacks through default bodies. An
 * implementer writes the screen callbacks and the signalling ones, but not these three bridges.
 */
package com.pribelia.lite.webRTC.common.callback

import com.pribelia.lite.webRTC.common.EventCodeWebRTC
import com.pribelia.lite.webRTC.common.PeerConnectionClient

/**
 * Call-screen events of a call's peer connection. Connection changes and errors are passed on to
 * the screen's callbacks; the session descriptions and candidates still have to be signalled by
 * the implementer.
 */
interface InitViewCallback : PeerConnectionClient.PeerConnectionEvents {
    fun eventAnswerCall()

    fun onError(errorCode: EventCodeWebRTC, message: String)

    fun onPeerConnected()

    fun onPeerDisconnected()

    fun onDataReceiveStop()

    fun onEventRequestCamera()

    fun onEventActiveCamera()

    override fun onConnected() = onPeerConnected()

    override fun onDisconnected() = onPeerDisconnected()

    /**
     * Overrides the logging default, so errors reach onError instead of only the log.
     */
    override fun onPeerConnectionError(errorCode: EventCodeWebRTC, description: String) =
        onError(errorCode, description)
}

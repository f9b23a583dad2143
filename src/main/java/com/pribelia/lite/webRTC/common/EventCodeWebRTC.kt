/*
 * Peer-connection failure kinds: creation, making or setting a description, and ICE.
 */
package com.pribelia.lite.webRTC.common

/**
 * What failed in the peer connection, reported with a message through the events' error callback.
 */
enum class EventCodeWebRTC {
    CREATE_PEER_CONNECTION_FAILED,
    CREATE_SDP_FAILED,
    SET_SDP_FAILED,
    ICE_CONNECTION_FAILED
}

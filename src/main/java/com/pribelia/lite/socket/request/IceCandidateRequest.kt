/*
 * Moshi payload for one ICE candidate sent from one user to another, named by sender and receiver
 * uin, with optional group and call ids.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class IceCandidateRequest(
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "call_id") val callId: String? = null,
    @Json(name = "sender_uin") val senderUin: Long,
    @Json(name = "receiver_uin") val receiverUin: Long,
    @Json(name = "candidate") val candidate: String,
    @Json(name = "sdp_mid") val sdpMid: String,
    @Json(name = "sdp_mline_index") val sdpMlineIndex: Int
) {
    /**
     * Prints every field under the shorter label IceCandidate, quoting the string fields.
     */
    override fun toString(): String {
        return "IceCandidate(groupId=$groupId, callId=$callId, senderUin=$senderUin, receiverUin=$receiverUin, candidate='$candidate', sdpMid='$sdpMid', sdpMlineIndex=$sdpMlineIndex)"
    }
}

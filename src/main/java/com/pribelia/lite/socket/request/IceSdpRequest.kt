/*
 * Moshi payload carrying a session description from a sender uin to a receiver uin, optionally
 * tied to a group or call.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class IceSdpRequest(
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "call_id") val callId: String? = null,
    @Json(name = "sender_uin") val senderUin: Long,
    @Json(name = "receiver_uin") val receiverUin: Long,
    @Json(name = "type") val type: Int,
    @Json(name = "sdp") val sdp: String
) {
    /**
     * Labels itself IceSdp and includes the full sdp text.
     */
    override fun toString(): String {
        return "IceSdp(groupId=$groupId, callId=$callId, senderUin=$senderUin, receiverUin=$receiverUin, type=$type, sdp='$sdp')"
    }
}

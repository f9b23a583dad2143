/*
 * Holds a signalling payload from JSON, mapped by Moshi from snake_case keys: an sdp string, an
 * integer type, and call, sender, receiver and group ids. Every field is nullable, so missing keys
 * become null.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

data class IceSdpResponse(
        @Json(name = "sdp") val sdp: String?,
        @Json(name = "type") val type: Int?,
        @Json(name = "call_id")private val callId: String?,
        @Json(name = "sender_uin")private val senderUin: String?,
        @Json(name = "receiver_uin")private val receiverUin: String?,
        @Json(name = "group_id")private val groupId: String?,
) {
    override fun toString(): String {
        return "IceSdpResponse(sdp=$sdp, com.pribelia.base.chat.type=$type, callId=$callId, senderUin=$senderUin, receiverUin=$receiverUin, groupId=$groupId)"
    }
}

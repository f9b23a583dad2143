/*
 * Carries one ICE candidate for a call; the candidate string, media id and non-null m-line index
 * are public, while the call and user ids stay private.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

data class IceCandidateResponse(
    @Json(name = "candidate")
    val candidate: String?,
    @Json(name = "sdp_mid")
    val sdpMid: String?,
    @Json(name = "sdp_mline_index")
    val sdpMlineIndex: Int,
    @Json(name = "call_id")
    private val callId: String?,
    @Json(name = "sender_uin")
    private val senderUin: String?,
    @Json(name = "receiver_uin")
    private val receiverUin: String?
)

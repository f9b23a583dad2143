/*
 * Moshi payload for a group event in which only type is required.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * When omitted, the sender and receiver uins default to 0, and groupId and data default to null.
 */
data class EventRequest(
    @Json(name = "group_id")
    val groupId: String? = null,

    @Json(name = "sender_uin")
    val senderUin: Long? =0,

    @Json(name = "receiver_uin")
    val receiverUin: Long? = 0,

    @Json(name = "type")
    val type: Int,

    @Json(name = "data")
    val data: String? = null
)

/*
 * Identifies a call to stop by user uin, with optional group and call ids defaulting to null.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class StopCallRequest(
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "call_id") val callId: String? = null,
    @Json(name = "uin") val uin: Long
)

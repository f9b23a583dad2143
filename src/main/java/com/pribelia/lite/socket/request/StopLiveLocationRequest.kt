/*
 * Names the message and group of a live location share to stop; status defaults to 2.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class StopLiveLocationRequest(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "status") val status: Int = 2
)

/*
 * Payload for leaving a group call, identified by required group and message ids.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class LeaveGroupCallRequest(
    @Json(name = "group_id") val groupId: Long,
    @Json(name = "message_id") val messageId: Long
)

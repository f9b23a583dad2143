/*
 * Sends a group id and a message id, both Long, as JSON.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class PingGroupCallRequest(
    @Json(name = "group_id") val groupId: Long,
    @Json(name = "message_id") val messageId: Long
)

/*
 * Payload for joining a group call by group and message id; name is serialized as display_name.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class JoinGroupCallRequest(
    @Json(name = "group_id") val groupId: Long,
    @Json(name = "message_id") val messageId: Long,
    @Json(name = "display_name") val name: String,
    @Json(name = "avatar_url") val avatarUrl: String,
)

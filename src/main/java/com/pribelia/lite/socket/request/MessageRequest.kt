/*
 * Carries group and message ids as nullable strings, plus nullable message text and an integer
 * status, each under its own JSON key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class MessageRequest(
    @Json(name = "group_id") val groupId: String?,
    @Json(name = "message_id") val messageId: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int
)

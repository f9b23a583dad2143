/*
 * Moshi payload naming one message in a group, plus a delete_all flag.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class DeleteMessageRequest(
    @Json(name = "group_id")
    val groupId: Long,

    @Json(name = "message_id")
    val messageId: String,

    @Json(name = "delete_all")
    val isDeleteAll: Boolean
)

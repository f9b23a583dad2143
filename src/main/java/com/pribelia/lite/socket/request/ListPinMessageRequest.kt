/*
 * Wraps the single group id whose pinned messages are listed, as JSON.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class ListPinMessageRequest(
    @Json(name = "group_id")
    val groupId: Long
)

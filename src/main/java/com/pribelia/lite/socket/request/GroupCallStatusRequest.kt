/*
 * Moshi payload with optional string group and message ids, both defaulting to null.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class GroupCallStatusRequest(
    @Json(name = "group_id") val groupId : String? = null,
    @Json(name = "message_id") val messageId:String? = null
)

/*
 * Maps nullable groupcall, group and message ids from socket JSON, and group_id is read as a
 * String here, not a Long.
 */
package com.pribelia.lite.entity.socket

import com.squareup.moshi.Json

data class StopGroupCall (
    @Json(name = "groupcall_id")
    private val groupCallId : String?,
    @Json(name = "group_id")
    private val groupId : String?,
    @Json(name = "message_id")
    private val messageId : String?
)

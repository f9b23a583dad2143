/*
 * Pages a group's messages from a given message id; both ids are nullable and size defaults to
 * zero.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class ListMessageRequest(
    @Json(name = "group_id")
    val groupId: Long? = null,

    @Json(name = "last_message_id")
    val lastMessageId: Long? = null,

    @Json(name = "psize")
    val size: Long = 0

)

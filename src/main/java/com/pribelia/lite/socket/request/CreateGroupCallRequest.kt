/*
 * Pairs a group id with an Int type; neither field has a default.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class CreateGroupCallRequest(
        @Json(name = "group_id") private val groupId: Long,
        @Json(name = "type") private val type: Int
)

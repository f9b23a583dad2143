/*
 * Pairs a group id with one nullable blocked UIN, sent as blocked_uin.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class BlockUserRequest(
        @Json(name = "group_id") private val groupId: Long,
        @Json(name = "blocked_uin") private var blockedUins: Long? = null
)

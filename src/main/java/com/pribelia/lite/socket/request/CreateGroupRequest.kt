/*
 * Moshi payload for creating a group, with each property mapped to its snake_case JSON key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * Only type, ownerId, groupName and avatar must be given; occupants default to an empty list.
 */
data class CreateGroupRequest(
    @Json(name = "type")
    val type: Int,
    @Json(name = "owner_uin")
    val ownerId: Long,
    @Json(name = "name")
    val groupName: String?,
    @Json(name = "avatar_url")
    val avatar: String?,
    @Json(name = "occupants_uins")
    val listID: List<Long> = emptyList(),

    @Json(name = "sender_name")
    val senderName: String? = "",
    @Json(name = "sender_avatar")
    val senderAvatar: String? = ""
)

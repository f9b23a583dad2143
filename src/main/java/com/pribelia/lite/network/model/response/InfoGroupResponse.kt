/*
 * Moshi maps a group's JSON details onto this class: id, name, avatar, current and removed
 * members, the last message and the group entity.
 */
package com.pribelia.lite.network.model.response

import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so an absent key decodes to null instead of
 * failing.
 */
data class InfoGroupResponse(
    @Json(name = "Id")
    val id: Long? = null,
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "AvatarUrl")
    val avatarUrl: String? = null,
    @Json(name = "users")
    val partnerInfos: List<PartnerInfo>? = null,
    @Json(name = "removed_users")
    val removedUsers: List<PartnerInfo>? = null,
    @Json(name = "Messsage")
    val lastMessage: Message? = null,
    @Json(name = "Group")
    val group: Group? = null
)

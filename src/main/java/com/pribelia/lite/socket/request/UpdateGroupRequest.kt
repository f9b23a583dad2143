/*
 * Moshi payload for editing a group identified by group_id, where every other field is optional
 * and defaults to null.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * All properties are private, so callers set values only through the constructor.
 */
data class UpdateGroupRequest(
    @Json(name = "group_id") private val groupId : Long,
    @Json(name = "name") private val name : String? =  null,
    @Json(name = "avatar_url") private val avatarUrl : String? =  null,
    @Json(name = "description") private val description : String? =  null,
    @Json(name = "owner_uin") private val owner : String? =  null,
    @Json(name = "pull_all") private val pullAll : List<Long>? = null,
    @Json(name = "push_all") private val pushAll : List<Long>? = null,
    @Json(name = "background") private var background : String? = null,
)

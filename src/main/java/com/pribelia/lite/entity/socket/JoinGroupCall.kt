/*
 * Carries a group-call join event mapped from snake_case JSON keys through Moshi.
 */
package com.pribelia.lite.entity.socket

import com.squareup.moshi.Json

/**
 * listJoinedId is an empty list when a Kotlin caller omits it, yet it stays nullable.
 */
data class JoinGroupCall(
    @Json(name = "groupcall_id") val groupCallId: String?,
    @Json(name = "group_id") val groupId: String?,
    @Json(name = "message_id") val messageId: String?,
    @Json(name = "creator_uin") val creatorUin: String?,
    @Json(name = "joined_uins") val listJoinedId: List<String>? = emptyList(),
)

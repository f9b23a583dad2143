/*
 * Moshi payload for posting a message into a group, with each property mapped to a snake_case JSON
 * key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * Only groupId, type and version are required; omitted text fields become empty strings, flags
 * become false and mentionList becomes null.
 */
data class CreateMessageRequest(
    @Json(name = "group_id")
    val groupId: String,

    @Json(name = "type")
    val type: Int,

    @Json(name = "version")
    val version: Int,

    @Json(name = "nonce")
    val nonce: String?="",

    @Json(name = "sender_name")
    val senderName: String? ="",
    @Json(name = "sender_avatar")
    val senderAvatar: String? ="",
    @Json(name = "message")
    val message: String? ="",

    @Json(name = "attachments")
    val attachments: String? ="",


    @Json(name = "is_encrypted")
    val isEncrypted: Boolean = false,

    @Json(name = "mentioned_all")
    val isMentionAll:Boolean=false,

    @Json(name = "mentioned_uins")
    val  mentionList: List<String>?=null,

)

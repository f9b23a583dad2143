/*
 * Carries a group call's details as Moshi reads them from JSON: the call, message, group, sender
 * and creator ids are public, while type, status, timestamps, keys and participant lists stay
 * private.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

/**
 * groupCallId, messageId and groupId are non-null and have no defaults, and creatorUin has no
 * default either, so all four must be supplied on construction.
 */
data class CreateGroupCallResponse(
    @Json(name = "groupcall_id")
    val groupCallId: String,
    @Json(name = "message_id")
    val messageId: String,
    @Json(name = "group_id")
    val groupId: String,
    @Json(name = "type")
    private val type: Int? = -1,
    @Json(name = "status")
    private val status: Int? = -1,
    @Json(name = "sender_uin")
    val senderUin: String? = null,
    @Json(name = "created_at")
    private val createdAt: String? = null,
    @Json(name = "updated_at")
    private val updatedAt: String? = null,
    @Json(name = "stopped_at")
    private val stoppedAt: String? = null,
    @Json(name = "secret_id")
    private val secretId: String = "",
    @Json(name = "private_key")
    private val privateKey: String = "",
    @Json(name = "public_key")
    private val publicKey: String = "",
    @Json(name = "invited_uins")
    private var invitedIds: List<String>? = null,
    @Json(name = "joined_uins")
    private var joinedIds: List<String>? = null,
    @Json(name = "creator_uin")
    val creatorUin: String?
)

/*
 * Describes a change to a group, read by Moshi from snake_case JSON keys and parcelable for
 * Android; keys missing from the JSON leave their default of null or 0.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * All fields are var, so a parsed update can be changed in place; the _all lists hold ids as Long,
 * while unpinned messages come as full Message objects.
 */
@Parcelize
data class GroupUpdate(
    @Json(name = "group_id")
    var groupId: Long = 0,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "avatar_url")
    var avatar: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "owner_uin")
    var ownerId: Long = 0,
    @Json(name = "pull_all")
    var pullAll: List<Long>? = null,
    @Json(name = "push_all")
    var pushAll: List<Long>? = null,
    @Json(name = "blocked_all")
    var blockedAll: List<Long>? = null,
    @Json(name = "unblocked_all")
    var unblockedAll: List<Long>? = null,
    @Json(name = "pinned_message")
    var pinnedMessage: Message? = null,
    @Json(name = "unpinned_message_all")
    var unPinnedAllMessage: List<Message>? = null,
    @Json(name = "background")
    var background: String? = null,
    @Json(name = "added_admin_all")
    var addedAdminAll: List<Long>? = null,
    @Json(name = "deleted_admin_all")
    var deletedAdminAll: List<Long>? = null
) : Parcelable

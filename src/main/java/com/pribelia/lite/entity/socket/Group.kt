/*
 * Models a group chat record as it arrives over the socket. Moshi maps each snake_case JSON key to
 * a property through @Json. @Parcelize generates the Parcelable code so an instance can be passed
 * in Android bundles and intents. Every property has a default, so keys missing from the JSON
 * become zero or null. A few fields are var, such as unread count, occupants, status list and
 * secrets, so holders can update a received group in place.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property, private ones included. Data-class equals
 * and hashCode also cover all of them, so changing a var such as unreadMessage changes the hash.
 */
@Parcelize
data class Group(
    @Json(name = "group_id") val groupId: Long = 0,
    @Json(name = "avatar_url") val avatar: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "type") val groupType: Int = 0,
    @Json(name = "owner_uin") val ownerUin: Long = 0,
    @Json(name = "creator_uin") private val creatorUin: Long = 0,
    @Json(name = "occupants_uins") var occupantUins: List<Long>? = null,
    @Json(name = "created_at") private val createdAt: Long = 0,
    @Json(name = "updated_at") private val updatedAt: Long = 0,
    @Json(name = "last_message_id") var lastMessageId: String? = null,
    @Json(name = "blocked_uins") var blockedUins: List<Long>? = null,
    @Json(name = "removed_uins") private val removedUins: List<Long>? = null,
    @Json(name = "muted_uins") val mutedUins: List<Long>? = null,
    @Json(name = "last_active_messages") private val lastActiveMessages: List<LastActiveMessage>? = null,
    @Json(name = "pinned_uins") val pinnedUins: List<Long?>? = null,
    @Json(name = "secrets") var secrets: List<Secret>? = null,
    @Json(name = "last_message") val lastMessage: Message? = null,
    @Json(name = "received_list") val receivedList: List<MiniMember>? = null,
    @Json(name = "seen_list") val seenList: List<MiniMember>? = null,
    @Json(name = "status_list") var statusList: List<StatusMember>? = null,
    @Json(name = "last_messages") private val lastMessages: List<Long>? = null,
    @Json(name = "unread_cnt") var unreadMessage: Int = 0,
    @Json(name = "background") var background: String? = null,
    @Json(name = "admin_uins") val administratorUins: List<Long>? = null,
    @Json(name = "last_sos_messages") var lastSosMessages: List<SosMessage>? = null,
    @Json(name = "current_groupcall") val currentGroupCall: CallGroupAttachment? = null
) : Parcelable {
    // Takes no value and only sets secrets to null. Later readers get null, not an empty list.
    fun setSecrets() {
        secrets = null
    }

    // creatorUin and currentGroupCall are not part of the text form
    override fun toString(): String {
        // Fields appear in their own order, not constructor order. Private fields such as
        // createdAt and removedUins are included, and null values print as "null".
        return "Group(groupId=$groupId, name=$name, avatar=$avatar, groupType=$groupType, ownerUin=$ownerUin, " +
            "occupantUins=$occupantUins, createdAt=$createdAt, updatedAt=$updatedAt, lastMessageId=$lastMessageId, " +
            "lastMessage=$lastMessage, blockedUins=$blockedUins, removedUins=$removedUins, mutedUins=$mutedUins, " +
            "pinnedUins=$pinnedUins, lastActiveMessages=$lastActiveMessages, receivedList=$receivedList, " +
            "seenList=$seenList, statusList=$statusList, lastMessages=$lastMessages, secrets=$secrets, " +
            "description=$description, administratorUins=$administratorUins, background=$background, " +
            "lastSosMessages=$lastSosMessages)"
    }
}

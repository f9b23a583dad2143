/*
 * Holds a push message decoded from JSON, with each field mapped by Moshi's @Json name, and made
 * Parcelable so it can be passed between Android components. Getters derive values on each read:
 * server type names become numeric codes, and avatar values are passed through getFileUrl.
 * toMessage turns the payload into the socket Message model and parses the uin strings into Long
 * values.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.pribelia.lite.util.getFileUrl
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field is optional and defaults to null, so a missing JSON key leaves null. The private
 * fields are read only through the derived properties, toString and toMessage.
 */
@Parcelize
class FcmPayload(
    @Json(name = "messageId") val messageId: String? = null,
    @Json(name = "groupId") val groupId: String? = null,
    @Json(name = "groupName") private val groupName: String? = null,
    @Json(name = "groupAvatar") private val groupAvatar: String? = null,
    @Json(name = "groupType") private val group_Type: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "uin") val uin: String? = null,
    @Json(name = "senderUin") val senderUin: String? = null,
    @Json(name = "senderName") val senderName: String? = null,
    @Json(name = "senderAvatar") val senderAvatar: String? = null,
    @Json(name = "seenUins") private val seenUins: List<String>? = null,
    @Json(name = "type") private val type: String? = null,
    @Json(name = "attachments") val attachments: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "recipientUins") val recipientUins: List<String>? = null,
    @Json(name = "version") private val messageVersion: Long? = null
) : Parcelable {

    /**
     * Null when the payload has no group avatar; otherwise the stored value passed through
     * getFileUrl.
     */
    val getDisplayGroupAvatar: String?
        get() = groupAvatar?.getFileUrl()

    // Maps the server group type name to its numeric code; unknown or missing types give 0.
    val groupType: Int
        get() {
            // The match is exact and case-sensitive: "GROUP_TYPE_GROUP" gives 2, while
            // "group_type_group" falls to 0.
            return when (group_Type) {
                "GROUP_TYPE_PRIVATE" -> 1
                "GROUP_TYPE_GROUP" -> 2
                "GROUP_TYPE_PUBLIC" -> 3
                else -> 0
            }
        }

    // Maps the server message type name to its numeric code; text, unknown or missing types give 0.
    val messageType: Int
        get() {
            // The codes are not contiguous: 9, 11 and 13 are never produced, and
            // "MESSAGE_TYPE_STICKER" gives 10. Text and unrecognised types both give 0, so this
            // value cannot tell them apart.
            return when (type) {
                "MESSAGE_TYPE_TEXT" -> 0
                "MESSAGE_TYPE_CALL" -> 1
                "MESSAGE_TYPE_IMAGE" -> 2
                "MESSAGE_TYPE_AUDIO" -> 3
                "MESSAGE_TYPE_VIDEO" -> 4
                "MESSAGE_TYPE_FIRST_MESSAGE" -> 5
                "MESSAGE_TYPE_GROUP_UPDATE" -> 6
                "MESSAGE_TYPE_LEAVE_GROUP" -> 7
                "MESSAGE_TYPE_REPLY" -> 8
                "MESSAGE_TYPE_STICKER" -> 10
                "MESSAGE_TYPE_FILE" -> 12
                "MESSAGE_TYPE_LOCATION" -> 14
                "MESSAGE_TYPE_LIVE_LOCATION" -> 15
                "MESSAGE_TYPE_GROUPCALL" -> 16
                else -> 0
            }
        }

    /**
     * Null when there is no sender avatar; otherwise senderAvatar passed through getFileUrl.
     */
    val getDisplayMemberAvatar: String?
        get() = senderAvatar?.getFileUrl()

    /**
     * Lists groupType as its mapped number but type as the raw server string. uin and the display
     * avatar getters are not included.
     */
    override fun toString(): String =
        "FcmPayload(messageId=$messageId, groupId=$groupId, groupName=$groupName, groupAvatar=$groupAvatar, " +
            "groupType=$groupType, message=$message, senderUin=$senderUin, senderName=$senderName, " +
            "senderAvatar=$senderAvatar, seenUins=$seenUins, type=$type, attachments=$attachments, " +
            "createdAt=$createdAt, recipientUins=$recipientUins, messageVersion=$messageVersion)"

    /** The pushed message as the socket would have delivered it. */
    fun toMessage(): com.pribelia.lite.entity.socket.Message = com.pribelia.lite.entity.socket.Message(
        messageId = messageId,
        groupId = groupId,
        message = message,
        senderUin = senderUin,
        createdAt = createdAt,
        recipientUins = recipientUins?.mapNotNull { it.toLongOrNull() },
        seenUins = seenUins?.mapNotNull { it.toLongOrNull() },
        type = messageType,
        attachments = attachments,
        groupName = groupName,
        groupAvatar = groupAvatar,
        senderName = senderName,
        senderAvatar = senderAvatar,
        groupType = groupType.toLong(),
        version = messageVersion
    )
}

/*
 * Carries one chat message for display and for parcelling between screens, and is also the shape a
 * pinned message is parsed into. Only id, groupId, type and content have JSON names of their own;
 * the other fields parse only under their Kotlin names.
 */
package com.pribelia.lite.entity.ui.message

import android.os.Parcelable
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.user.NeUser
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One chat message as the screens show it. status: -1 = failed, 0 = sending, 1 = sent,
 * 3 = deleted, 4 = delivered, 5 = read. createAt is the creation time as stored (nanoseconds for
 * local messages, the server value otherwise). id, groupId, type and content keep the socket
 * message's JSON names, so a pinned message inside an attachment parses. serverAttachments, when
 * set, is what goes back to the server instead of attachment.
 */
@Parcelize
data class NeMessage(
    @Json(name = "message_id") var id: String? = null,
    @Json(name = "group_id") var groupId: String? = null,
    @Json(name = "type") var type: Int? = null,
    var owner: NeUser? = null,
    var status: Long? = null,
    var pinnedAt: String? = null,
    var orderId: Long? = null,
    var createAt: Long = 0L,
    var updateAt: Long? = null,
    var senderName: String? = null,
    var senderAvatar: String? = null,
    @Json(name = "message") var content: String? = null,
    var attachment: NeAttachments? = null,
    var serverAttachments: NeAttachments? = null,
    var messageUpdate: String? = null,
    var informationMessage: String? = null,
    var version: String? = null,
    var isEncrypted: Boolean = false,
    var timeOut: Int? = null,
    var isMentionAll: Boolean = false,
    var groupCallLastMessage: Boolean = false
) : Parcelable {

    /**
     * Returns content as stored; nothing here formats it.
     */
    val getDisplayContent: String?
        get() = content

    /**
     * The name comes from senderName, not from owner, so the two can differ.
     */
    val getDisplayName: String?
        get() = senderName

    /**
     * Reads the groupCallLastMessage flag; no other field feeds it.
     */
    fun isGroupCallLastMessage(): Boolean = groupCallLastMessage
}

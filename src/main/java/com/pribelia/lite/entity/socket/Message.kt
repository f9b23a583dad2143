/*
 * Defines a chat message model whose properties map to snake_case JSON keys through Moshi @Json
 * names, plus a Parcelable form for passing between Android components.
 * manualParseMessageFromObjectJson rewrites pinned_at and order_id in place when they arrive as
 * strings, then hands the JSON text to the serializer. timeOut and isTempMessage have no @Json
 * name.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.pribelia.base.chat.json.JsonSerializer
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Message(
    @Json(name = "message_id")
    var messageId: String? = null,
    @Json(name = "group_id")
    var groupId: String? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "sender_uin")
    var senderUin: String? = null,
    @Json(name = "created_at")
    var createdAt: String? = null,
    @Json(name = "updated_at")
    var updatedAt: String? = null,
    @Json(name = "pinned_at")
    val pinnedAt: Long? = null,
    @Json(name = "order_id")
    val orderId: Long = 0,
    @Json(name = "status")
    var status: Long = 0,
    @Json(name = "recipient_uins")
    var recipientUins: List<Long>? = null,
    @Json(name = "received_uins")
    val receivedUins: List<Long>? = null,
    @Json(name = "seen_uins")
    val seenUins: List<Long>? = null,
    @Json(name = "deleted_uins")
    val deletedUins: List<Long>? = null,
    @Json(name = "type")
    var type: Int = 0,
    @Json(name = "attachments")
    var attachments: String? = null,
    @Json(name = "group_name")
    val groupName: String? = null,
    @Json(name = "group_avatar")
    private val groupAvatar: String? = null,
    @Json(name = "sender_name")
    var senderName: String? = null,
    @Json(name = "sender_avatar")
    var senderAvatar: String? = null,
    @Json(name = "group_type")
    var groupType: Long = 0,
    @Json(name = "nonce")
    private val nonce: String? = null,
    @Json(name = "version")
    var version: Long? = 0,
    @Json(name = "is_encrypted")
    var isEncrypted: Boolean = false,
    @Json(name = "mentioned_all")
    val isMentionAll: Boolean = false,

    var timeOut: Int? = null,

    val isTempMessage: Boolean? = null,

    ) : Parcelable {

    // Works only on its arguments and never reads or changes the receiver, so any Message instance
    // can call it. The passed JSONObject is changed in place, so callers see the rewritten keys
    // afterwards.
    fun manualParseMessageFromObjectJson(item: JSONObject, jsonSerializer: JsonSerializer): Message? {
        // Convert pinned_at from String to Long if present
        if (item.has("pinned_at") && item.get("pinned_at") is String) {
            val pinnedAtStr = item.get("pinned_at").toString()
            item.remove("pinned_at")
            // A numeric string such as "42" becomes 42L; a non-numeric one gives null, and
            // org.json's put with a null value drops the key, so it ends up absent.
            item.put("pinned_at", pinnedAtStr.toLongOrNull())
        }
        // Convert order_id from String to Long if present
        if (item.has("order_id") && item.get("order_id") is String) {
            val orderIdStr = item.get("order_id").toString()
            item.remove("order_id")
            // Same rule as pinned_at; string values are converted so the Long-typed orderId can be
            // read.
            item.put("order_id", orderIdStr.toLongOrNull())
        }
        // Returns a new Message built from the normalized text; the result may be null.
        return jsonSerializer.asObject(
            item.toString(), Message::class.java
        )
    }

    // pinnedAt, orderId, isMentionAll and isTempMessage are left out
    override fun toString(): String =
        "Message(messageId=$messageId, groupId=$groupId, message=$message, senderUin=$senderUin, " +
            "createdAt=$createdAt, updatedAt=$updatedAt, status=$status, recipientUins=$recipientUins, " +
            "receivedUins=$receivedUins, seenUins=$seenUins, deletedUins=$deletedUins, type=$type, " +
            "attachments=$attachments, groupName=$groupName, groupAvatar=$groupAvatar, " +
            "senderName=$senderName, senderAvatar=$senderAvatar, groupType=$groupType, nonce=$nonce, " +
            "version=$version, isEncrypted=$isEncrypted, timeOut=$timeOut)"
}

package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A group call, as carried by a group-call message (type 16) or by a group's current call.
 * mediaType is sent as "type"; a stoppedAt above 0 means the call has ended.
 */
@Parcelize
data class CallGroupAttachment(
    @Json(name = "groupcall_id") var groupCallId: String? = null,
    @Json(name = "message_id") var messageId: String? = null,
    @Json(name = "group_id") var groupId: String? = null,
    @Json(name = "status") var status: Int? = null,
    @Json(name = "type") var mediaType: Int? = null,
    @Json(name = "sender_uin") var senderUin: String? = null,
    @Json(name = "created_at") var createdAt: String? = null,
    @Json(name = "updated_at") var updatedAt: String? = null,
    @Json(name = "stopped_at") var stoppedAt: String? = null,
    @Json(name = "secret_id") var secretId: String? = null,
    @Json(name = "private_key") var privateKey: String? = null,
    @Json(name = "public_key") var publicKey: String? = null,
    @Json(name = "invited_uins") var invitedUins: List<String>? = null,
    @Json(name = "joined_uins") var joinedUins: List<String>? = null,
    @Json(name = "active_uins") var activeUins: List<String>? = null
) : Parcelable {
    /**
     * The returned text leaves out privateKey, so logging this object does not write the key.
     */
    override fun toString(): String {
        return "CallGroupAttachment(groupCallId=$groupCallId, messageId=$messageId, groupId=$groupId, status=$status, mediaType=$mediaType, senderUin=$senderUin, createdAt=$createdAt, updatedAt=$updatedAt, stoppedAt=$stoppedAt, secretId=$secretId, publicKey=$publicKey, invitedUins=$invitedUins, joinedUins=$joinedUins, activeUins=$activeUins)"
    }
}

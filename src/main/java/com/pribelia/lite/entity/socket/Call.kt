/*
 * Holds one call record read from socket JSON, where each @Json name maps a snake_case key onto a
 * property, and @Parcelize lets the same instance travel between Android components as a
 * Parcelable. Fields marked private can be set through the constructor but are read only inside
 * the class, here by toString.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code writes every primary-constructor property, so callId, groupId,
 * mCallerUin, listId and listPartnerId have no defaults and every construction must supply them.
 */
@Parcelize
data class Call(
    @Json(name = "group_call_id") var groupCallId: String? = null,
    @Json(name = "message_id") var messageId: String? = null,
    @Json(name = "call_id") var callId: String,
    @Json(name = "group_id") var groupId: String,
    @Json(name = "call_type") private var mCallType: Int = 0,
    @Json(name = "media_type") var mMediaType: Int = 0,
    @Json(name = "call_status") private var mCallStatus: Int = 0,
    @Json(name = "caller_uin") var mCallerUin: String,
    @Json(name = "callee_uins") var listId: List<String>,
    @Json(name = "accepted_uins") var listPartnerId: List<String>,
    @Json(name = "started_at") var mStartedAt: String?,
    @Json(name = "stopped_at") private var mStoppedAt: String?,
    @Json(name = "accepted_at") private var accepted_at: String?,
    @Json(name = "group_name") private var groupName: String?,
    @Json(name = "group_avatar") private var groupAvatar: String?,
    @Json(name = "group_type") private var groupType: Int?,
    @Json(name = "sender_name") private var senderName: String?,
    @Json(name = "sender_avatar") private var senderAvatar: String?,
    @Json(name = "sender_uin") var senderUin: String? = null,
    @Json(name = "invitedUin") var invitedUin: String? = null,
) : Parcelable {
    // Switches the media type to 2.
    fun setMMediaType() {
        // mMediaType is a constructor property, so this in-place change also alters equals,
        // hashCode and copy results for the instance.
        this.mMediaType = 2
    }

    override fun toString(): String {
        // Replaces the generated data-class string; the non-null String fields are wrapped in
        // single quotes, while nullable ones print bare and show null when unset.
        return "Call(groupCallId=$groupCallId, messageId=$messageId, callId='$callId', groupId='$groupId', " +
            "mCallType=$mCallType, mMediaType=$mMediaType, mCallStatus=$mCallStatus, mCallerUin='$mCallerUin', " +
            "listId=$listId, listPartnerId=$listPartnerId, mStartedAt=$mStartedAt, mStoppedAt=$mStoppedAt, " +
            "accepted_at=$accepted_at, groupName=$groupName, groupAvatar=$groupAvatar, groupType=$groupType, " +
            "senderName=$senderName, senderAvatar=$senderAvatar, senderUin=$senderUin)"
    }
}

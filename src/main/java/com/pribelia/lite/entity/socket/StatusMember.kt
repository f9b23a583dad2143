/*
 * Maps a member's uin, online and message status, and last-seen value from socket JSON, and absent
 * keys keep the defaults.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The generated equals and hashCode still compare lastSeenAt, even though toString leaves it out.
 */
@Parcelize
data class StatusMember (
        @Json(name = "uin")
        var uin: Long = 0,
        @Json(name = "online_status")
        var onlineStatus: Long = 0,
        @Json(name = "message_status")
        var messageStatus: String? = null,
        @Json(name = "last_seen_at")
        var lastSeenAt: Long = 0
) : Parcelable {
    // lastSeenAt is left out of the string form
    override fun toString(): String =
        "StatusMember(uin=$uin, onlineStatus=$onlineStatus, messageStatus=$messageStatus)"
}

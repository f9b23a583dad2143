/*
 * Moshi maps a socket message's snake_case keys onto this Parcelable user status.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default.
 */
@Parcelize
data class UserStatus(
        @Json(name = "uin") var uin: String? = null,
        @Json(name = "online_status") var onlineStatus: Long? = null,
        @Json(name = "message_status") var messageStatus: String? = null,
        @Json(name = "last_seen_at") var lastSeenAt: Long? = null
) : Parcelable

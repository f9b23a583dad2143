/*
 * Holds a member's uin, message id and seen-at value, read from JSON by Moshi and passed between
 * Android components as a Parcelable.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniMember(
    @Json(name = "uin")
    var uin: Long = 0,
    @Json(name = "message_id")
    var messageId: String? = null,
    @Json(name = "seen_at")
    private var seenAt: String? = null
) : Parcelable {
    /**
     * Takes no argument and always writes the same fixed string, because seenAt is private and
     * this method is the only way to change it after construction.
     */
    fun setSeenAt() {
        seenAt = "1000"
    }
}

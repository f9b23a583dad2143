/*
 * Maps a socket JSON object with snake_case keys onto mutable properties through Moshi, and is
 * Parcelable for passing in Android Bundles.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Each property has a default, so an absent JSON key leaves 0 or null.
 */
@Parcelize
data class Secret (
        @Json(name = "group_id")
        var groupId: Long = 0,
        @Json(name = "uin")
        var uin: Long = 0,
        @Json(name = "device_id")
        var device_id: String? = null,
        @Json(name = "identity_key")
        var identity_key: String? = null,
        @Json(name = "base_key")
        var base_key: String? = null,
        @Json(name = "one_time_pre_key")
        var one_time_pre_key: String? = null
): Parcelable

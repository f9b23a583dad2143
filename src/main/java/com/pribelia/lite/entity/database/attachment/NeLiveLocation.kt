package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A shared live location. Coordinates and times are text as the server sends them; the times are
 * epoch seconds and durationLiveLocation is in seconds. statusLiveLocation: 0 = started,
 * 1 = updated, 2 = stopped.
 */
@Parcelize
data class NeLiveLocation(
    @Json(name = "message_id") var messageId: String? = null,
    @Json(name = "group_id") var groupId: String? = null,
    @Json(name = "latitude") var latitude: String? = null,
    @Json(name = "longitude") var longitude: String? = null,
    @Json(name = "altitude") var altitude: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
    @Json(name = "address") var address: String? = null,
    @Json(name = "duration") var durationLiveLocation: String? = null,
    @Json(name = "started_at") var startTimeLocation: String? = null,
    @Json(name = "ended_at") var endTimeLocation: String? = null,
    @Json(name = "updated_at") var updatedTimeLocation: String? = null,
    @Json(name = "status") var statusLiveLocation: Int? = null,
    @Json(name = "is_sos") var isSos: Boolean? = null
) : Parcelable

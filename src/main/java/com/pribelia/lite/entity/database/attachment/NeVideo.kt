package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A video sent in a message; duration is in seconds. compress, progress and the work ids only
 * track a local compress and upload, and are not sent.
 */
@Parcelize
data class NeVideo(
    @Json(name = "url") var url: String? = null,
    @Json(name = "duration") var duration: Long? = null,
    @Json(name = "thumbnail_url") var thumbnailUrl: String? = null,
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0,
    @Transient var compress: String? = null,
    @Transient var progress: String? = null,
    @Transient var compressId: String? = null,
    @Transient var uploadId: String? = null,
    @Transient var mergeId: String? = null
) : Parcelable

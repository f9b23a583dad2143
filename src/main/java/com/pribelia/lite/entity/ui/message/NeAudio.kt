package com.pribelia.lite.entity.ui.message

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A voice message: the file url and its length in seconds.
 */
@Parcelize
data class NeAudio(
    @Json(name = "url") var url: String? = null,
    @Json(name = "duration") var duration: Long? = null
) : Parcelable

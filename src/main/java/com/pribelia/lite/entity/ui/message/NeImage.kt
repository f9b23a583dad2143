package com.pribelia.lite.entity.ui.message

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * One image of an image message. index orders the images of one message; progress and compress
 * only track a local upload and are not sent.
 */
@Parcelize
data class NeImage(
    @Json(name = "url") var url: String? = null,
    @Json(name = "width") var width: Int? = null,
    @Json(name = "height") var height: Int? = null,
    @Json(name = "index") var index: Int = 0,
    @Json(name = "sub_index") var sub_index: Int? = null,
    @Transient var isLoading: Boolean = false,
    @Transient var progress: String? = null,
    @Transient var compress: Boolean = false
) : Parcelable

package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A file sent in a message. size is in bytes; sizeText is its readable form, worked out on this
 * side and not sent.
 */
@Parcelize
data class NeDocument(
    @Json(name = "url") var url: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "extension") var extension: String? = null,
    @Json(name = "size") var size: Long? = null,
    @Transient var sizeText: String? = null
) : Parcelable

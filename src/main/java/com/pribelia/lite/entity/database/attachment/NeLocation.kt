package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A place sent in a message, with the map picture shown for it.
 */
@Parcelize
data class NeLocation(
    @Json(name = "lat") var lat: Double? = null,
    @Json(name = "long") var long: Double? = null,
    @Json(name = "image_url") var image_url: String? = null,
    @Json(name = "address") var address: String? = null,
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0
) : Parcelable

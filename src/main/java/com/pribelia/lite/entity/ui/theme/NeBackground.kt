/*
 * Carries a background image URL and a blur flag, read from the JSON keys "url" and "is_blur",
 * parcelable, with blur on by default.
 */
package com.pribelia.lite.entity.ui.theme

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
class NeBackground(
    @Json(name = "url")
    var background_url: String? = null,
    @Json(name = "is_blur")
    var is_blur: Boolean = true
) : Parcelable

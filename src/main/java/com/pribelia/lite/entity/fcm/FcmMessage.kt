/*
 * Moshi maps the capitalised "Payload" and "Type" JSON keys onto nullable strings.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FcmMessage(
    @Json(name = "Payload")
    val payload: String? = null,
    @Json(name = "Type")
    val type: String? = null,
) : Parcelable

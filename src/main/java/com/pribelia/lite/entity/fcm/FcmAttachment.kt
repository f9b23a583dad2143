/*
 * Moshi fills this Parcelable holder from the "images" list and "audio" object of an FCM payload,
 * and each field stays null when its key is missing.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.pribelia.lite.entity.ui.message.NeAudio
import com.pribelia.lite.entity.ui.message.NeImage
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FcmAttachment(
    @Json(name = "images") private val _images: List<NeImage>? = null,
    @Json(name = "audio") private val _audio: NeAudio? = null,
): Parcelable

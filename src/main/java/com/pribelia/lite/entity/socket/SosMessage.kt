/*
 * Maps socket JSON with message_id and request_uin into nullable strings, and is Parcelable for
 * Android Bundles.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SosMessage (
        @Json(name = "message_id")
        var messageId: String? = null,
        @Json(name = "request_uin")
        var requestUin: String? = null
) : Parcelable

/*
 * Carries a push payload whose fields all default to null. Key material and the device id stay as
 * strings, and recipient uins stay as strings, while groupId and uin decode directly as Long.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * type is the only var, so it is the only field that can be changed after decoding.
 */
@Parcelize
class FcmSecretPayload(
    @Json(name = "recipientUins") val recipientUins: List<String>? = null,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "uin") val uin: Long? = null,
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "identityKey") val identityKey: String? = null,
    @Json(name = "baseKey") val baseKey: String? = null,
    @Json(name = "oneTimePreKey") val oneTimePreKey: String? = null,
    @Json(name = "type") var type: String? = null,
) : Parcelable

/*
 * Moshi fills this Parcelable group-call record from JSON keys that match the property names, and
 * every field stays null when its key is missing.
 */
package com.pribelia.lite.entity.fcm

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FcmGroupCall(
    @Json(name = "groupcallId") private val groupcallId: String? = null,
    @Json(name = "messageId") private val messageId: String? = null,
    @Json(name = "groupId") private val groupId: String? = null,
    @Json(name = "type") private val type: String? = null,
    @Json(name = "status") private val status: String? = null,
    @Json(name = "senderUin") private val senderUin: String? = null,
    @Json(name = "createdAt") private val createdAt: String? = null,
    @Json(name = "updatedAt") private val updatedAt: String? = null,
    @Json(name = "invitedUins") private val invitedUins: List<String>? = null,
) : Parcelable

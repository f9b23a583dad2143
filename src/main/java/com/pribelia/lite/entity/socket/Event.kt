/*
 * Carries one socket event, read by Moshi from snake_case JSON keys and passed between Android
 * components as a Parcelable.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Receiver, data and call id default to empty strings rather than null; type, sender and group id
 * have no default and must always be given.
 */
@Parcelize
data class Event(
    @Json(name = "type")
    val type: Int?,
    @Json(name = "sender_uin")
    val senderUin: String?,
    @Json(name = "receiver_uin")
    val receiverUin: String? = "",
    @Json(name = "data")
    val data: String? = "",
    @Json(name = "group_id")
    val groupId: String?,
    @Json(name = "call_id")
    val callId: String? = ""
) : Parcelable

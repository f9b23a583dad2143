/*
 * Holds a Parcelable, JSON-mapped end-of-call payload naming a call, uin and group, of which only
 * uin is publicly readable.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndCall(
    @Json(name = "call_id") private val callId: String,
    @Json(name = "uin") val uin: String,
    @Json(name = "group_id") private val groupId: String
) : Parcelable {
    override fun toString(): String {
        return "StopCall(callId='$callId', uin='$uin', groupId='$groupId')"
    }
}

/*
 * Parcelable reply to a call, with Moshi mapping snake_case JSON keys to properties; only answer
 * has a default, zero.
 */
package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerCall (
    @Json(name = "answer") val answer: Int = 0,
    @Json(name = "call_id") val callId: String?,
    @Json(name = "callee_uin") val calleeUin: String?,
    @Json(name = "group_id") val groupId: String?
): Parcelable

package com.pribelia.lite.entity.database.attachment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The call a call message (type 1) is about. mediaType: 1 = voice, 2 = video. Times are text as
 * the server sends them.
 */
@Parcelize
data class CallAttachment(
    @Json(name = "call_id") var callId: String? = null,
    @Json(name = "group_id") var groupId: String? = null,
    @Json(name = "call_type") var callType: Int? = null,
    @Json(name = "media_type") var mediaType: Int? = null,
    @Json(name = "call_status") var callStatus: Int? = null,
    @Json(name = "caller_uin") var callerUin: String? = null,
    @Json(name = "callee_uins") var calleeUins: List<String>? = null,
    @Json(name = "accepted_uins") var acceptedUins: List<String>? = null,
    @Json(name = "started_at") var startedAt: String? = null,
    @Json(name = "stopped_at") var stoppedAt: String? = null,
    @Json(name = "accepted_at") var acceptedAt: String? = null,
    @Json(name = "connected_at") var connectedAt: String? = null
) : Parcelable

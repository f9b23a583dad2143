/*
 * Moshi model of a call history response: a required calls list of CallLog entries.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class CallLogResponse(
    @Json(name = "calls")
    val calls: List<CallLog>
) {
    /**
     * One call record. Every field is nullable and defaults to null, so an absent key leaves null.
     * Times are raw Long values with no unit set here. The callee and accepted uin lists are
     * separate and either may be null.
     */
    data class CallLog(
        @Json(name = "call_id")
        val callId: Long? = null,

        @Json(name = "group_id")
        val groupId: Long? = null,

        @Json(name = "media_type")
        val mediaType: Long? = null,

        @Json(name = "caller_uin")
        val callerUin: Long? = null,

        @Json(name = "callee_uins")
        val calleeUins: List<Long>? = null,

        @Json(name = "accepted_uins")
        val acceptedUins: List<Long>? = null,

        @Json(name = "started_at")
        val startedAt: Long? = null,

        @Json(name = "stopped_at")
        val stoppedAt: Long? = null,

        @Json(name = "accepted_at")
        val acceptedAt: Long? = null,

        @Json(name = "created_at")
        val createdAt: Long? = null,

        @Json(name = "connected_at")
        val connectedAt: Long? = null
    )
}

/*
 * Carries nullable group and call ids, each defaulting to 0.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class CheckCallRequest(
        @Json(name = "group_id") private val groupId: Long? = 0,
        @Json(name = "call_id") private val callId: Long? = 0
) {
    /**
     * Overrides the data class default, so the output uses the label CheckCall.
     */
    override fun toString(): String = "CheckCall(groupId=$groupId, callId=$callId)"
}

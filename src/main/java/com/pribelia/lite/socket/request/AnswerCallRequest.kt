/*
 * Carries the callee's UIN and an Int answer code, plus an optional group id and an optional call
 * id, both held as strings.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class AnswerCallRequest(
        @Json(name = "group_id") private val groupId: String? = null,
        @Json(name = "call_id") private val callId: String? = null,
        @Json(name = "callee_uin") private val calleeUin: Long,
        @Json(name = "answer") private val answer: Int
)

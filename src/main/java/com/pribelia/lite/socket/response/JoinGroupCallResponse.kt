/*
 * Moshi model of the reply to joining a group call: an integer result, an optional error message
 * and jwt_token, and message and group ids that must be present.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

data class JoinGroupCallResponse(
        @Json(name = "result") private val result: Int,
        @Json(name = "errmsg") private val errmsg: String? = "",
        @Json(name = "jwt_token") val tokenJoinGroup: String? = "",
        @Json(name = "message_id") var messageId: String,
        @Json(name = "group_id") var groupId: String
)

/*
 * Pairs a user uin with a token that may be null but has no default.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UnregisterFcmRequest(
    @Json(name = "uin") val uin: Long,
    @Json(name = "token") val token: String?
)

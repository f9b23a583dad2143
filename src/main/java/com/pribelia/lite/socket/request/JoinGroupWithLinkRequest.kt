/*
 * Moshi payload with a single required token string under the key token.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class JoinGroupWithLinkRequest(
    @Json(name = "token") val token: String
)

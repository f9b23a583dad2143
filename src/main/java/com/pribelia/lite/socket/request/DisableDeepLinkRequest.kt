/*
 * Moshi payload with a single required token under JSON key token.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class DisableDeepLinkRequest(
    @Json(name = "token")
    val token: String)

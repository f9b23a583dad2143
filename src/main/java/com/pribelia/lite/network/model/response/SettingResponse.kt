/*
 * Carries four server endpoint strings decoded by Moshi from snake_case JSON keys; each is
 * nullable and defaults to empty.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class SettingResponse(
    @Json(name = "api_endpoint") val apiEndpoint: String? = "",
    @Json(name = "cdn_endpoint") val cdnEndpoint: String? = "",
    @Json(name = "chat_endpoint") val chatEndpoint: String? = "",
    @Json(name = "turnserver_endpoint") val turnserverEndpoint: String? = ""
)

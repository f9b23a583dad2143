/*
 * Moshi body sending build number, app id and version; platform defaults to "android" unless the
 * caller passes another value.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class AppUpdateRequest(
    @Json(name = "build") val build: Int,
    @Json(name = "app_id") val appId: Int,
    @Json(name = "version") val version: String,
    @Json(name = "platform") val platform: String = "android",
)

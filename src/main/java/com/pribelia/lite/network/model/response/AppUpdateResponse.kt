/*
 * Moshi model of an app update check, with both flags false unless set.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

/**
 * forceUpdate is a var, so it can change after parsing; lastVersion stays fixed.
 */
data class AppUpdateResponse(
    @Json(name = "force_update")
    var forceUpdate: Boolean = false,
    @Json(name = "latest_version")
    val lastVersion: Boolean = false
)

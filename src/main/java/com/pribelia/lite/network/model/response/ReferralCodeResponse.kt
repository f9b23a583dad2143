/*
 * Moshi reads the JSON "result" string into this holder, or null when absent.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class ReferralCodeResponse(
    @Json(name = "result")
    val result: String? = null
)

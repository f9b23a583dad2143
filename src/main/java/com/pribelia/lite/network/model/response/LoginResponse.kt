/*
 * Moshi decodes the login reply; token stays null when absent.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class LoginResponse(
    @Json(name = "token")
    val token: String? = null
)

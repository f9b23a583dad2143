/*
 * Moshi JSON body carrying a single password string under the key password.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class SetPasswordRequest(
    @Json(name = "password")
    val password: String
)

/*
 * Moshi JSON body carrying only a phone number under the key phone.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class ResetPasswordRequest(
    @Json(name = "phone")
    val phone: String
)

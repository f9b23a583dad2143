/*
 * Moshi body sending only the otp string under the "otp" key.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class ConfirmRegisterRequest(
    @Json(name = "otp") val otp: String,
)

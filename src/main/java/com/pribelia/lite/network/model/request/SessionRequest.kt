/*
 * Moshi JSON body of application id, auth key, timestamp, nonce and signature, where timestamp and
 * nonce are Int values.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class SessionRequest(
    @Json(name = "application_id")
    val application_id: Int,
    @Json(name = "auth_key")
    val auth_key: String,
    @Json(name = "timestamp")
    val timestamp: Int,
    @Json(name = "nonce")
    val nonce: Int,
    @Json(name = "signature")
    val signature: String
)

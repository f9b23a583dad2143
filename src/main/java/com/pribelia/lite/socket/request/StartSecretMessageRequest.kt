/*
 * Bundles the owner, receiver, device and three key strings for starting a secret message; every
 * field is non-null and has no default.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class StartSecretMessageRequest(
    @Json(name = "owner_uin") val owner_uin: Long,
    @Json(name = "receiver_uin") val receiver_uin: Long,
    @Json(name = "device_id") val device_id: String,
    @Json(name = "identity_key") val identity_key: String,
    @Json(name = "base_key") val base_key: String,
    @Json(name = "one_time_pre_key") val one_time_pre_key: String
)

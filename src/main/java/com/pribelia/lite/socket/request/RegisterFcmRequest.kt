/*
 * Holds a nullable token and device id; uin defaults to 0 and type defaults to 1.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class RegisterFcmRequest(
    @Json(name = "uin") val uin: Long? = 0,
    @Json(name = "type") val type: Long = 1,
    @Json(name = "token") val token: String?,
    @Json(name = "device_id") val device_id: String?
)

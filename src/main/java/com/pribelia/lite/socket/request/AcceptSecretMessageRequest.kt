/*
 * Holds the fields sent when accepting a secret message; Moshi writes each private property under
 * the snake_case key given in its Json annotation.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * Only group_id is optional: it is nullable and defaults to 0.
 */
data class AcceptSecretMessageRequest(
        @Json(name = "accept_uin") private val accept_uin: Long,
        @Json(name = "group_id") private val group_id: Long? = 0,
        @Json(name = "device_id") private val device_id: String,
        @Json(name = "identity_key") private val identity_key:String,
        @Json(name = "base_key") private val base_key:String,
        @Json(name = "one_time_pre_key") private val one_time_pre_key:String
)

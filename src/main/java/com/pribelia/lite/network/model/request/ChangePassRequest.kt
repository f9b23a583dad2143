/*
 * Moshi body carrying the full name plus the new and old passwords, each under the key its @Json
 * name states.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class ChangePassRequest(
    @Json(name = "full_name") val full_name: String,
    @Json(name = "passsword") val passsword: String,
    @Json(name = "old_password") val old_password: String,
)

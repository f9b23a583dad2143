/*
 * Moshi target for a session object with an application id, a token, and created and updated
 * timestamps kept as raw strings, all nullable.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class SessionResponse(
    @Json(name = "application_id") val applicationId: Int? = null,
    @Json(name = "created_at") val created_at: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "updated_at") val updated_at: String? = null
)

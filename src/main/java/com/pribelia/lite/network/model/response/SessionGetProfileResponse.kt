/*
 * Moshi maps a session object into this class, with the same keys as SessionResponse plus user_id
 * and id. Timestamps stay unparsed strings, and every field defaults to null.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class SessionGetProfileResponse(
    @Json(name = "application_id") val applicationId: Int? = null,
    @Json(name = "created_at") val created_at: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "updated_at") val updated_at: String? = null,
    @Json(name = "user_id") val user_id: Long? = null,
    @Json(name = "id") val id: Long? = null
)

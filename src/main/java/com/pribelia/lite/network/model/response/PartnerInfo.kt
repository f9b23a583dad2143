/*
 * Moshi maps a member's profile JSON here; every field defaults to null when its key is missing.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class PartnerInfo(
    @Json(name = "Id")
    val id: Long? = null,
    @Json(name = "full_name")
    val full_name: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "profile_url")
    val profile_url: String? = null
)

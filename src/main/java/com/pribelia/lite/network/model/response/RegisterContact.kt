/*
 * Moshi maps one contact object into this class; the id key is capitalized "Id". Only phone has no
 * default and is non-null, while the other fields fall back to null.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class RegisterContact(
    @Json(name = "Id") val id: Long? = null,
    @Json(name = "phone") val phone: String,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "profile_url") val profileUrl:String? = null
)

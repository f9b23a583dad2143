/*
 * Contact entry parsed by Moshi, with name, phone and uuid as nullable strings.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class ContactResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "uuid") val uuid: String?
)

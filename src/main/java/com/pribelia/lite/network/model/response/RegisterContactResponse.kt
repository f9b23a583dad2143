/*
 * Holds the "items" contact array, with "total" read as its own field rather than counted from the
 * list.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class RegisterContactResponse(
    @Json(name = "items") val listRegistered: List<RegisterContact>,
    @Json(name = "total") val total: Int
)

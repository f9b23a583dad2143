/*
 * Carries a group id and an optional list of admin UINs, which defaults to null.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class AdministratorRequest(
        @Json(name = "group_id") private val groupId: Long,
        @Json(name = "admin_uins") private var adminUins: List<Long>? = null
)

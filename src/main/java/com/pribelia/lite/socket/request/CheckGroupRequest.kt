/*
 * Sends an Int type with a list of occupant UINs, keyed occupants_uins.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class CheckGroupRequest(
        @Json(name = "type") private val type: Int,
        @Json(name = "occupants_uins") private val listIDs: List<Long>
)

/*
 * Moshi payload carrying one nullable group id that defaults to zero.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class GroupRequest(
    @Json(name = "group_id") val groupId : Long? = 0L
)

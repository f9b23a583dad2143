/*
 * Carries a group id with a page index and page size under snake_case JSON keys.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class ListLinkGroupRequest(
    @Json(name = "group_id") val group_id: Long,
    @Json(name = "pindex") val pindex: Int,
    @Json(name = "psize") val psize: Int
)

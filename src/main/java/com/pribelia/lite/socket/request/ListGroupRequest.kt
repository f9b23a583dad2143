/*
 * Builds the paged, sorted group-list query that Moshi serializes under the snake_case keys.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

/**
 * sortBy defaults to the ordinal of GroupSortType.LAST_MESSAGE, so reordering that enum changes
 * the number sent.
 */
data class ListGroupRequest(
    @Json(name = "uin")
    val uin: String? = null,

    @Json(name = "sort_by")
    val sortBy: Int = GroupSortType.LAST_MESSAGE.ordinal,

    @Json(name = "pindex")
    var index: Int = 0,

    @Json(name = "psize")
    val size: Int = 0
)

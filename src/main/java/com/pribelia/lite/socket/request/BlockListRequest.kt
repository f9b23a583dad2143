/*
 * Sends a UIN with pindex and psize values, both of which default to 0 when not given.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class BlockListRequest(
        @Json(name = "uin") private val mUin: Long,
        @Json(name = "pindex") private var pindex: Int = 0,
        @Json(name = "psize") private var psize: Int = 0
)

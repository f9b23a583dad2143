/*
 * Pairs the uin, held in mUin, with a mutable version that defaults to zero.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class LogoutRequest(
    @Json(name = "uin")
    val mUin: String,
    @Json(name = "version")
    var version: Int = 0
)

/*
 * Names a uin plus source and destination group ids, all Longs, for JSON serialization.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class MoveMembersRequest(
    @Json(name = "uin") val uin: Long,
    @Json(name = "src_group_id") val srcGroupId: Long,
    @Json(name = "dst_group_id") val dstGroupId: Long
)

/*
 * Carries a required sender and integer type plus optional group and data strings under snake_case
 * JSON keys.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class RequestEvent(
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "sender_uin") val senderUin: Long,
    @Json(name = "type") val type: Int,
    @Json(name = "data") val data: String? = null
) {
    /**
     * Renders all four fields after a fixed label.
     */
    override fun toString(): String =
        "EnableVideoRequest(groupId=$groupId, senderUin=$senderUin, type=$type, data=$data)"
}

/*
 * Identifies a message and group for pinning; groupId and orderId are mutable, and orderId
 * defaults to null.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class PinMessageRequest(
    @Json(name = "message_id")
    val messageId: Long,

    @Json(name = "group_id")
    var groupId: Long,

    @Json(name = "order_id")
    var orderId: Long? = null
)

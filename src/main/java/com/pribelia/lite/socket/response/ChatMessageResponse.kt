/*
 * Holds one chat message's sender, receiver and text, which Moshi maps from the named JSON keys;
 * all three fields are private.
 */
package com.pribelia.lite.socket.response

import com.squareup.moshi.Json

data class ChatMessageResponse(

    @Json(name = "send_uin")
    private val sendUin: Long? = 0,

    @Json(name = "recv_uin")
    private val recvUin: Long? = 0,

    @Json(name = "message")
    private val message: String? = ""
)

/*
 * Nests a SimpleMessage under the pin_message key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class PinMessageUpdateGroup(
    @Json(name = "pin_message")
    val pinMessage: SimpleMessage
) {
    /**
     * Holds only the message text and an integer type.
     */
    data class SimpleMessage(
        @Json(name = "message") val message: String,
        @Json(name = "type") val type: Int
    )
}

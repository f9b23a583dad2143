/*
 * Wraps one PinMessageUpdateGroup.SimpleMessage under the unpin_message JSON key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UnPinMessageUpdateGroup(
    @Json(name = "unpin_message") val unpinMessage: PinMessageUpdateGroup.SimpleMessage
)

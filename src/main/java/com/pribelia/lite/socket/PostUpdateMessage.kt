/*
 * Suspending helper that emits a message on IOSocket's flowUpdateMessage through postEvent.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message

suspend fun IOSocket.postUpdateMessage(message: Message) {
    flowUpdateMessage.postEvent(message)
}

/*
 * Suspending helper that emits a message on IOSocket's flowMessage through postEvent.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message

suspend fun IOSocket.postMessage(message: Message) {
    flowMessage.postEvent(message)
}

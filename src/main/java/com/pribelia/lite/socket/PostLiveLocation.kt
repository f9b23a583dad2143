/*
 * Suspending helper that emits a message on IOSocket's flowMessageLiveLocation through postEvent.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message

suspend fun IOSocket.postLiveLocation(message: Message) {
    flowMessageLiveLocation.postEvent(message)
}

/*
 * Suspending IOSocket shortcut that posts a live-location message into flowMessageLiveLocation, so
 * it must be called from a coroutine.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Message

internal suspend fun IOSocket.postLiveLocationEvent(message: Message) {
    flowMessageLiveLocation.postEvent(message)
}

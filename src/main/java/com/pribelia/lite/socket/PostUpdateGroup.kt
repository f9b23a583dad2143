/*
 * Suspending helper that emits a group update on IOSocket's flowUpdateGroup through postEvent.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.GroupUpdate

suspend fun IOSocket.postUpdateGroup(update: GroupUpdate) {
    flowUpdateGroup.postEvent(update)
}

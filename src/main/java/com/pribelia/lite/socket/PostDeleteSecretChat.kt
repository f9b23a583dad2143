/*
 * Suspending helper that emits a group on IOSocket's flowDeleteSecretChat through postEvent.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Group

suspend fun IOSocket.postDeleteSecretChat(group: Group) {
    flowDeleteSecretChat.postEvent(group)
}

/*
 * Posts an accepted secret chat to the socket's accept-secret-chat flow.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.Secret

internal suspend inline fun IOSocket.postAcceptSecretChatEvent(secret: Secret) {
    flowAcceptSecretChat.postEvent(secret)
}

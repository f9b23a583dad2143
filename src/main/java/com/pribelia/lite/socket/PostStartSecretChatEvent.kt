/*
 * Posts the info for a starting secret chat to its flow.
 */
package com.pribelia.lite.socket

import com.pribelia.lite.entity.socket.SecretChatInfo

internal suspend inline fun IOSocket.postStartSecretChatEvent(info: SecretChatInfo) {
    flowStartSecretChat.postEvent(info)
}

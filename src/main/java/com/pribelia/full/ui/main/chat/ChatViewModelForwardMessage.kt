/*
 * Posts the given message as an event on messageFunctionForward, with no checks.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal suspend fun ChatViewModel.forwardMessage(
    neMessage: NeMessage
) {
    messageFunctionForward.postEvent(neMessage)
}

/*
 * Copies a message by posting it as an event on messageFunctionCopy.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal suspend fun ChatViewModel.copyMessage(neMessage: NeMessage) {
    messageFunctionCopy.postEvent(neMessage)
}

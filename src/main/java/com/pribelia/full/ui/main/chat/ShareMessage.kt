/*
 * Posts the given message as an event on messageFunctionShare, from inside the view-model scope.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

fun ChatViewModel.shareMessage(neMessage: NeMessage) {
    launchOnViewModelScope {
        this@shareMessage.messageFunctionShare.postEvent(neMessage)
    }
}

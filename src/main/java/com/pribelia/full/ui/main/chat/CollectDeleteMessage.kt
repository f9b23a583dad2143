/*
 * Passes each message-deletion event from the view model to the chat list adapter.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.collectDeleteMessage() {
    viewModel.deleteMessage.events.collect {
        listChatAdapter.deleteMessage(it)
    }
}

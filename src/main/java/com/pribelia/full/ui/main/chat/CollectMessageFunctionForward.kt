/*
 * Stores each message chosen for forwarding on the view model, then starts the forward action.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.collectMessageFunctionForward() {
    viewModel.messageFunctionForward.events.collect {
        viewModel.messageForward = it
        viewModel.actionForward()
    }
}

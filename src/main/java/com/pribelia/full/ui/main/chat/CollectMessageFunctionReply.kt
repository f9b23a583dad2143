/*
 * Shows a reply preview in the chat footer for each message chosen for reply. A null member list
 * is passed as an empty list.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.collectMessageFunctionReply() {
    viewModel.messageFunctionReply.events.collect { messageModel ->
        binding.viewChatFooter.showReplying(neGroup.isSecretChat, messageModel, neGroup.members ?: ArrayList())
    }
}

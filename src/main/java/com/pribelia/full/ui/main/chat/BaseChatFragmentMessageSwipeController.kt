/*
 * Implements the swipe callback that turns a swiped chat row into a reply draft. The row's message
 * goes to the footer along with the open group's secret-chat flag and member list.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.full.extensions.MessageSwipeController

/**
 * Shows the reply bar for a message swiped in the chat list.
 */
class BaseChatFragmentMessageSwipeController(
    private val fragment: BaseChatFragment
) : MessageSwipeController.SwipeControllerActions {
    override fun showReplyUI(position: Int) {
        // The position must be a valid index into the adapter's current data.
        val neSubMessage = fragment.listChatAdapter.getData[position]
        // Rows without a neMessage open nothing, and a null member list is passed as an empty one.
        neSubMessage.neMessage?.let { neMessage ->
            fragment.binding.viewChatFooter.showReplying(
                fragment.neGroup.isSecretChat,
                neMessage,
                fragment.neGroup.members ?: mutableListOf()
            )
        }
    }
}

/*
 * Applies a retried message's update to the chat list, then scrolls using the adapter's item count
 * taken after the update.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeRetryMessage

internal class RetryMessageUpdateAction(private val fragment: BaseChatFragment) : (NeRetryMessage) -> Unit {
    override fun invoke(p1: NeRetryMessage) {
        fragment.listChatAdapter.updateRetryMessage(p1)
        fragment.scrollToNewMessage(
            fragment.binding.rcvChat,
            fragment.listChatAdapter.itemCount
        )
    }
}

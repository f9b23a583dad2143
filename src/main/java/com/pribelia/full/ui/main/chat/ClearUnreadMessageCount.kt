/*
 * Marks the current group's latest message as seen; it does nothing when neGroup is null.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun ChatViewModel.clearUnreadMessageCount() {
    neGroup?.let {
        // A null group id or last message id returns from the whole function.
        updateSeenForLatestMessage(it.id ?: return, it.lastMessage?.id ?: return, 3)
    }
}

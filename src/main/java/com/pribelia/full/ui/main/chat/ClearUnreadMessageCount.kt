package com.pribelia.full.ui.main.chat

private suspend fun ChatViewModel.clearUnreadMessageCount() {
    neGroup?.let {
        updateSeenForLatestMessage(it.id, it.lastMessage?.id, 3)
    }
}

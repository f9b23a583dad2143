package com.pribelia.full.ui.main.chat

/**
 * Observe when send message fail, change status message
 */
internal suspend fun BaseChatFragment.observeModifyMessage() {
    (viewModel as ChatViewModel).modifyMessage.events.collect(ModifyMessageCollector<String?>(this))
}

package com.pribelia.full.ui.main.chat

/**
 * Observe when send message fail, change status message
 */
internal suspend fun BaseChatFragment.observeModifyMessage() {
    viewModel.modifyMessage.events.collect(ModifyMessageCollector<String?>(this))
}

package com.pribelia.full.ui.main.chat

// Sync timeOutSecret
internal suspend fun BaseChatFragment.syncTimeOut() {
    (viewModel as ChatViewModel).timeOutSecretChat.state.collect(TimeOutCollector(this))
}

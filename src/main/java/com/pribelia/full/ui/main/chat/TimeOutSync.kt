/*
 * Connects the view model's secret-chat timeout state to TimeOutCollector for this fragment.
 */
package com.pribelia.full.ui.main.chat

// Sync timeOutSecret
internal suspend fun BaseChatFragment.syncTimeOut() {
    viewModel.timeOutSecretChat.state.collect(TimeOutCollector(this))
}

package com.pribelia.full.ui.main.chat

/**
 * Collect socket connection state → reload list / re-init sticker
 * / retry failed messages.
 */
internal suspend fun BaseChatFragment.collectConnectSocket() {
    // Collection suspends for as long as the caller's scope lives; every connection state change
    // runs the collector.
    mainSdkViewModel.isConnectSocket().state.collect(ConnectSocketCollector(this))
}

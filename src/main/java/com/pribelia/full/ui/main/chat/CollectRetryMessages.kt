package com.pribelia.full.ui.main.chat

/**
 * Suspends for as long as the events flow stays active, so callers should launch it in its own
 * coroutine.
 */
internal suspend fun BaseChatFragment.collectRetryMessages() {
    viewModel.dataRetryMessage.events.collect(RetryMessageCollector(this))
}

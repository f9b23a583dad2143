package com.pribelia.full.ui.main.chat

/**
 * Suspends while collecting and throws ClassCastException if viewModel is not a ChatViewModel.
 */
internal suspend fun BaseChatFragment.collectDownloadMediaMessage(): Nothing =
  (viewModel as ChatViewModel).downloadMediaMessage.events.collect(SaveResultCollector(this))

package com.pribelia.full.ui.main.chat

/**
 * Suspends while collecting.
 */
internal suspend fun BaseChatFragment.collectDownloadMediaMessage(): Nothing =
  viewModel.downloadMediaMessage.events.collect(SaveResultCollector(this))

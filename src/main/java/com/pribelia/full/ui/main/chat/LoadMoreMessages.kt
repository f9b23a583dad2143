package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Loads the next page of messages: points the message config at [lastMessage] (or the first
 * page when it is null), records whether this is the first page and collects the result via
 * [LoadMoreMessagesCollector]:
 *  - SuccessLocal: ignored
 *  - Loading: show the loading state
 *  - SuccessMerged: publish the messages and finish loading
 *  - Error: report the error and finish loading
 */
internal suspend fun ChatViewModel.loadMoreMessages(lastMessage: NeMessage?) {
    // Without a message config nothing is loaded and the first-page flag is left as it was.
    val config = messageConfig ?: return
    // A non-numeric id turns into null here, which the config then treats like the first page.
    config.lastMessageId = lastMessage?.id?.toLongOrNull()
    config.lastMessageCreatedAt = lastMessage?.createAt
    // Set before collecting, so the collector's states already see the correct page flag.
    _isFirstPage = lastMessage == null
    socketRepository.getListMessage(config).collect(LoadMoreMessagesCollector(this))
}

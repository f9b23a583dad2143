/*
 * Requests one page of messages after setting the config's paging cursor, and hands every emitted
 * state to ListMessageCollector.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal suspend fun ChatViewModel.getListMessageCoroutine(lastMessage: NeMessage?) {

    val config = messageConfig ?: return

    config.lastMessageId = lastMessage?.id?.toLongOrNull()
    config.lastMessageCreatedAt = lastMessage?.createAt

    // A null cursor marks the first page.
    _isFirstPage = lastMessage == null

    socketRepository.getListMessage(config).collect(ListMessageCollector(this))
}

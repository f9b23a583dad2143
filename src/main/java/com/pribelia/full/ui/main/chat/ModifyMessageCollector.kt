/*
 * Marks the message with the emitted id as failed in the chat list adapter.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.FlowCollector

class ModifyMessageCollector<T>(private val fragment: BaseChatFragment) :
    FlowCollector<String?> {
    override suspend fun emit(messageId: String?) {
        fragment.listChatAdapter.createMessageFail(messageId)
    }
}

/*
 * Appends each emitted page of older messages to the chat adapter without scrolling, after showing
 * the group-call popup for the page's last message.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreFlowCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as List<NeSubMessage>).let { list ->
            fragment.listChatAdapter.let { adapter ->
                if (list.isNotEmpty()) {
                    // listChatAdapter is read without a guard, so it must be initialised before
                    // the first emission; an empty list changes nothing.
                    fragment.showPopupGroupCall(list.last().neMessage)
                    // The popup uses the last element before the list is reversed: [a, b, c] shows
                    // the popup for c and appends c, b, a.
                    adapter.addNewMessage(neMessages = list.reversed(), isScrollBottom = false)
                }
            }
        }
    }
}

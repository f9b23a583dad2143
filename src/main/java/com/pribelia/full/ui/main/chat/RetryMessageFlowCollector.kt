/*
 * Applies each emitted NeRetryMessage to the chat adapter, then scrolls the chat to its last item.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeRetryMessage
import kotlinx.coroutines.flow.FlowCollector

class RetryMessageFlowCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {

    /**
     * listChatAdapter is read without a guard, so it must be initialised before any retry arrives;
     * with 15 items the scroll goes to position 14.
     */
    override suspend fun emit(value: T) {
        (value as NeRetryMessage).let { retryMessage ->

            fragment.listChatAdapter.let { adapter ->

                adapter.updateRetryMessage(retryMessage)

                // Passes the last valid position, itemCount - 1.
                fragment.scrollToNewMessage(fragment.binding.rcvChat, fragment.listChatAdapter.itemCount - 1)


            }
        }
    }
}

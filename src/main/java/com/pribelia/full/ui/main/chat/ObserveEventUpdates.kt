/*
 * Drives the chat footer's typing indicator from the shared view model's event stream for as long
 * as collection runs.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.socket.EventType
import kotlinx.coroutines.flow.collect

suspend fun BaseChatFragment.observeEventUpdates() {
    mainSdkViewModel.eventUpdate.events.collect { event ->
        val chatViewModel = viewModel as ChatViewModel
        // Events for other groups are ignored, as are any event types other than start and stop
        // typing.
        if (neGroup.id == event.groupId) {
            when (event.type) {
                EventType.EVENT_TYPE_MESSAGING_START_TYPING.value -> binding.viewChatFooter.setTyping(true)
                EventType.EVENT_TYPE_MESSAGING_STOP_TYPING.value -> binding.viewChatFooter.setTyping(false)
            }
        }
    }
}

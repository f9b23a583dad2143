/*
 * Turns each emitted message list into chat updates on a BaseChatFragment. emit first checks that
 * the adapter is ready and shows the group-call popup for the newest message. In secret chats it
 * also asks the view model to schedule timeouts for the user's own messages. It then takes one
 * display path: a pending forward, a pending share, a first-page load, or an append for the open
 * group. The view model's isForwardMessage, isSharedMessage and isFirstPage flags, together with
 * its neGroup, decide which path runs.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is cast unchecked to List<NeSubMessage>, so the flow must emit such lists; any other value
 * fails with a ClassCastException.
 */
class ListNeMessageFlowCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as List<NeSubMessage>).let { list ->
            // listChatAdapter is lateinit; ignore events until it has been set up
            if (runCatching { fragment.listChatAdapter }.isFailure) {
                return
            }
            fragment.listChatAdapter.let { adapter ->

                if (list.isNotEmpty()) {
                    // Runs for every non-empty list, before any branch below; the argument is null
                    // when the last item has no neMessage.
                    fragment.showPopupGroupCall(list.last().neMessage)

                    if (fragment.neGroup.isSecretChat) {
                        list.forEach {
                            val neMessage = it.neMessage
                            // Only messages with status 5 that the current user owns are
                            // considered; status is compared as a Long.
                            if (neMessage != null && neMessage.status == 5L) {
                                val owner = neMessage.owner
                                if (owner != null && owner.id == fragment.viewModel.getUserId) {
                                    val type = neMessage.type
                                    if (type != null && type == 6) {
                                        // return@forEach skips only this message and goes on to
                                        // the next one, like continue, so types 6 and 13 get no
                                        // timeout.
                                        return@forEach
                                    }
                                    if (type != null && type == 13) {
                                        return@forEach
                                    }
                                    // A message without a timeout is not scheduled for removal.
                                    neMessage.timeOut?.let { timeOut ->
                                        fragment.viewModel.setTimeOutForSecretMessage(timeOut, neMessage.groupId, neMessage.id) {}
                                    }
                                }
                            }
                        }
                    }
                }

                // Forward and share flows switch to the view model's group before displaying,
                // so the widget matches the target chat. Under navigation 2.3.5 the chat the
                // forward started from is still shown when the target's list arrives (its pop
                // is committed after the forward dialog's callback), so the forward is left to
                // the chat opened on the target.
                if (fragment.viewModel.isForwardMessage && fragment.neGroup.id == fragment.viewModel.neGroup?.id) {
                    fragment.viewModel.neGroup?.let {
                        fragment.neGroup = it
                        fragment.initWidgetChat(fragment.neGroup)
                    }
                    adapter.display(list)
                    fragment.processSendForwardMessage()
                } else if (fragment.viewModel.isSharedMessage) {
                    fragment.viewModel.neGroup?.let {
                        fragment.neGroup = it
                        fragment.initWidgetChat(fragment.neGroup)
                    }
                    adapter.display(list)
                    // If sharedText is null, isSharedMessage stays true and later emissions take
                    // this branch again. "@All" is matched case-sensitively anywhere in the text.
                    fragment.viewModel.sharedText?.let { sharedText ->
                        fragment.viewModel.createMessage(
                                message = fragment.getContentMention(sharedText),
                                type = 0,
                                isMentionAll = sharedText.contains("@All"),
                                callbackSuccess = SendMessageSuccess(fragment),
                                callbackError = SendMessageFailed(fragment)
                        )
                        fragment.viewModel.isSharedMessage = false
                    }
                } else if (list.isNotEmpty()) {
                    // On the first page the list is shown and scrolled to its last index, so 20
                    // messages scroll to 19. Later pages for the open group are appended without
                    // scrolling. Lists for any other group, and empty lists, show nothing.
                    when {
                        fragment.viewModel.isFirstPage -> {
                            adapter.display(list)
                            fragment.scrollToNewMessage(fragment.binding.rcvChat, list.size - 1)
                            fragment.detectMention()
                        }
                        fragment.neGroup.id == fragment.viewModel.neGroup?.id -> {
                            adapter.addNewMessage(neMessages = list, isScrollBottom = false)
                        }
                    }
                }
            }
        }
    }
}

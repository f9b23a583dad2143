/*
 * Folds receipt events from the view model's message-update flow into the chat list and its stored
 * rows. An event for the open group is matched to a shown message by id, which is raised to status
 * 4 or 5, redrawn and written back on the IO dispatcher. Status 5 also spreads to every other
 * shown message.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.lifecycleScope
import com.pribelia.full.ui.sdk.NetAloSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

internal suspend fun BaseChatFragment.observeMessageUpdates() {
    val viewModel = viewModel as ChatViewModel
    mainSdkViewModel.messageUpdate.events.collect {
        // Skip updates while the adapter has not been initialized yet
        runCatching { listChatAdapter }.getOrNull()?.apply {

            // Null events and events for other groups end this collection step.
            if (it == null || it.groupId != NetAloSDK.activeGroup) {
                return@collect
            }

            // Messages already at status 5 are never matched, so repeated receipts for them change
            // nothing.
            this.getData.firstOrNull { subMessage ->
                subMessage.neMessage?.id == it.messageId && subMessage.neMessage?.status != 5L
            }?.let { message ->
                val dbMessage = viewModel.getMessageById(it.messageId)
                // Any seenUins entry wins over receivedUins: a message at status 3 with two seen
                // uins goes straight to 5.
                it.seenUins?.size?.takeIf { it > 0 }?.let { _ ->
                    message.neMessage?.status = 5
                    dbMessage?.messageStatus = 5
                    if (neGroup.isSecretChat) {
                        val isMine = message.neMessage?.owner?.id == viewModel.getUserId
                        // In a secret chat, only the user's own messages that are not of type 6 or
                        // 13 get a removal timeout.
                        if (isMine && message.neMessage?.type !in listOf(6, 13)) {
                            // A message stored without a timeout is not scheduled for removal.
                            dbMessage?.timeOut?.let { timeOut ->
                                viewModel.setTimeOutForSecretMessage(timeOut, it.groupId, it.messageId) {}
                            }
                        }
                    }
                    // The matched message is already at 5 here, so only the other rows are raised;
                    // each is redrawn, stored and, in a secret chat, timed out the same way.
                    getData.filter { item -> item.neMessage?.status != 5L }.forEach { message ->
                        message.neMessage?.status = 5
                        listChatAdapter?.notifyItemChanged(getData.indexOf(message))

                        val secretDbMessage = viewModel.getMessageById(message.neMessage?.id)
                        secretDbMessage?.messageStatus = 5
                        lifecycleScope.launch(Dispatchers.IO) {
                            syncOtherDbMessage(secretDbMessage)
                        }
                        if (neGroup.isSecretChat) {
                            val isMine = message.neMessage?.owner?.id == viewModel.getUserId
                            if (isMine && message.neMessage?.type !in listOf(6, 13)) {
                                secretDbMessage?.timeOut?.let { timeOut ->
                                    viewModel.setTimeOutForSecretMessage(timeOut, message.neMessage?.groupId, message.neMessage?.id) {}
                                }
                            }
                        }
                    }
                } ?: kotlin.run {
                    // With no seen uins, a non-empty receivedUins gives status 4; if both are
                    // empty the status is unchanged, but the row is still redrawn and stored.
                    it.receivedUins?.size?.takeIf { it > 0 }?.let {
                        message.neMessage?.status = 4
                        dbMessage?.messageStatus = 4
                    }
                }
                listChatAdapter?.notifyItemChanged(this.getData.indexOf(message))
                lifecycleScope.launch(Dispatchers.IO) {
                    syncDbMessage(dbMessage)
                }

            }
        }
    }
}

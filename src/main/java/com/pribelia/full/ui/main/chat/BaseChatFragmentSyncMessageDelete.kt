/*
 * Drops each deleted message from the chat adapter, but only when its group is the one NetAloSDK
 * marks active.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.socket.Message
import com.pribelia.full.ui.sdk.NetAloSDK

import kotlinx.coroutines.flow.collect

/**
 * Removes deleted messages of the active group from the chat list.
 */
internal suspend fun BaseChatFragment.collectMessageDelete() {
    // collect suspends the calling coroutine for as long as the event flow keeps emitting.
    mainSdkViewModel.messageDelete.events.collect { message: Message? ->
        if (listChatAdapter != null) {
            message?.let {
                // Null events and deletions from other groups leave the list unchanged.
                if (it.groupId == NetAloSDK.activeGroup) {
                    listChatAdapter.deleteMessage(it.messageId)
                }
            }
        }
    }
}

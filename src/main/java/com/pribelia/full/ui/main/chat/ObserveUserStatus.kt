/*
 * Updates the toolbar's online status from each status list that contains the chat user; other
 * lists change nothing.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.collect

suspend fun BaseChatFragment.observeUserStatus() {
    mainSdkViewModel.userStatus.events.collect { list ->
        list.find { it.id == neUser?.id }?.let {
            binding.toolbar.updateStatus(it.isOnline)
        }
    }
}

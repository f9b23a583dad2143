/*
 * Passes a message entity to the chat view model's database manager for syncing; a null entity
 * does nothing.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.message.DbMessageEntity

suspend fun BaseChatFragment.syncDbMessage(entity: DbMessageEntity?) {
    entity?.let {
        val chatViewModel = viewModel as ChatViewModel
        chatViewModel.getDbManager.syncMessage(it)
    }
}

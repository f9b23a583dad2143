/*
 * Hands a non-null message entity to the chat view model's database manager to sync; null input is
 * skipped.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.message.DbMessageEntity

suspend fun BaseChatFragment.syncOtherDbMessage(entity: DbMessageEntity?) {
    entity?.let {
        val chatViewModel = viewModel as ChatViewModel
        chatViewModel.getDbManager.syncMessage(it)
    }
}

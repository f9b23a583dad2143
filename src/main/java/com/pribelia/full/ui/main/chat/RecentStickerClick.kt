package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.NeSticker

/**
 * Casts viewModel, so this throws unless it is a ChatViewModel.
 */
fun BaseChatFragment.recordRecentStickerClick(neSticker: NeSticker, timestamp: Long) {
    (viewModel as ChatViewModel).recentStickerClick(neSticker.id, timestamp)
}

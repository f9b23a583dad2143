/*
 * Passes the sticker's id and the click timestamp to the view model's recentStickerClick.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.NeSticker

fun BaseChatFragment.recordRecentStickerClick(neSticker: NeSticker, timestamp: Long) {
    viewModel.recentStickerClick(neSticker.id, timestamp)
}

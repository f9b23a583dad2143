/*
 * Collects the sticker repository's availability state into StickerAvailableCollector for this
 * fragment.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.syncStickerAvailable() {
    viewModel.stickerRepository.stickerAvailable.state.collect(
        StickerAvailableCollector(
            this
        )
    )
}

package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Cancel upload job when media item cancel upload
 */
internal suspend fun BaseChatFragment.observeCancelUpload() {
    (this.viewModel as ChatViewModel).uploadRepository.cancelUpload.events.collect(
        CancelUploadCollector<NeMessage>(
            this
        )
    )
}

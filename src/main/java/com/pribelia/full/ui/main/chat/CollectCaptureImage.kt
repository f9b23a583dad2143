package com.pribelia.full.ui.main.chat

/**
 * Collect ảnh chụp từ captureImage → xử lý file trước khi upload.
 */
internal suspend fun BaseChatFragment.collectCaptureImage() {
    // Every captured image emitted is handed to the collector for upload preparation.
    captureImage.events.collect(CaptureImageCollector(this))
}

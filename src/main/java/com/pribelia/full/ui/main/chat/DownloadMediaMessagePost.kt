/*
 * Suspend wrapper that posts its fixed boolean result to downloadMediaMessage.
 */
package com.pribelia.full.ui.main.chat

class DownloadMediaMessagePost(private val viewModel: ChatViewModel, private val result: Boolean) {
    suspend fun run() {
        viewModel.downloadMediaMessage.postEvent(result)
    }
}

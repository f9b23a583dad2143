/*
 * Passes each preview-video event to PreviewVideoCollector, suspending for as long as collection
 * runs.
 */
package com.pribelia.full.ui.main.chat

class PreviewVideoObserver(private val fragment: BaseChatFragment) {
    suspend fun observe() {
        fragment.viewModel
            .previewVideo
            .events
            .collect(PreviewVideoCollector(fragment))
    }
}

/*
 * Sends every capture-video event from the fragment into CaptureVideoCollector.
 */
package com.pribelia.full.ui.main.chat

internal suspend fun BaseChatFragment.syncCaptureVideo() {
    captureVideo.events.collect(CaptureVideoCollector(this))
}

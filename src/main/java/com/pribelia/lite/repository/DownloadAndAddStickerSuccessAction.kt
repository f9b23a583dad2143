/*
 * Runs the success callback when invoked, on the caller's dispatcher.
 */
package com.pribelia.lite.repository

class DownloadAndAddStickerSuccessAction(private val callbackSuccess: () -> Unit) {
    suspend operator fun invoke() {
        callbackSuccess()
    }
}

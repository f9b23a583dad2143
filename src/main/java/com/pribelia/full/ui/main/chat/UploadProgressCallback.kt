/*
 * Forwards upload-progress reports (bytes sent, total, percent and the three IDs) to the view
 * model's actionUpdateUploadProgressToUi, along with the original callback.
 */
package com.pribelia.full.ui.main.chat

internal class UploadProgressCallback(
    private val model: ChatViewModel,
    private val callbackUploadProgress: (tempMessageId: String, sent: Long, total: Long, progress: Int?, eventId: String, itemId: String, refMessageId: String) -> Unit
) : (String, Long, Long, Int?, String, String, String) -> Unit {
    override fun invoke(
        tempMessageId: String,
        sent: Long,
        total: Long,
        progress: Int?,
        eventId: String,
        itemId: String,
        refMessageId: String
    ) {
        // Arguments pass through unchanged. callbackUploadProgress goes to the view model, and
        // this class never calls it.
        model.actionUpdateUploadProgressToUi(
            tempMessageId,
            sent,
            total,
            progress,
            eventId,
            itemId,
            refMessageId,
            callbackUploadProgress
        )
    }
}

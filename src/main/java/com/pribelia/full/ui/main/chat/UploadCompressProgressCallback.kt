/*
 * Turns compress-progress reports into a function object. Each call hands all six values, plus the
 * original callbackCompressProgress, to the view model's actionUpdateCompressProgressToUi.
 */
package com.pribelia.full.ui.main.chat

internal class UploadCompressProgressCallback(
    private val model: ChatViewModel,
    private val callbackCompressProgress: (tempMessageId: String, type: Int, progress: Int?, eventId: String, itemId: String, refMessageId: String) -> Unit
) : (String, Int, Int?, String, String, String) -> Unit {
    override fun invoke(
        tempMessageId: String,
        type: Int,
        progress: Int?,
        eventId: String,
        itemId: String,
        refMessageId: String
    ) {
        // Every argument passes through unchanged and in the same order. callbackCompressProgress
        // is handed on here, not called.
        model.actionUpdateCompressProgressToUi(
            tempMessageId,
            type,
            progress,
            eventId,
            itemId,
            refMessageId,
            callbackCompressProgress
        )
    }
}

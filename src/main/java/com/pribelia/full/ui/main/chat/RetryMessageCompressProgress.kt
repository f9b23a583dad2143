/*
 * Wraps a compress-progress callback in a function object. Each progress report for a message,
 * with its size and source and destination paths, goes to the view model's
 * actionUpdateCompressProgressToUi along with the wrapped callback.
 */
package com.pribelia.full.ui.main.chat

class RetryMessageCompressProgress(
    private val model: ChatViewModel,
    private val callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit
) : (String, Int, Int?, String, String, String) -> Unit {

    override fun invoke(
        messageId: String,
        progress: Int,
        totalProgress: Int?,
        messageSize: String,
        pathSource: String,
        pathDest: String
    ) {
        model.actionUpdateCompressProgressToUi(
            messageId,
            progress,
            totalProgress,
            messageSize,
            pathSource,
            pathDest,
            callbackCompressProgress
        )
    }
}

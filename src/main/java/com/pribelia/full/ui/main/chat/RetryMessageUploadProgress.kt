/*
 * Wraps an upload-progress callback in a function object. Each report is passed with the wrapped
 * callback to actionUpdateUploadProgressToUi: the offset and total size as Longs, the nullable
 * thumbnail size, the thumbnail and media paths, and the video thumbnail.
 */
package com.pribelia.full.ui.main.chat

class RetryMessageUploadProgress(
    private val model: ChatViewModel,
    private val callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit
) : (String, Long, Long, Int?, String, String, String) -> Unit {

    override fun invoke(
        messageId: String,
        offset: Long,
        messageTotalSize: Long,
        thumbSize: Int?,
        thumbPath: String,
        mediaPath: String,
        videoThumb: String
    ) {
        model.actionUpdateUploadProgressToUi(
            messageId,
            offset,
            messageTotalSize,
            thumbSize,
            thumbPath,
            mediaPath,
            videoThumb,
            callbackUploadProgress
        )
    }
}

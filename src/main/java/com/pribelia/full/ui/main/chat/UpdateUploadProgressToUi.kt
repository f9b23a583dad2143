/*
 * Hands one upload-progress update, with progress and size as Long, to the given callback, passing
 * every argument through unchanged and in the same order.
 */
package com.pribelia.full.ui.main.chat

internal fun actionUpdateUploadProgressToUi(
    callbackUploadProgress: (
        messageId: String,
        progress: Long,
        size: Long,
        index: Int?,
        compressId: String,
        uploadId: String,
        mergeId: String
    ) -> Unit,
    messageId: String,
    progress: Long,
    size: Long,
    index: Int?,
    compressId: String,
    uploadId: String,
    mergeId: String,
) {
    callbackUploadProgress.invoke(
        messageId,
        progress,
        size,
        index,
        compressId,
        uploadId,
        mergeId,
    )
}

/*
 * Hands one compression-progress update to the given callback, passing every argument through
 * unchanged and in the same order, with no other work.
 */
package com.pribelia.full.ui.main.chat

internal fun actionUpdateCompressProgressToUi(
    callbackCompressProgress: (
        messageId: String,
        compress: Int,
        index: Int?,
        compressId: String,
        uploadId: String,
        mergeId: String
    ) -> Unit,
    messageId: String,
    compress: Int,
    index: Int?,
    compressId: String,
    uploadId: String,
    mergeId: String,
) {
    callbackCompressProgress.invoke(messageId, compress, index, compressId, uploadId, mergeId)
}

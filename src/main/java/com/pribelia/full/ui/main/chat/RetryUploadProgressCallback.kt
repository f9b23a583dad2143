/*
 * Upload-progress callback that forwards all seven arguments, in the same order, to the fragment's
 * callBackUploadProgressMessage. It has the same shape as NoOpUploadProgressCallback; byte counts
 * here are Long, while the compress callbacks use Int.
 */
package com.pribelia.full.ui.main.chat

class RetryUploadProgressCallback(
    private val fragment: BaseChatFragment
) : (String?, Long, Long, Int?, String?, String?, String?) -> Unit {
    override fun invoke(
        tempMessageId: String?,
        totalBytesWritten: Long,
        totalBytesExpectedToWrite: Long,
        progress: Int?,
        url: String?,
        thumb: String?,
        mime: String?
    ) {
        fragment.callBackUploadProgressMessage(
            tempMessageId,
            totalBytesWritten,
            totalBytesExpectedToWrite,
            progress,
            url,
            thumb,
            mime
        )
    }
}

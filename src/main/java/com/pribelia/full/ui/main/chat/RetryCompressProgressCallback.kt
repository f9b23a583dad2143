/*
 * Compress-progress callback that forwards all six arguments, in the same order, to the fragment's
 * callBackCompressProgressMessage. It has the same shape as NoOpCompressProgressCallback, so
 * either can be passed.
 */
package com.pribelia.full.ui.main.chat

class RetryCompressProgressCallback(
    private val fragment: BaseChatFragment
) : (String?, Int, Int?, String?, String?, String?) -> Unit {
    override fun invoke(
        tempMessageId: String?,
        totalBytesWritten: Int,
        totalBytesExpectedToWrite: Int?,
        url: String?,
        thumb: String?,
        name: String?
    ) {
        fragment.callBackCompressProgressMessage(
            tempMessageId,
            totalBytesWritten,
            totalBytesExpectedToWrite,
            url,
            thumb,
            name
        )
    }
}

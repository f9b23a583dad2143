/*
 * Forwards each upload progress report to the fragment's callBackUploadProgressMessage, passing
 * all seven arguments unchanged and in the same order, so it can be used as a seven-parameter
 * function value.
 */
package com.pribelia.full.ui.main.chat

internal class UploadProgressAction(private val fragment: BaseChatFragment) :
    (String?, Long, Long, Int?, String?, String?, String?) -> Unit {
    override fun invoke(
        tempMessId: String?,
        uploaded: Long,
        total: Long,
        percent: Int?,
        audioTime: String?,
        currentTimeVoice: String?,
        totalTimeVoice: String?
    ) {
        fragment.callBackUploadProgressMessage(
            tempMessId,
            uploaded,
            total,
            percent,
            audioTime,
            currentTimeVoice,
            totalTimeVoice
        )
    }
}

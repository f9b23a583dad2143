/*
 * Forwards each compression progress report to the fragment's callBackCompressProgressMessage,
 * passing all six arguments unchanged and in the same order, so it can be used where a
 * six-argument function is expected.
 */
package com.pribelia.full.ui.main.chat

internal class CompressProgressAction(private val fragment: BaseChatFragment) :
    (String?, Int, Int?, String?, String?, String?) -> Unit {
    override fun invoke(
        groupId: String?,
        tempMessageId: Int,
        progress: Int?,
        audioVoiceTimeString: String?,
        progressNumber: String?,
        messageType: String?
    ) {
        fragment.callBackCompressProgressMessage(
            groupId,
            tempMessageId,
            progress,
            audioVoiceTimeString,
            progressNumber,
            messageType
        )
    }
}

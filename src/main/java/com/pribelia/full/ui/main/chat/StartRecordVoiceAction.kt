/*
 * No-argument action that asks the fragment to start recording a voice message.
 */
package com.pribelia.full.ui.main.chat

class StartRecordVoiceAction(
    private val fragment: BaseChatFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startRecordVoiceMessage()
    }
}

package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.message.NeMessage

class VoiceSuccessCallback(
    private val fragment: BaseChatFragment
) : (List<NeMessage>, String?, NeMessage?) -> Unit {

    override fun invoke(
        listCreate: List<NeMessage>,
        tempMessageId: String?,
        message: NeMessage?
    ) {
        // Logs before delegating, so the line appears even if the fragment's handler throws.
        Logger.d("Upload Audio Success")

        fragment.callBackSuccessMessage(
            listCreate,
            tempMessageId,
            message
        )
    }
}

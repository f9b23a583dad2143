/*
 * Voice-send success callback that logs the upload, then hands the sub-messages, temp id and
 * message to the fragment's callBackSuccessMessage, as StickerSuccessCallback does.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

class VoiceSuccessCallback(
    private val fragment: BaseChatFragment
) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {

    override fun invoke(
        listCreate: List<NeSubMessage>,
        tempMessageId: String?,
        message: NeMessage?
    ) {
        Logger.d("Upload Audio Success")

        fragment.callBackSuccessMessage(
            listCreate,
            tempMessageId,
            message
        )
    }
}

/*
 * Wraps the chat fragment's success handler as a three-argument callback. A send operation can
 * then report its resulting sub-messages, type string and message without holding a reference to
 * the fragment's method.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

/**
 * Success callback for a sticker-like message; arguments pass through unchanged.
 */
internal class LikeStickerSentCallback(
    private val fragment: BaseChatFragment
) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
    public override fun invoke(
        neSubMessages: List<NeSubMessage>,
        type: String?,
        neMessage: NeMessage?
    ) {
        fragment.callBackSuccessMessage(neSubMessages, type, neMessage)
    }
}

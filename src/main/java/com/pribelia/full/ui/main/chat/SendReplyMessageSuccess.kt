/*
 * Success callback for a reply that hands the media list, caption and possibly null message to
 * callBackSuccessMessage without changes, the same path used after a plain send or a forward.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class SendReplyMessageSuccess(
    private val fragment: BaseChatFragment,
) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
    override fun invoke(
        mediaList: List<NeSubMessage>,
        caption: String?,
        message: NeMessage?,
    ) {
        fragment.callBackSuccessMessage(mediaList, caption, message)
    }
}

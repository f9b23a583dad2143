/*
 * Success callback for a plain send that forwards the media list, caption and possibly null
 * message directly to the fragment's callBackSuccessMessage, so send, reply and forward successes
 * are all handled the same way.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class SendMessageSuccess(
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

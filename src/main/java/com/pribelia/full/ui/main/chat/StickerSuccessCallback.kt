/*
 * Sticker-send success callback that passes the sub-messages, temp id and message straight to the
 * fragment's callBackSuccessMessage, the same handler VoiceSuccessCallback calls.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

class StickerSuccessCallback(private val fragment: BaseChatFragment) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
    override fun invoke(list: List<NeSubMessage>, tempId: String?, m: NeMessage?) {
        fragment.callBackSuccessMessage(list, tempId, m)
    }
}

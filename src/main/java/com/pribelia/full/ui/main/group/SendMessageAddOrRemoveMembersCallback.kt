package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.CallbackResult

/**
 * Both outcomes are ignored, so the member notification reports nothing back.
 */
class SendMessageAddOrRemoveMembersCallback : CallbackResult<Message> {
    override fun callBackSuccess(result: Message) {
    }

    override fun callBackError(message: String?) {
    }

}

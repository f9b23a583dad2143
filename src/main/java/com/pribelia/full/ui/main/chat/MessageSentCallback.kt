/*
 * Wraps the chat fragment's success handler as a Function3 that send operations call with the
 * resulting sub-message list, a nullable string and the nullable message.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

import kotlin.jvm.functions.Function3

class MessageSentCallback(
    private val fragment: BaseChatFragment
) : Function3<MutableList<NeSubMessage>, String?, NeMessage?, Unit> {
    override fun invoke(
        list: MutableList<NeSubMessage>,
        s: String?,
        message: NeMessage?
    ) {
        // The arguments are passed on unchanged: the message list, the string and the message.
        fragment.callBackSuccessMessage(list, s, message)
    }
}

/*
 * Stores a success callback together with its three arguments; invokeSuspend later passes the
 * sub-messages, temporary message id and message to it unchanged.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class CreateMessageSuccessCallback(
    private val callbackSuccess: (List<NeSubMessage>, String, NeMessage) -> Unit,
    private val listSubMessages: List<NeSubMessage>,
    private val tempMessageId: String,
    private val neMessageMap: NeMessage
) {
        fun invokeSuspend() {
            callbackSuccess.invoke(listSubMessages, tempMessageId, neMessageMap)
        }
}

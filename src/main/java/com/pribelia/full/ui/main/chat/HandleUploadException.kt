/*
 * Handles an upload that ended with an exception. It posts the temporary id, records the message
 * as failed with an UploadExceptionAction, and reports the exception's message. The cast requires
 * a ResultData.Exception.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message

suspend fun ChatViewModel.handleUploadException(
    result: ResultData<Message>,
    callbackError: (String?, String) -> Unit, tempMessageId: String
) {
    modifyMessage.postEvent(tempMessageId)
    messageRepository.createMessageFailed(
        tempMessageId, UploadExceptionAction(result, callbackError, tempMessageId)
    )
    callbackError.invoke((result as ResultData.Exception).exception?.message, tempMessageId)
}

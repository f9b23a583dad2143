/*
 * Handles a failed upload result. It posts the temporary id, records the message as failed with an
 * UploadFailedAction, and reports the failure message. The cast requires a ResultData.Failed.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message

suspend fun ChatViewModel.handleUploadFailed(
    result: ResultData<Message>,
    callbackError: (String?, String) -> Unit, tempMessageId: String
) {
    modifyMessage.postEvent(tempMessageId)
    messageRepository.createMessageFailed(
        tempMessageId, UploadFailedAction(result, callbackError, tempMessageId)
    )
    callbackError.invoke(
        (result as ResultData.Failed).message, tempMessageId
    )
}

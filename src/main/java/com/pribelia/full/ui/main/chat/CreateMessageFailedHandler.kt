package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.CoroutineScope

internal class CreateMessageFailedHandler(
    private val viewModel: ChatViewModel,
    private val tempMessageId: String,
    private val callbackError: (String?, String?) -> Unit,
    private val result: ResultData<Message>,
) {
    /**
     * Posts the modify event before marking the message failed, and reports the error only from
     * the repository's completion block.
     */
    suspend fun CoroutineScope.run() {
        viewModel.modifyMessage.postEvent(tempMessageId)
        viewModel.messageRepository.createMessageFailed(tempMessageId) {
            // The cast assumes the result is ResultData.Failed; any other subtype throws
            // ClassCastException here.
            callbackError.invoke(
                (result as ResultData.Failed).message,
                tempMessageId
            )
        }
    }
}

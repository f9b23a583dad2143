package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.CoroutineScope

internal class CreateMessageExceptionHandler(
    private val viewModel: ChatViewModel,
    private val tempMessageId: String,
    private val callbackError: (String?, String?) -> Unit,
    private val result: ResultData<Message>
) {
    /**
     * Same order as the failed path: post the modify event, mark the temporary message failed,
     * then report.
     */
    suspend fun CoroutineScope.run() {
        viewModel.modifyMessage.postEvent(tempMessageId)
        viewModel.messageRepository.createMessageFailed(
            tempMessageId
        ) {
            // Assumes ResultData.Exception; a null exception yields a null error text, not a
            // crash.
            callbackError.invoke(
                (result as ResultData.Exception).exception?.message,
                tempMessageId
            )
        }
    }

}

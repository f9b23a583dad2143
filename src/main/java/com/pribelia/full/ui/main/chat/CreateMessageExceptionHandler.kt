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
     * Same order as the failed path: mark the temporary message failed and report, then post the
     * modify event and reload the list.
     */
    suspend fun CoroutineScope.run() {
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
        viewModel.modifyMessage.postEvent(tempMessageId)
        viewModel.getListMessage()
    }

}

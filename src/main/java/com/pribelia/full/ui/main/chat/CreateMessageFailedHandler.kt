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
     * Marks the message failed before posting the modify event and reloading the list, so the row
     * shows -1 as the database has it even when a list read before the mark (a group update's
     * reload) is shown after the event. The error is reported from the repository's completion
     * block.
     */
    suspend fun CoroutineScope.run() {
        viewModel.messageRepository.createMessageFailed(tempMessageId) {
            // The cast assumes the result is ResultData.Failed; any other subtype throws
            // ClassCastException here.
            callbackError.invoke(
                (result as ResultData.Failed).message,
                tempMessageId
            )
        }
        viewModel.modifyMessage.postEvent(tempMessageId)
        viewModel.getListMessage()
    }
}

/*
 * Sends a pin request for one message over the socket and, once the server confirms the pin,
 * notifies the group and resyncs its pinned-message list; every other outcome shows a failure
 * message.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.socket.request.PinMessageRequest
import com.pribelia.lite.util.CallbackResult

suspend fun ChatViewModel.updatePinMessageAndSync(messageId : Long ,groupId : Long , orderId : Long , neGroup : NeGroup , neMessage: NeMessage , callbackResult: CallbackResult<NeGroup>) {
    val pinMessageRequest = PinMessageRequest(messageId, groupId, orderId)
    val response = socketRepository.getIOSocket.pinMessage(pinMessageRequest)
    when (response) {
        is ResultData.Success -> {
            // A missing result is ignored
            val isPinned = response.data as Boolean?
            if (isPinned != null) {
                // A false result shows only the generic failure. callbackResult is reached solely
                // through the sync below, so it never fires for a declined or failed pin.
                if (isPinned) {

                    sendMessageNotifyPinMessage(neGroup, neMessage)

                    syncListPinMessages(
                        groupId,
                        PinMessageSuccessCallback(callbackResult)
                    )
                } else {
                    showFailureMessage()
                }
            }
        }

        is ResultData.Failed -> {
            showFailureMessage(response.message)
        }

        else -> {
            showFailureMessage()
        }
    }
}

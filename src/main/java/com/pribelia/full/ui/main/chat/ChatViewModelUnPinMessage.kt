/*
 * Asks the socket to unpin a message in a group and reports the result through callbackResult. A
 * confirmed unpin sends an unpin notification, then refreshes the pinned list and hands that group
 * to the caller. A null answer, a refusal, a failed call or any other result ends in
 * callBackError.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.socket.request.PinMessageRequest
import com.pribelia.lite.util.CallbackResult

internal suspend fun ChatViewModel.unPinMessageBody(
    messageId: Long,
    groupId: Long,
    callbackResult: CallbackResult<NeGroup>,
    neGroup: NeGroup,
    neMessage: NeMessage,
) {
    when (val response =
        socketRepository.getIOSocket.unPinMessage(PinMessageRequest(messageId, groupId))) {
        is ResultData.Success -> {
            // A success that carries no boolean is reported as an error without showing any
            // failure message.
            val isSuccess = response.data
            if (isSuccess == null) {
                callbackResult.callBackError()
                return
            }
            if (isSuccess) {
                sendMessageNotifyUnpinMessage(neGroup, neMessage)
                // callBackSuccess runs only when syncListPinMessages calls this lambda, and it
                // receives the group that call supplies.
                syncListPinMessages(groupId) {
                    callbackResult.callBackSuccess(it)
                }
            } else {
                // A refused unpin shows a message and is reported to the caller as an error.
                showFailureMessage()
                callbackResult.callBackError()
            }
        }

        is ResultData.Failed -> {
            // The failure message is both shown and passed to the caller.
            showFailureMessage(response.message)
            callbackResult.callBackError(response.message)
        }

        else -> {
            showFailureMessage()
            callbackResult.callBackError()
        }
    }
}

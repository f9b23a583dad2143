/*
 * Sends one pin request over the socket for a message at a given position in a batch, then reports
 * the outcome through the callback. A true result starts a pinned-list sync only for the last
 * index of listPin, so earlier calls in the batch report nothing. A false result, a Failed result
 * or any other result shows a failure message and signals an error.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.PinMessageRequest
import com.pribelia.lite.util.CallbackResult

internal suspend fun ChatViewModel.editPinMessages(
    messageId: Long,
    groupId: Long,
    index: Int,
    callbackResult: CallbackResult<NeGroup>,
    listPin: List<*>
) {
    // The position is sent as a Long. With a listPin of three items, only the call with index 2
    // leads to a sync.
    val request = PinMessageRequest(messageId, groupId, index.toLong())
    val pinMap = socketRepository.getIOSocket.pinMessage(request)
    when (pinMap) {
        is ResultData.Success -> {
            // A null payload skips both branches, so neither callback fires.
            val pinMapSucceed = pinMap.data as Boolean?
            pinMapSucceed?.let {
                if (pinMapSucceed) {
                    // Refresh the pinned list only after the last pin request
                    if (index == listPin.lastIndex) {
                        syncListPinMessages(
                            groupId
                        ) {
                            callbackResult.callBackSuccess(
                                it
                            )
                        }
                    }
                } else {
                    showFailureMessage()
                    callbackResult.callBackError()
                }

            }
        }
        is ResultData.Failed -> {
            // The Failed message goes both to the shown failure and to the callback.
            showFailureMessage(pinMap.message)
            callbackResult.callBackError(pinMap.message)
        }
        else -> {
            showFailureMessage()
            callbackResult.callBackError()
        }
    }

}

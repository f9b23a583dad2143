/*
 * Status 13 posts a delete event and marks the retry failed; any other status posts a modify event
 * and records a creation failure.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData

suspend fun ChatViewModel.retryMessageCallbackFailedLaunch(result: ResultData<*>, messageId: String, callbackError: (Boolean, String?, String) -> Unit){
    // Callers must pass a Failed result, or this cast throws.
    if ((result as ResultData.Failed<*>).status == 13) {
        deleteMessage.postEvent(messageId)
        messageRepository.retryMessageFail(messageId, retryMessageFailCallback(callbackError, result, messageId))
    } else {
        modifyMessage.postEvent(messageId)
        messageRepository.createMessageFailed(messageId, createMessageFailedCallback(callbackError, result, messageId))
    }
}

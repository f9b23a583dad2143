/*
 * Handles an upload error according to its cancel flag: it posts a UI event for the message, then
 * notifies the repository and hands it a wrapper that reports the same flag to callbackError.
 */
package com.pribelia.full.ui.main.chat

class RetryMessageErrorLaunch(
    private val isCancel: Boolean?,
    private val chatViewModel: ChatViewModel,
    private val messageId: String,
    private val callbackError: (Boolean, String?, String) -> Unit,
    private val error: String?
) {
    suspend fun run() {
        // A null flag drops the error, so no event is posted and the wrapper is never created.
        val isFromCancel = isCancel ?: return
        if (!isFromCancel) {
            chatViewModel.modifyMessage.postEvent(messageId)
            chatViewModel.messageRepository.createMessageFailed(messageId, RetryMessageErrorFalse(callbackError, error, messageId))
        } else {
            chatViewModel.deleteMessage.postEvent(messageId)
            chatViewModel.messageRepository.retryMessageFail(messageId, RetryMessageErrorTrue(callbackError, error, messageId))
        }
    }
}

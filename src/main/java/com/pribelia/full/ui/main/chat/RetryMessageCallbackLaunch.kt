/*
 * Posts a delete event for the message, then marks its retry failed with the after-delete
 * callback.
 */
package com.pribelia.full.ui.main.chat

suspend fun ChatViewModel.retryMessageCallbackLaunch(
    messageId: String, callbackError: (Boolean, String?, String) -> Unit
) {
    deleteMessage.postEvent(messageId)
    messageRepository.retryMessageFail(
        messageId,
        retryMessageFailCallbackAfterDelete(callbackError, messageId)
    )
}

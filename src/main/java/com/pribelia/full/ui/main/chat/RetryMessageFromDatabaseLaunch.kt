/*
 * After a half-second pause, retries each failed message of the current group for this user,
 * skipping ids in the uploading list.
 */
package com.pribelia.full.ui.main.chat

import android.content.Context
import kotlinx.coroutines.delay

suspend fun ChatViewModel.retryMessageFromDatabaseLaunch(
    listUploadingMessages: List<String>,
    context: Context,
    callbackError: (Boolean, String?, String) -> Unit,
    callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
    callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit
) {
    delay(500)
    val listFailedMessage = messageRepository.getFailMessageByGroupId(neGroup?.id, socketRepository.getUserId)

    listFailedMessage.forEach {
        // Ids still in the uploading list are skipped, so a message already being sent is not
        // retried a second time.
        if (!listUploadingMessages.contains(it.messageId)){
            retryMessage(it, context, callbackError, callbackCompressProgress, callbackUploadProgress)
        }
    }
}

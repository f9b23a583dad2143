package com.pribelia.full.ui.main.chat

import android.content.Intent
import android.os.Build

import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.worker.location.ForegroundOnlyLocationService
import com.pribelia.lite.socket.request.DeleteMessageRequest
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.withContext

/**
 * Sends the delete over the socket; the callback fires on the main thread on failure, or on
 * success only once the local copy is gone.
 */
internal suspend fun ChatViewModel.deleteMessageAndNotify(
    deleteMessageRequest: DeleteMessageRequest,
    callbackResult: CallbackResult<Any?>?,
    messageId: String,
) {
    val result = getIOSocket.deleteMessage(deleteMessageRequest)
    when (result) {
        is ResultData.Success -> {
            handleDeleteMessageResult(result.data, messageId, callbackResult)
        }

        is ResultData.Failed -> {
            withContext(getPostExecutionThread.main) { callbackResult?.callBackError(result.message) }
        }

        else -> {
            withContext(getPostExecutionThread.main) { callbackResult?.callBackError() }
        }
    }
}

internal suspend fun ChatViewModel.handleDeleteMessageResult(
    isDeleted: Boolean?,
    messageId: String,
    callbackResult: CallbackResult<Any?>?,
) {
    // A null or false result means the server kept the message, so local state stays as is and no
    // callback fires.
    if (isDeleted == null || !isDeleted) return

    val message = messageRepository.getMessageUsingId(messageId)
    // Type 15 is a live location message: stop sharing before removing it
    if (message?.messageType == 15) {
        Logger.e("stop ForegroundOnlyLocationService")
        // Live location must stop before the row is removed, while the message can still be looked
        // up.
        stopLiveLocation(neGroup?.id.orEmpty(), messageId, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Utils.getApp()
                .sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }

        Utils.getApp().stopService(Intent(Utils.getApp(), ForegroundOnlyLocationService::class.java))
    }

    // Events, file cleanup and the success callback run only if the local row was actually
    // removed.
    if (messageRepository.removeMessage(messageId)) {
        // Encrypted attachment files are deleted on the IO dispatcher to keep disk work off the
        // caller's thread.
        withContext(getPostExecutionThread.io) {
            groupRepository.deleteEncryptedFilesInMessage(messageId)
        }
        deleteMessage.postEvent(messageId)
        // The callback closes the actions sheet, which pops the back stack: main thread only.
        withContext(getPostExecutionThread.main) { callbackResult?.callBackSuccess(messageId) }
    }
}

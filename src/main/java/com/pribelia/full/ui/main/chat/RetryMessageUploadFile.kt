/*
 * Wraps the step after compression in a callback that starts the upload. Each call logs the
 * compressed path and launches a RetryMessageUploadFileCoroutine with isFile, the message id and
 * callbackError.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import kotlinx.coroutines.launch

class RetryMessageUploadFile(
    private val model: ChatViewModel,
    private val messageId: String,
    private val callbackError: (Boolean, String?, String) -> Unit
) : (Boolean, String) -> Unit {

    override fun invoke(isFile: Boolean, compressPath: String) {
        Logger.d("processForUploadMediaMessage - uploadFile - $compressPath")
        // invoke returns at once. The upload runs on io with handlerError inside viewModelScope,
        // so it stops if that scope is cancelled.
        model.viewModelScope.launch(
            context = model.getPostExecutionThread.io + model.handlerError,
            block = {
                RetryMessageUploadFileCoroutine(
                    isFile,
                    model,
                    messageId,
                    callbackError,
                    compressPath
                ).execute()
            }
        )
    }
}

/*
 * Wraps an upload result as a function object. Each call launches a coroutine in the context made
 * from model.getPostExecutionThread.io plus model.handlerError. That coroutine refreshes the
 * temporary message from the stored entity, then reports the error text and temporary ID through
 * callbackError.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.launch

// Upload error callback: refreshes the temporary message in the UI, then forwards the error.
internal class UploadPhotoLiveLocationCallback(
    private val model: ChatViewModel,
    private val tempMessageId: String,
    private val dbMessageEntity: DbMessageEntity,
    private val callbackSuccess: (positionInList: List<NeSubMessage>, dbGroupMessageId: String?, tempMessage: NeMessage?) -> Unit,
    private val callbackError: (error: String?, tempMessageId: String) -> Unit
) : (Boolean?, String?) -> Unit {
    /**
     * isSuccess is never read, so every call runs the refresh and then callbackError, whatever its
     * value.
     */
    override fun invoke(isSuccess: Boolean?, error: String?) {
        val context = model.getPostExecutionThread.io + model.handlerError
        model.viewModelScope.launch(context) {
            Logger.d("processForUploadMediaMessage - uploadFile - callbackError")
            model.actionUpdateTempMessageToUi(
                tempMessageId,
                dbMessageEntity,
                callbackSuccess
            )
            // This runs only after actionUpdateTempMessageToUi returns, so the UI refresh comes
            // before the error report. If that call throws, callbackError is skipped.
            callbackError(error, tempMessageId)
        }
    }
}

/*
 * Handles a failed or cancelled media upload on the view model's IO dispatcher with its error
 * handler. A cancel removes the temp message from the screen and passes it to retryMessageFail;
 * any other failure marks it modified and records it through createMessageFailed. In both cases
 * the caller's callbackError runs only from inside the repository callback.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import kotlinx.coroutines.launch

internal class UploadMediaCallbackError(
    private val viewModel: ChatViewModel,
    private val tempMessageId: String,
    private val callbackError: (canRetry: Boolean, errorMessage: String?, tempMessageId: String) -> Unit,
) : (Boolean?, String?) -> Unit {

    override fun invoke(isCancel: Boolean?, error: String?) {
        Logger.d("processForUploadMediaMessage - uploadFile - callbackError - isCancel = $isCancel")
        viewModel.viewModelScope.launch(
            viewModel.getPostExecutionThread.io.plus(viewModel.handlerError)
        ) {
            // A null flag ends the coroutine with no UI event and no callback at all.
            val cancel = isCancel ?: return@launch
            if (cancel) {
                viewModel.deleteMessage.postEvent(tempMessageId)
                viewModel.messageRepository.retryMessageFail(tempMessageId) {
                    callbackError.invoke(cancel, error, tempMessageId)
                }
            } else {
                viewModel.modifyMessage.postEvent(tempMessageId)
                viewModel.messageRepository.createMessageFailed(tempMessageId) {
                    callbackError.invoke(cancel, error, tempMessageId)
                }
            }
        }
    }
}

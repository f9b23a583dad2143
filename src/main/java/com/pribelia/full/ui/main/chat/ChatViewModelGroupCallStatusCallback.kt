/*
 * Turns a Boolean CallbackResult into groupCallStatus events, posting each outcome from a
 * coroutine in viewModelScope on the io context with handlerError.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.launch

internal class ChatViewModelGroupCallStatusCallback(
    private val model: ChatViewModel,
) : CallbackResult<Boolean> {
    override fun callBackSuccess(result: Boolean) {
        model.viewModelScope.launch(
            context = model.viewModelContext(model.getPostExecutionThread.io) + model.handlerError
        ) {
            model.groupCallStatus.postEvent(result)
        }
    }

    override fun callBackError(apiError: String?) {
        model.viewModelScope.launch(
            context = model.viewModelContext(model.getPostExecutionThread.io) + model.handlerError
        ) {
            // Errors post false and drop apiError, so observers see a failure the same as a false
            // status.
            model.groupCallStatus.postEvent(false)
        }
    }
}

/*
 * Share action for one message: if a message was given, it runs shareMessage in the view model's
 * scope on the IO dispatcher with its error handler; otherwise it reports an error through the
 * callback.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.launch

internal class ChatViewModelActionShare(
    private val neMessage: NeMessage?,
    private val callbackResult: CallbackResult<Boolean>,
    private val model: ChatViewModel
) : (NavController) -> Unit {
    override fun invoke(p1: NavController) {
        neMessage?.let {
            model.viewModelScope.launch(this.model.getPostExecutionThread.io + model.handlerError) {
                model.shareMessage(it)
            }
            // Success is reported as soon as the coroutine is launched, before shareMessage has
            // finished, so true only means a share was started.
            callbackResult.callBackSuccess(true)
        } ?: run {
            callbackResult.callBackError()
        }
    }
}

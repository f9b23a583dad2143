/*
 * Handles socket message-delete events and ignores null events. For a qualifying deletion, it
 * removes the stored message and resyncs groups on the view model's IO dispatcher with its error
 * handler. It then posts the message to messageDelete observers.
 */
package com.pribelia.full.ui.main

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SocketDeleteMessageCollector(private val viewModel: MainSdkViewModel) :
    FlowCollector<Message?> {
    override suspend fun emit(message: Message?) {
        if (message == null) return

        if (viewModel.isShowLog) Logger.d("socketDeleteMessage = $message")
        // Status 4 is always removed; otherwise only when the current user is among the deleted uins
        if (message.status == 4L || message.deletedUins?.contains(
                viewModel.getUserId
            ) == true
        ) {
            // The removal runs in its own coroutine, so messageDelete can be posted before the
            // stored message is actually gone.
            viewModel.viewModelScope.launch(viewModel.getPostExecutionThread.io + viewModel.handlerError) {
                viewModel.messageRepository.removeMessage(message.messageId)
                viewModel.netAloSdkCore.syncGroup()
            }

            viewModel.messageDelete.postEvent(message)

        }
    }
}

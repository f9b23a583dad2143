/*
 * Posts each socket Message to messageUpdate, then merges its receiver and seen uins into the
 * stored message with the same id and syncs that entity back.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.flow.FlowCollector

class SocketUpdateMessageCollector<T>(private val viewModel: MainSdkViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not a Message are dropped silently, since T is unconstrained.
        val message = value as? Message ?: return
        Logger.e("socketUpdateMessage==$message")
        viewModel.messageUpdate.postEvent(message)

        // A missing id or stored row ends here, after the event has already been posted.
        val messageId = message.messageId ?: return
        val entity = viewModel.getDbManager.getMessageById(messageId) ?: return

        message.receivedUins?.let { newList ->
            val currentList = entity.messageReceives
            // Only uins absent from the stored list are appended; for example, stored [1,2] and
            // new [2,3] gives [1,2,3].
            val listAdded = newList.filter { newUin ->
                currentList.none { it == newUin }
            }
            if (listAdded.isNotEmpty()) {
                currentList.addAll(listAdded)
            }
        }

        message.seenUins?.let { newList ->
            val currentList = entity.messageSeens
            val listAdded = newList.filter { newUin ->
                currentList.none { it == newUin }
            }
            if (listAdded.isNotEmpty()) {
                currentList.addAll(listAdded)
            }
        }

        viewModel.getDbManager.syncMessage(entity)
    }
}

/*
 * Maps a stored message entity to a UI message, marks it failed if asked, and delivers it as a
 * one-item list to a callback on the main dispatcher.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.actionUpdateTempMessageToUi(
    dbMessageEntity: DbMessageEntity,
    isFalse: Boolean,
    tempMessageId: String?,
    callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit
) {
    val sendingMessage = mutableListOf<NeSubMessage>()
    val changeStatusMessage =
        messageRepository.mapMessageDBToUi(dbMessageEntity)
    if (isFalse) {
        // Status -1 is written to the mapped object itself, so when a temp id is given the
        // callback's third argument carries it too.
        changeStatusMessage.status = -1
    }
    sendingMessage.add(0, NeSubMessage(changeStatusMessage))
    withContext(getPostExecutionThread.main) {
        // With a temp id the callback gets the list, the id and the message; without one it gets
        // the list and two nulls.
        tempMessageId?.let { tempId ->
            callbackSuccess.invoke(
                sendingMessage,
                tempId,
                changeStatusMessage
            )
        } ?: kotlin.run {
            callbackSuccess.invoke(
                sendingMessage,
                null,
                null
            )
        }
    }
}

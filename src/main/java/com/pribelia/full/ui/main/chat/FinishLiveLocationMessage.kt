/*
 * Completes a sent live-location message. It maps the stored database message to its UI form,
 * marks it with status 1, and saves it in the persisted live-location list, replacing any entry
 * for the same group so each group keeps one entry. For secret chats, the file stored under the
 * temporary id is renamed to the server's message id. The foreground location service is then
 * started if needed, and success is reported last with the temporary id and the new message.
 */
package com.pribelia.full.ui.main.chat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.pribelia.full.worker.location.ForegroundOnlyLocationService
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.FileUtils

fun ChatViewModel.finishLiveLocationMessage(
    dbMessageEntity: DbMessageEntity,
    tempMessageId: String,
    socketMessage: Message,
    callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    listSubMessages: List<NeSubMessage>,
    neMessage: NeMessage
) {
    val newMessage = messageRepository.mapMessageDBToUi(dbMessageEntity)
    newMessage.status = 1L
    // When the stored list is null the chain yields null, and the run branch writes a one-item
    // list; otherwise a mutable copy is filtered, appended to and written back.
    getPreferences.messagesLiveLocation?.toMutableList()?.apply {
        removeAll { removeMessage -> removeMessage.groupId == neMessage.groupId }
        add(newMessage)
    }?.let {
        getPreferences.messagesLiveLocation = it
    } ?: kotlin.run {
        getPreferences.messagesLiveLocation = listOf(newMessage)
    }
    neGroup?.let { group ->
        if (group.isSecretChat == true) {
            com.blankj.utilcode.util.FileUtils.rename(
                "${FileUtils.getSecretFolderPath()}/$tempMessageId",
                socketMessage.messageId
            )
        }
    }
    val manager =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var isLiveLocationServiceRunning = false
    // Scans running services by class name so that a start request is sent only when the location
    // service is not already running.
    for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(
        Int.MAX_VALUE
    )) {
        if (ForegroundOnlyLocationService::class.java.name == service.service.className) {
            isLiveLocationServiceRunning = true
        }
    }
    if (!isLiveLocationServiceRunning) {
         application.startService(
            Intent(
                application, ForegroundOnlyLocationService::class.java
            )
        )
    }
    callbackSuccess.invoke(listSubMessages, tempMessageId, newMessage)
}

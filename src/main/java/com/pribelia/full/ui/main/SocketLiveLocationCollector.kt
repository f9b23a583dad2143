/*
 * Processes incoming live-location messages from the socket. Each message is stored, mapped to UI
 * form and routed to the receive, update or SOS events. It may then be queued as a one-off
 * local-notification job and is finally forwarded to the SDK event channel. When every stored live
 * location has expired, it also stops the foreground location service and empties the stored list.
 */
package com.pribelia.full.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.worker.location.ForegroundOnlyLocationService
import com.pribelia.full.worker.message.MessageWorker
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

@SuppressLint("RestrictedApi")
internal class SocketLiveLocationCollector(private val viewModel: MainSdkViewModel) :
    FlowCollector<Message?> {

    override suspend fun emit(message: Message?) {
        val messageData = message ?: return

        val messageDb = viewModel.messageRepository.mapMessageSKToDb(messageData)
        // If the database update yields null, the message is dropped: no events, notification,
        // expiry check or forwarding happen.
        val messageEntity = viewModel.getDbManager.updateMessageDb(messageDb) ?: return
        val messageUi = viewModel.messageRepository.mapMessageDBToUi(messageEntity)
        // Status 0 from another user counts as a newly received message; anything else, including
        // the user's own status-0 messages, goes to messageLiveLocationUpdate.
        if (messageUi.attachment?.liveLocation?.statusLiveLocation == 0 && messageUi.owner?.id != viewModel.getPreferences.getUserId) {
            viewModel.messageReceive.postEvent(messageUi)

            // Update seen of messages
            val groupId = messageDb.messageGroupId
            val messageId = messageDb.messageId
            if (groupId != null && messageId != null) {
                // Seen status 3 is sent when the group is the one currently open in
                // NetAloSDK.activeGroup, otherwise 2.
                viewModel.updateSeenForLatestMessage(
                    groupId, messageId,
                    if (groupId == NetAloSDK.activeGroup) 3 else 2
                )
            }
        } else {
            viewModel.messageLiveLocationUpdate.postEvent(messageUi)
        }

        // This check is independent of the branch above, so an SOS message is also posted to the
        // receive or update event.
        if (messageUi.attachment?.liveLocation?.isSos == true) {
            viewModel.messageSosLiveLocationUpdate.postEvent(messageUi)
        }

        // Local notifications are only considered for status 0 or 2, and only when the SDK core
        // allows one for this message.
        if (messageUi?.attachment?.liveLocation?.statusLiveLocation == 0 || messageUi.attachment?.liveLocation?.statusLiveLocation == 2) {
            if (viewModel.netAloSdkCore.isShowLocalNotification(messageUi)) {
                val context = Utils.getApp()
                val workManager = WorkManagerImpl.getInstance(context)
                val data = workDataOf(
                    "KEY_DATA" to viewModel.messageRepository.mapMessageToFcm(
                        messageUi,
                    ),
                )
                // Retries back off exponentially from WorkManager's minimum delay, and the empty
                // Constraints builder adds no running conditions.
                val workRequest = OneTimeWorkRequestBuilder<MessageWorker>().setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    WorkRequest.MIN_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                ).setInputData(data).setConstraints(
                    Constraints.Builder().build()
                ).build()
                workManager.enqueue(workRequest)
            }
        }

        var isExpiredAllMessage = true
        // A null or empty stored list leaves the flag true, so the service is stopped; the loop
        // ends at the first unexpired entry.
        for (liveMessage in viewModel.getPreferences.messagesLiveLocation.orEmpty()) {
            val endTime = liveMessage.attachment?.liveLocation?.endTimeLocation?.toLongOrNull()
            if (!AppUtils.checkLiveLocationIsExpired(endTime)) {
                isExpiredAllMessage = false
                break
            }
        }

        if (isExpiredAllMessage) {
            viewModel.application.stopService(
                Intent(
                    viewModel.application,
                    ForegroundOnlyLocationService::class.java
                )
            )
            // The list is replaced by an empty copy, while a null list stays null.
            viewModel.getPreferences.messagesLiveLocation =
                viewModel.getPreferences.messagesLiveLocation?.toMutableList()
                    ?.apply { clear() }
        }

        Logger.e("receiveLocationUpdate==$messageUi")
        // Every non-null message that survived the database update reaches this forwarding,
        // whichever branches ran above.
        viewModel.netAloSdkCore.getNetAloEvent().send(messageUi)

    }
}

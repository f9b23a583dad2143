package com.pribelia.full.ui.sdk

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.worker.call.CallWorker
import com.pribelia.full.worker.message.MessageWorker
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

/**
 * Collects socket messages of any T, but only Message values are handled.
 */
class SocketMessageCollector<T>(private val core: NetAloSdkCore) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Message, or is null, is dropped without a trace; so is a message
        // whose groupId is missing or not numeric.
        val message = value as? Message ?: return
        val groupId = message.groupId?.toLongOrNull() ?: return
        val msgDb = core.messageRepository.mapMessageSKToDb(message)
        Logger.e("socketMessage -> handleMessage : $message")

        val newMessage = core.messageRepository.mapMessageDBToUi(msgDb)
        core.getPreferences.isAudioOnlyJitsi =
            newMessage.attachment?.callGroup?.mediaType == 1
        Logger.e("socketMessage:neMessage=${newMessage}")
        // Status 5 is used when the current user sent the message or its group is open on screen,
        // otherwise 4; the seen value sent below depends on it, 3 for status 5 and 2 otherwise.
        message.status = when {
            newMessage.owner?.id == core.getPreferences.getUserId ||
                    NetAloSDK.activeGroup == message.groupId -> 5L

            else -> 4L

        }
        val groupDb = core.groupRepository.getGroupDbById(groupId.toString())

        val isUnreadGroup: Boolean
        when (groupDb) {
            null -> {
                // Group is not stored locally yet: save it first, then use the stored group
                val dataGroup = Group(groupId = groupId)
                // If the group cannot be stored, the message is dropped here: it is neither
                // inserted nor notified.
                val group = core.updateGroupToDB(dataGroup) ?: return
                // A group counts as unread only when it is not the active group and its owner is
                // someone else; in every other case the latest message is marked seen right away.
                isUnreadGroup = when {
                    group.id != NetAloSDK.activeGroup -> {
                        group.owner?.id != core.getPreferences.getUserId
                    }

                    else -> false
                }.also {
                    if (!it) {
                        msgDb.messageId?.let { messageId ->
                            core.updateSeenForLatestMessage(
                                groupId = group.id,
                                messageId = messageId,
                                status = if (message.status == 5L) 3 else 2
                            )
                        }

                    }
                }

            }

            else -> {
                // For a group already stored, unread is judged from the message's own group and
                // owner rather than the group record.
                isUnreadGroup = when {
                    msgDb.messageGroupId != NetAloSDK.activeGroup -> {
                        msgDb.messageOwnerId != core.getPreferences.getUserId
                    }

                    else -> false
                }.also {
                    if (!it) {
                        msgDb.messageId?.let { messageId ->
                            core.updateSeenForLatestMessage(
                                groupId = msgDb.messageGroupId,
                                messageId = messageId,
                                status = if (message.status == 5L) 3 else 2
                            )
                        }
                    }
                }
            }
        }

        val insertResult =
            core.messageRepository.insertLatestMessage(dbMessageEntity = msgDb, isIncreaseCount = isUnreadGroup)
        // The UI is refreshed only when the insert returns a result, and only for the two fragment
        // names matched here.
        if (insertResult != null) {
            when (NetAloSDK.fragmentDisplay) {
                "BASE_CHAT_FRAGMENT" -> {
                    core.messageReceive.postEvent(newMessage)
                }

                "GROUP_FRAGMENT" -> {
                    core.syncGroup()
                }

                else -> {}
            }
        }
        if (core.isShowLocalNotification(newMessage)) {
            if (core.isShowNotificationGroupCallInBackGround(newMessage)) {
                enqueueWork(
                    CallWorker::class.java,
                    core.convertNeMessageToCall(newMessage)
                )

            } else {
                // A call accepted by exactly one uin also posts its callId so other devices can
                // end their incoming-call screen.
                if (newMessage.attachment?.call?.acceptedUins?.size == 1) {
                    core.endIncomeCallMultiDevices.postEvent(
                        newMessage.attachment?.call?.callId
                    )
                }
                core.messageRepository.mapMessageToFcm(newMessage)?.let { enqueueWork(MessageWorker::class.java, it) }
            }

        }
    }

    // Schedules a one-off worker that receives [text] under "KEY_DATA"
    private fun enqueueWork(className: Class<out ListenableWorker?>, text: String) {
        val instance = WorkManagerImpl.getInstance(Utils.getApp())
        val data = Data.Builder()
            .put("KEY_DATA", text)
            .build()

        // The backoff delay is 0 ms and the constraints are empty, so the work can run at once.
        val myUploadWork = OneTimeWorkRequest.Builder(className)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 0, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .setConstraints(
                Constraints.Builder().build()
            )
            .build()
        instance.enqueue(myUploadWork)
    }


}

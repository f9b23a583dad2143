/*
 * Handles a deleted secret chat that arrives as a Group. When the view model allows it, a local
 * notification is built from the stored group, serialized to JSON and handed to MessageWorker
 * through WorkManager, and the group's encrypted files are deleted. Whatever that check returns,
 * the deletion event is posted and the group is removed from the database.
 */
package com.pribelia.full.ui.main

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.blankj.utilcode.util.SpanUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.full.worker.message.MessageWorker
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Group

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteSecretChatCollector<T>(private val viewModel: MainSdkViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        var groupDb: DbGroupEntity?
        if (value !is Group) {
            return
        }

        groupDb = viewModel.groupRepository.getGroupDBUsingId("${value.groupId}")

        // groupDb may be null here, and the check receives it as it is. The fields below then fall
        // back to 0 and an empty string.
        if (viewModel.isShowSecretChatLocalNotification(groupDb)) {


            val notification = FcmNotification()
            notification.type = 3
            notification.group_id = value.groupId
            notification.group_type = 1

            notification.mSenderUin = groupDb?.groupOwnerId ?: 0L
            notification.image = groupDb?.getDisplayAvatar ?: ""

            notification.setFcm()

            // The sender is the group owner. If no partner record matches that id, the
            // unknown-user string becomes the title.
            val partnerName = viewModel.getDbManager
                .getPartnerInfoById(notification.mSenderUin)?.getName
                ?: StringUtils.getString(R.string.unknown_user)

            notification.title = partnerName

            notification.name = notification.title

            notification.content = SpanUtils().append(StringUtils.getString(R.string.fcm_delete_secret_chat))
                .create().toString()

            val jsonSerializer = viewModel.jsonSerializer
            val body = jsonSerializer.asJson(notification, FcmNotification::class.java)

            // Hand the local notification over to MessageWorker
            val workManager = WorkManager.getInstance(Utils.getApp())
            // The JSON body goes to the worker as input data under the KEY_DATA key.
            val messageData = workDataOf("KEY_DATA" to body)

            // The request has exponential backoff and no constraints. WorkManager raises the
            // zero-millisecond delay to its own minimum.
            val messageWorker = OneTimeWorkRequestBuilder<MessageWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    0,
                    TimeUnit.MILLISECONDS
                )
                .setInputData(messageData)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .build()

            workManager.enqueue(messageWorker)


            viewModel.groupRepository.deleteEncryptedFilesInGroup(value.groupId.toString())
        }

        // The event is posted before the row is removed, and both steps run even when no stored
        // group was found.
        viewModel.deleteSecretGroup.postEvent(value.groupId)

        viewModel.removeGroupInDb("${value.groupId}")
    }
}

/*
 * Forwards an audio message into the current group. If checkGroupExitsInDb reports that the group
 * is missing, it creates the group through the API with the known member ids and saves it. It then
 * publishes the group and hands the forward back to sendForwardMessageAudio. Otherwise it builds a
 * temporary Message from the forwarded attachment and stores it in the database. Depending on the
 * stored result, it either sends that message over the socket or only shows it in the UI. Group
 * creation errors reach callbackError. Every other outcome goes through callbackSuccess or ends
 * silently.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.TimerSupport

class SendForwardMessageAudioCoroutine(
    private val viewModel: ChatViewModel,
    private val forwardAudio: NeMessage,
    private val groupId: String,
    private val callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    private val callbackError: (String, String) -> Unit,
) {
    suspend fun run() {
        // When no group is loaded, the type defaults to 3; it is only used for createGroup.
        val type = viewModel.neGroup?.type ?: 3
        if (!viewModel.checkGroupExitsInDb(viewModel.neGroup)) {
            val members = arrayListOf<Long>()
            // Only non-null member ids are kept, so a missing group or member list gives an empty
            // list.
            viewModel.neGroup?.members?.mapNotNull { it.id }?.let { members.addAll(it) }
            // call api
            val dataCreateGroup =
                viewModel.createGroup(type, members, "", "")
            // save to db
            val neGroup = saveCreatedGroup(dataCreateGroup)

            // A null group means creation failed or returned no Group, and the forward stops here
            // with no success callback.
            neGroup?.let {
                viewModel.neGroup = it
                viewModel.createGroupSuccess.postEvent(it)
                viewModel.sendForwardMessageAudio(
                    forwardAudio,
                    callbackSuccess,
                    callbackError
                )
            }
        } else {
            val senderName =
                viewModel.socketRepository.getUser?.getDisplayName
                    ?: StringUtils.getString(R.string.unknown_user)
            val senderAvatar =
                viewModel.socketRepository.getUser?.getDisplayAvatar ?: ""

            // The current nanosecond time plus one, as a string, becomes the temporary message id;
            // the socket send later reuses it as the nonce.
            val tempMessageId =
                (TimerSupport.nowNano() + 1).toString()

            // The forwarded attachment is serialized as NeAttachments JSON; without an attachment
            // nothing is stored or sent.
            val serverAttachment = if (forwardAudio.attachment != null) {
                viewModel.jsonSerializer.asJson(
                    forwardAudio.attachment!!,
                    NeAttachments::class.java
                )
            } else {
                null
            }

            // This return ends the forward without calling either callback.
            if (serverAttachment == null || !serverAttachment.isNotNull()) {
                return
            }


            val tempMessage = Message(
                attachments = serverAttachment,
                type = 3,
                messageId = tempMessageId,
                senderUin = viewModel.getUserId.toString(),
                groupId = groupId
            )
            val tempDbMessageEntity =
                viewModel.messageRepository.mapMessageSKToDb(tempMessage)
            // The insert returns a nullable Boolean. Null skips both branches. True sends the
            // message through the socket, and false only pushes the temporary message to the UI.
            viewModel.messageRepository.insertMessageAndUpdateGroup(
                tempDbMessageEntity,
                groupId,
                false
            )?.apply {
                if (this) {
                    viewModel.sendMessageToSocket(
                        groupId,
                        tempMessageId,
                        tempMessage,
                        senderName,
                        senderAvatar,
                        tempDbMessageEntity,
                        callbackSuccess
                    )
                } else {
                    viewModel.actionUpdateTempMessageToUi(
                        tempMessageId,
                        tempDbMessageEntity,
                        callbackSuccess
                    )
                }
            }
        }
    }

    /**
     * A Success holding a Group is saved and returned. Any other result gives null. A Failed
     * result calls callbackError with an empty second argument, but only when its message is
     * non-null; it is logged either way.
     */
    private suspend fun saveCreatedGroup(data: Any?): NeGroup? {
        when (data) {
            is ResultData.Success<*> -> {
                return (data.data as? Group)?.let {
                    viewModel.groupRepository.saveGroupToDB(it)
                }
            }
            is ResultData.Failed<*> -> {
                data.message?.let {
                    callbackError.invoke(
                        it,
                        ""
                    )
                }
                Logger.e("error = ${data.message}")
            }
            else -> {
            }
        }
        return null
    }
}

/*
 * Sends a temporary message over the socket as a CreateMessageRequest that uses the temporary id
 * as its nonce. If the server returns a Message, insertMessageAfterCreate stores it against the
 * temporary database entity. The temporary entity is then merged with the server's id, attachments
 * and timestamps for the UI. The merged message and the temporary id go to callbackSuccess so the
 * caller can replace the placeholder. A socket failure or a failed insert falls back to
 * actionUpdateTempMessageToUi, and any other result is only logged.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.FileUtils

class SendMessageToSocketCoroutine(
    private val tempMessage: Message,
    private val viewModel: ChatViewModel,
    private val groupId: String,
    private val tempMessageId: String,
    private val senderName: String,
    private val senderAvatar: String,
    private val tempDbMessageEntity: DbMessageEntity,
    private val callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
) {
    suspend fun run() {

        val type = tempMessage.type
        // The attachment string passes through handleSpecialChar with false before it is put into
        // the request.
        val attachments = StringUtils.handleSpecialChar(tempMessage.attachments, false)
        // Encryption follows the group's secret flag and is false when no group is loaded.
        val isSecretMessage = viewModel.neGroup?.isSecretChat ?: false
        val subMessage = CreateMessageRequest(
            groupId = groupId,
            type = type,
            version = 1,
            nonce = tempMessageId,
            senderName = senderName,
            senderAvatar = senderAvatar,
            attachments = attachments,
            isEncrypted = isSecretMessage,
        )
        Logger.d("sendMessageToSocket - :$subMessage")
        // CALL SOCKET
        when (val resultData = viewModel.getIOSocket.createMessage(subMessage)) {
            is ResultData.Success<*> -> {
                (resultData.data as? Message)?.let { message ->
                    viewModel.insertMessageAfterCreate(
                        tempMessageId, message, tempDbMessageEntity
                    )?.apply {
                        // A null messageId on the returned entity means the server message did not
                        // land in the database.
                        if (messageId != null) {
                            Logger.d("sendMessageToSocket - createMessage - callBackSuccess - insertMessageAfterCreate SUCCESS")
                            // In secret chats, the file saved under the temporary id in the secret
                            // folder is renamed to the server messageId.
                            if (viewModel.neGroup?.isSecretChat == true) {
                                com.blankj.utilcode.util.FileUtils.rename(
                                    "${FileUtils.secretFolderPath}/$tempMessageId",
                                    message.messageId
                                )
                            }

                            val neListMessage = arrayListOf<NeSubMessage>()
                            // The UI message starts from the temporary entity so its local content
                            // is kept. Status is then set to 1 and the server-side fields are
                            // copied over from the saved entity.
                            val neMessage = viewModel.messageRepository.mapMessageDBToUi(
                                tempDbMessageEntity
                            )
                            neMessage.status = 1L
                            val newNeMessage = viewModel.messageRepository.mapMessageDBToUi(this)
                            neMessage.id = newNeMessage.id
                            // The saved entity's attachment becomes serverAttachments, while the
                            // local attachment stays unchanged.
                            neMessage.serverAttachments = newNeMessage.attachment
                            neMessage.createAt = newNeMessage.createAt
                            neMessage.updateAt = newNeMessage.updateAt
                            val neSubMessage =
                                NeSubMessage(message = neMessage)
                            neListMessage.add(0, neSubMessage)
                            callbackSuccess.invoke(neListMessage, tempMessageId, neMessage)
                        } else {
                            // message not in db
                            Logger.d("sendMessageToSocket - createMessage - callBackSuccess - insertMessageAfterCreate FAIL:")
                            viewModel.actionUpdateTempMessageToUi(
                                tempMessageId, tempDbMessageEntity, callbackSuccess
                            )
                        }
                    }
                }
            }
            is ResultData.Failed -> {
                // A socket failure still reports through callbackSuccess with the temporary
                // message, not through an error path.
                Logger.d("sendMessageToSocket - createMessage - callBackError:")
                viewModel.actionUpdateTempMessageToUi(
                    tempMessageId, tempDbMessageEntity, callbackSuccess
                )
            }
            else -> {
                Logger.d("sendMessageToSocket - createMessage - socketRepository RESULT: $resultData")
            }
        }
    }
}

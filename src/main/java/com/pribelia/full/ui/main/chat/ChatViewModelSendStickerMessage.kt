/*
 * Sends a sticker to a group optimistically. The message row is built and stored locally first,
 * and the caller gets the local entry on the main thread. The message then goes over the socket
 * with its local id as the nonce. On a server success the reply is merged through
 * insertMessageAfterCreate, and callbackSuccess fires a second time with the confirmed item. The
 * same groupMessages list is passed to both callbacks.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.TimerSupport
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.sendStickerMessageToGroup(
    neSticker: NeSticker,
    stickerCategoryServerId: Int?,
    groupId: String,
    callbackSuccess: (groupMessages: MutableList<NeSubMessage>, messageId: String?, data: NeMessage?) -> Unit
) {
    // All three sender fields come from socketRepository.getUser. When that user is null, each
    // field is null and the message is stored and sent without an owner, name or avatar.
    val senderUserId = socketRepository.getUser?.id
    val senderUserName = socketRepository.getUser?.getDisplayName
    val senderUserAvatar = socketRepository.getUser?.getDisplayAvatar
    val timestamp = TimerSupport.nowNano()
    // The local id is the nano timestamp plus one, and the same string is sent as messageIdDevice
    // so the server reply can be matched back to this row in insertMessageAndUpdateGroup's
    // follow-up.
    val messageId = "${timestamp + 1}"

    // This JSON is used only in the socket request. The local attachment row copies the same
    // sticker fields directly.
    val stickerJson = jsonSerializer.asJson(
        NeAttachments(
            stickerCategoryName = neSticker.categoryId,
            stickerCategoryServerId = stickerCategoryServerId,
            stickerId = neSticker.id,
        ), NeAttachments::class.java
    )

    val newMessageEntity = DbMessageEntity().apply {
        this.messageId = messageId
        messageGroupId = groupId
        // The value 10 appears as the message type, the attachment media type and the request
        // type. The three must change together.
        messageType = 10
        messageContent = null
        // When neGroup is null, the message is treated as not encrypted and gets no timeout.
        isEncrypted = neGroup?.isSecretChat ?: false
        // A timeout is only kept for secret chats; otherwise it stays null.
        timeOut = if (isEncrypted) neGroup?.timeOut else null

        val attachments = DbMessageAttachmentEntity()
        // The attachment id is derived from the message id, e.g. "1700_attachment" for message
        // "1700".
        attachments.messageId = "${messageId}_attachment"
        attachments.mediaType = 10
        attachments.stickerId = neSticker.id
        attachments.stickerUrl = neSticker.filePath
        attachments.stickerCategoryServerId = stickerCategoryServerId
        attachments.stickerCategoryName = neSticker.categoryId
        attachments.stickerType = neSticker.stickerType
        messageAttachments = attachments

        messageOwnerId = senderUserId
        messageCreatedAt = timestamp
        messageSenderName = senderUserName
        messageSenderAvatar = senderUserAvatar
        // The local row starts at status 0. Its version of 1 matches the version sent in the
        // request.
        messageStatus = 0L
        messageVersion = 1L
    }

    // The message is stored locally before the network call, so it shows in the chat even if
    // sending fails.
    messageRepository.insertMessageAndUpdateGroup(newMessageEntity, groupId, false)

    val groupMessages = mutableListOf<NeSubMessage>()
    val messageUI = messageRepository.mapMessageDBToUi(newMessageEntity)
    // The list holds exactly one entry, at index 0, and that entry is the locally mapped message.
    groupMessages.add(0, NeSubMessage(messageUI))
    // The first callback carries a null id and null data, marking the optimistic local entry; the
    // second carries both.
    withContext(getPostExecutionThread.main) {
        callbackSuccess.invoke(groupMessages, null, null)
    }
    // The encryption flag is read from the stored entity, so the request always agrees with what
    // was saved locally.
    val data = socketRepository.getIOSocket.createMessage(
        CreateMessageRequest(
            groupId = groupId,
            type = 10,
            version = 1,
            nonce = messageId,
            senderName = senderUserName,
            senderAvatar = senderUserAvatar,
            attachments = StringUtils.handleSpecialChar(stickerJson, false),
            isEncrypted = newMessageEntity.isEncrypted
        )
    )
    // Any other result is ignored, leaving the local message unconfirmed.
    when (data) {
        is ResultData.Success -> {
            // A success with null data ends silently, and the caller never receives the second
            // callback.
            data.data?.let { message ->
                Logger.e("createStickerMessage==$message")
                // If insertMessageAfterCreate returns null, the confirmed callback is skipped.
                insertMessageAfterCreate(
                    messageId,
                    message,
                    newMessageEntity
                )?.let { dbMessageEntity ->
                    withContext(getPostExecutionThread.main) {
                        // Mapping and the callback run on the main thread, so the UI update
                        // happens there.
                        val itemSuccess = messageRepository.mapMessageDBToUi(dbMessageEntity)
                        // Status 1 is set on the UI copy only, after the server confirmed the
                        // message.
                        itemSuccess.status = 1L
                        callbackSuccess.invoke(
                            groupMessages, messageId,
                            itemSuccess
                        )
                    }
                }
            }
        }

        is ResultData.Failed -> {
            // A failed send only posts an error; the locally inserted message stays in place.
            postError(screenState, "")
        }

        else -> {}
    }
}

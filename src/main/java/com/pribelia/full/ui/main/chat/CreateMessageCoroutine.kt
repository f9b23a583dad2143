/*
 * Sends one chat message for ChatViewModel. When the open group is already stored, it writes a
 * pending local copy, hands that copy to callbackSuccess at once, then sends a
 * CreateMessageRequest over the socket with bounded retries. When the group is not stored, it
 * creates and saves the group first, then starts over through viewModel.createMessage. A nonce
 * derived from the send time keys the local row and is also sent with the request, so
 * insertMessageAfterCreate and the failure handlers can find that row again. Callbacks are
 * switched to the main dispatcher, while database and socket calls run on the caller's context.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.TimerSupport
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CreateMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val shareOrForwardGroup: NeGroup?,
    private val optMessage: NeMessage?,
    private val type: Int,
    private val message: String,
    private val isMentionAll: Boolean,
    private val callbackSuccess: (
        listSubMessages: List<NeSubMessage>,
        localMessageId: String?,
        userSentMessage: NeMessage?
    ) -> Unit,
    private val callbackError: (errorMess: String, localMessageId: String) -> Unit
) {
    suspend fun run() {
        // The existence check always uses viewModel.neGroup, even when a share or forward target
        // is given.
        if (viewModel.checkGroupExitsInDb(viewModel.neGroup)) {
            insertMessageFlow()
        } else {
            createGroupFlow()
        }
    }

    private suspend fun insertMessageFlow() {
        // The share or forward target wins over the open group for the id, the encryption flag and
        // the timeout.
        val neGroupId = shareOrForwardGroup?.id ?: viewModel.neGroup?.id
        val userId = viewModel.socketRepository.getUserId
        val senderName = viewModel.socketRepository.getUser?.getDisplayName
        val senderAvatar = viewModel.socketRepository.getUser?.getDisplayAvatar
        val msId = TimerSupport.nowNano()
        // The nonce is one more than the creation time, for example msId 1000 gives "1001". It is
        // used both as the local messageId and as the request nonce.
        val nanoId = (msId + 1).toString()
        val messageCreate = optMessage?.let { viewModel.messageRepository.mapNeMessageToMessage(it) }
        val contentReply = messageCreate?.let {
            viewModel.jsonSerializer.asJson(it, Message::class.java)
        }
        val messageDb = DbMessageEntity()
        messageDb.apply {
            messageId = nanoId
            messageGroupId = neGroupId
            messageType = type
            isEncrypted =
                (shareOrForwardGroup ?: viewModel.neGroup)?.isSecretChat == true
            // Only encrypted messages keep a timeout; plain messages store null.
            timeOut = if (isEncrypted) shareOrForwardGroup?.timeOut
                ?: viewModel.neGroup?.timeOut else null
            messageContent = message
            // Only reply (8) and forward (9) messages carry the quoted message as attachment
            messageAttachments =
                if (messageCreate != null && (type == 8 || type == 9)) viewModel.attachment_SK_DB_Mapper.mapToReplyOrForward(
                    messageCreate,
                    type
                ) else null
            messageOwnerId = userId
            messageCreatedAt = msId
            messageSenderName = senderName
            messageSenderAvatar = senderAvatar
            // Status 0 marks the unsent local copy, and the confirmed copy is reported with status
            // 1.
            messageStatus = 0L
            messageVersion = 1L
        }

        // The row is stored before any send, so the message shows even if every socket attempt
        // fails.
        viewModel.messageRepository.insertMessageAndUpdateGroup(messageDb, neGroupId, false)

        val listSubMessages = mutableListOf<NeSubMessage>()
        val message = viewModel.messageRepository.mapMessageDBToUi(messageDb)
        listSubMessages.add(0, NeSubMessage(message))
        // This first callback carries a null id and a null message, which marks the optimistic
        // update; only a confirmed send calls back again with nanoId.
        withContext(viewModel.getPostExecutionThread.main) {
            notifyCreateMessageSuccess(callbackSuccess, listSubMessages)
        }

        // groupId falls back to an empty string. Attachments are sent whenever optMessage is set,
        // whatever the type, after escaping by StringUtils.handleSpecialChar, while the local row
        // keeps attachments only for types 8 and 9.
        val msgCreate = CreateMessageRequest(
            groupId = neGroupId ?: "",
            type = type,
            version = 1,
            nonce = nanoId,
            senderName = senderName,
            senderAvatar = senderAvatar,
            message = ChatSecretUtils.handleTextInput(
                messageDb.messageContent,
                messageDb.isEncrypted
            ),
            attachments = if (optMessage != null) StringUtils.handleSpecialChar(
                contentReply,
                false
            ) else null,
            isEncrypted = messageDb.isEncrypted,
            isMentionAll = isMentionAll,
        )

        sendWithRetry(msgCreate, messageDb, listSubMessages, nanoId)
    }

    // The failure handlers report a nullable error and message id.
    private val reportError: (String?, String?) -> Unit = { error, id -> callbackError(error.orEmpty(), id.orEmpty()) }

    private suspend fun sendWithRetry(
        msgCreate: CreateMessageRequest,
        messageDb: DbMessageEntity,
        listSubMessages: MutableList<NeSubMessage>,
        nanoId: String
    ) {
        // Each send keeps its own retry count. The loop ends only once failures reaches
        // maxFailures; success sets failures to that value to break out.
        var failures = 0
        while (true) {
            // Example with maxFailures 3: two failures followed by a success give one confirmed
            // callback, while three failures launch a handler once and then return.
            if (failures >= viewModel.maxFailures) {
                return
            }
            // A success without data, or a loading result, counts as a failed attempt.
            val sent = viewModel.socketRepository.createMessage(msgCreate)
            when (val result = if (sent is ResultData.Loading || (sent is ResultData.Success && sent.data == null)) ResultData.Failed<Message>() else sent) {
                is ResultData.Success -> {
                    result.data?.let { msg ->
                        failures = viewModel.maxFailures
                        // If insertMessageAfterCreate yields null, no second callback is made, but
                        // the loop still ends because failures was already set to the limit.
                        viewModel.insertMessageAfterCreate(nanoId, msg, messageDb)?.let {
                            val message = viewModel.messageRepository.mapMessageDBToUi(it)
                            message.status = 1L
                            withContext(viewModel.getPostExecutionThread.main) {
                                callbackSuccess(listSubMessages, nanoId, message)
                            }
                        }
                    }
                }

                is ResultData.Failed -> {
                    viewModel.apply {
                        failures++
                        if (failures == maxFailures) {
                            postError(screenState, result.message)
                            // The handler runs in viewModelScope on the io dispatcher with
                            // handlerError, so it is not tied to this call. reportError turns null
                            // error text and a null id into empty strings.
                            viewModel.viewModelScope.launch(
                                viewModel.getPostExecutionThread.io + handlerError
                            ) {
                                with(CreateMessageFailedHandler(viewModel, nanoId, reportError, result)) { this@launch.run() }
                            }
                        }
                    }
                }

                is ResultData.Loading -> {}
                is ResultData.Exception -> {
                    viewModel.apply {
                        failures++
                        if (failures == maxFailures) {
                            postError(screenState, result.exception?.message)
                            viewModel.viewModelScope.launch(
                                viewModel.getPostExecutionThread.io + handlerError
                            ) {
                                with(CreateMessageExceptionHandler(viewModel, nanoId, reportError, result)) { this@launch.run() }
                            }
                        }
                    }
                }
            }

            // This check after each attempt lets a success or the last failure leave without
            // sending again.
            if (failures >= viewModel.maxFailures) return
        }
    }

    private suspend fun createGroupFlow() {
        val memberIds = shareOrForwardGroup?.members ?: viewModel.neGroup?.members
        val dstids = mutableListOf<Long>()
        // Members without an id are skipped, so dstids can be shorter than the member list.
        memberIds?.forEach {
            it.id?.let { id ->
                dstids.add(id)
            }
        }
        // When neither group gives a type, 3 is used.
        val groupType = shareOrForwardGroup?.type
            ?: viewModel.neGroup?.type ?: 3

        when (val resource = viewModel.createGroup(groupType, dstids, "", "")) {
            is ResultData.Success -> {
                // Missing data or a failed save ends the flow with no callback at all.
                val data = resource.data ?: return
                val newNeGroup = viewModel.groupRepository.saveGroupToDB(data) ?: return
                // The saved group becomes the open group before the re-entered createMessage runs
                // against it.
                viewModel.neGroup = newNeGroup
                viewModel.createGroupSuccess.postEvent(newNeGroup)
                viewModel.createMessage(
                    message,
                    optMessage = optMessage,
                    type = type,
                    shareOrForwardGroup = shareOrForwardGroup,
                    callbackSuccess = callbackSuccess,
                    callbackError = callbackError,
                    isMentionAll = message.contains("@All")
                )
                return
            }

            is ResultData.Failed -> {
                // The id is empty because no local message was created yet.
                callbackError(resource.message.orEmpty(), "")
                viewModel.postErrorOnce(viewModel.screenStateError, resource.message)
                Logger.e("error = ${resource.message}")
                return
            }

            else -> {
                // Loading and exception results end the flow without a callback or an error post.
                return
            }
        }
    }
}

/*
 * Re-sends a stored message that failed earlier and acts on the socket result. On success the
 * entity takes the server id, the view model inserts the message, a secret chat's local file is
 * renamed to the new id, and a retry event with the mapped UI message is posted. On Failed or
 * Exception, the error path is launched on the io dispatcher with the local id and callbackError.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.message.NeRetryMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.FileUtils
import kotlinx.coroutines.launch

/**
 * Holds one resend attempt. messageId is the local id of the failed message, and it stays the key
 * for callbacks and events even after the entity gets the server id.
 */
class RetryMessageCreateCoroutine(
    private val model: ChatViewModel,
    private val dbMessageEntity: DbMessageEntity,
    private val strAttachment: String?,
    private val isTextType: Boolean,
    private val groupId: String,
    private val messageType: Int,
    private val messageId: String,
    private val senderName: String,
    private val senderAvatar: String,
    private val callbackError: (Boolean, String?, String) -> Unit
) {

    /**
     * Must run in a coroutine and returns nothing; outcomes go out as view model side effects and
     * callbackError. A Success with null data, or a null inserted item, ends without any event or
     * callback.
     */
    suspend fun execute() {
        // A missing group counts as a non-secret chat.
        val secretChat = model.neGroup?.isSecretChat ?: false
        // Checked on the raw content before the secret-chat transform; null content, or no
        // case-sensitive "@All", gives false.
        val isAllMention =
            dbMessageEntity.messageContent?.contains("@All") == true
        val content = ChatSecretUtils.handleTextInput(
            dbMessageEntity.messageContent,
            secretChat
        )
        val attachment = StringUtils.handleSpecialChar(
            strAttachment,
            isTextType
        )
        // The request carries the local messageId of the failed attempt, not a new id.
        val resultCreate = model.socketRepository.createMessage(
            CreateMessageRequest(
                groupId,
                messageType,
                1,
                messageId,
                senderName,
                senderAvatar,
                content,
                attachment,
                secretChat,
                isAllMention
            )
        )
        when (resultCreate) {
            is ResultData.Success -> {
                resultCreate.data?.run sentMessage@{
                    dbMessageEntity.messageId = this.messageId
                    // The local (retried) id is replaced by the id returned from the server
                    val item = model.insertMessageAfterCreate(
                        this@RetryMessageCreateCoroutine.messageId,
                        this,
                        dbMessageEntity
                    )
                    // Nothing further happens if insertMessageAfterCreate returns null.
                    item?.run {
                        // Reads the group's secret flag again after the suspending create call
                        // instead of reusing secretChat. The file stored under the local id in the
                        // secret folder is renamed to the inserted item's id.
                        if (model.neGroup?.isSecretChat == true) {
                            com.blankj.utilcode.util.FileUtils.rename(
                                "${FileUtils.secretFolderPath}/${this@RetryMessageCreateCoroutine.messageId}",
                                this.messageId
                            )
                        }
                        // The event is keyed by the old local id and carries one sub-message built
                        // from the server reply, mapped from socket to database to UI form.
                        model.dataRetryMessage.postEvent(
                            NeRetryMessage(
                                this@RetryMessageCreateCoroutine.messageId,
                                mutableListOf(
                                    NeSubMessage(
                                        model.messageRepository.mapMessageDBToUi(
                                            model.messageRepository.mapMessageSKToDb(
                                                this@sentMessage
                                            )
                                        ).apply {
                                            status = 1L
                                        }
                                    )
                                )
                            )
                        )
                    }
                }
            }
            is ResultData.Failed -> {
                // Failed is the only branch that posts an error to the screen state before the
                // callback path starts.
                model.postError(model.screenState, resultCreate.message)
                // The failure callback runs in a new io coroutine with handlerError, so execute
                // returns without waiting for it.
                model.viewModelScope.launch(
                    context = model.getPostExecutionThread.io + model.handlerError,
                    block = {
                        model.retryMessageCallbackFailedLaunch(
                            resultCreate,
                            messageId,
                            callbackError
                        )
                    }
                )
            }
            is ResultData.Exception -> {
                // Exception passes no result to retryMessageCallbackLaunch, only the local id and
                // callbackError.
                model.viewModelScope.launch(
                    context = model.getPostExecutionThread.io + model.handlerError,
                    block = {
                        model.retryMessageCallbackLaunch(
                            messageId,
                            callbackError
                        )
                    }
                )
            }
            else -> {}
        }
    }
}

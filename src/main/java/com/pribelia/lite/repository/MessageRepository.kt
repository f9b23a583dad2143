/*
 * Wraps a DbManager for storing, retrying, failing, removing and searching chat messages, and
 * converts messages and attachments between socket, database, UI and notification forms through
 * injected mappers and a JSON serializer. Database calls go straight to DbManager, except removal,
 * which clears attachments of some message types before deleting the message. The JSON helpers
 * return an empty string where the serializer returns null, except the notification one.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.Attachment_DB_UI_Mapper
import com.pribelia.lite.mapper.Attachment_SK_DB_Mapper
import com.pribelia.lite.mapper.Fcm_Local_Mapper
import com.pribelia.lite.mapper.Message_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.mapper.NeMessage_Message_Mapper
import com.pribelia.lite.mapper.NeMessage_NeSubMessage_Mapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton for injection; all its fields are read-only, so any changing state lives
 * behind DbManager.
 */
@Keep
@Singleton
class MessageRepository @Inject constructor(
    private val dbManager: DbManager,
    private val messageSkDbMapper: Message_SK_DB_Mapper,
    private val messageDbUiMapper: Message_DB_UI_Mapper,
    private val mergeNeMessToNeSubMess: NeMessage_NeSubMessage_Mapper,
    private val convertNeMessageToMessage: NeMessage_Message_Mapper,
    private val attachmentSkDbMapper: Attachment_SK_DB_Mapper,
    private val attachment_DB_UI_Mapper: Attachment_DB_UI_Mapper,
    private val fcmLocalMapper: Fcm_Local_Mapper,
    private val jsonSerializer: JsonSerializer
) : BaseRepository() {

    suspend fun insertMessageAfterCreate(tempMessageId: String?, dbMessageEntity: DbMessageEntity, dbGroupId: String?, isIncreaseCount: Boolean = false) =
        dbManager.insertMessageAfterCreate(tempMessageId, dbMessageEntity, dbGroupId)

    /**
     * The group id is read from the entity's own messageGroupId, whereas
     * insertMessageAndUpdateGroup takes it from the caller.
     */
    suspend fun insertLatestMessage(dbMessageEntity: DbMessageEntity, isIncreaseCount: Boolean = true) =
        dbManager.insertMessageAndUpdateGroup(dbMessageEntity, dbMessageEntity.messageGroupId)

    suspend fun insertMessageAndUpdateGroup(dbMessageEntity: DbMessageEntity, dbGroupId: String?, isIncreaseCount: Boolean = false) =
        dbManager.insertMessageAndUpdateGroup(dbMessageEntity, dbGroupId)

    /**
     * The default callback does nothing; DbManager decides whether and when it is invoked.
     */
    suspend fun retryMessageFail(tempMessageId: String?, callbackSuccess: () -> Unit = {}) =
        dbManager.retryMessageFail(tempMessageId, callbackSuccess)

    suspend fun createMessageFailed(tempMessageId: String?, callbackSuccess: () -> Unit = {}) =
        dbManager.createMessageFail(tempMessageId, callbackSuccess)

    /**
     * Returns true only when DbManager.removeMessage returns true, so a false or null result both
     * give false.
     */
    suspend fun removeMessage(messageId: String?): Boolean {
        // The lookup runs before the delete, while the message row still exists; if it is not
        // found, attachment cleanup is skipped but removeMessage is still called.
        dbManager.getMessageById(messageId)?.let { message ->
            // These message types carry attachments that must be removed as well
            when (message.messageType) {
                2, 3, 4, 12 -> {
                    // A message with a null id gets no attachment cleanup.
                    message.messageId?.let {
                        dbManager.removeAttachmentOfDeletedMessageByMessageId(it)
                    }
                }
                else -> Unit
            }
        }

        return dbManager.removeMessage(messageId) == true
    }

    /**
     * Unlike getMessageUsingId, this lookup is not a suspend call.
     */
    fun getMessageById(messageId: String?) = dbManager.getMessageById(messageId)

    suspend fun getMessageUsingId(messageId: String?) = dbManager.getMessageUsingId(messageId)

    /**
     * Finds the last message in DbManager's order whose content contains the text, optionally
     * limited to one owner, then returns every message created at or after it, newest first.
     * Example: creation times 10, 20, 30 with the match at 20 give 20 and 30, reversed to 30, 20.
     */
    fun searchContent(content: String, groupId: String, userId: Long?) = messageDbUiMapper.mapListMessages(
        dbManager.getMessageByGroupId(groupId).run {
            val foundLatestMessage = if (userId != null) {
                // String.contains here is case-sensitive, and messages with null content never
                // match.
                lastOrNull { it.messageContent?.contains(content) == true && it.messageOwnerId == userId }
            } else {
                lastOrNull { it.messageContent?.contains(content) == true }
            }

            if (foundLatestMessage != null)
                // The >= bound also keeps messages that share the match's creation time.
                filter { results -> results.messageCreatedAt >= foundLatestMessage.messageCreatedAt }
            else
                emptyList()
        }.asReversed()
    )

    fun convertNeMessToNeSubMess(listData: List<NeMessage>): List<NeSubMessage> = mergeNeMessToNeSubMess.convertNeMessToNeSubMess(listData)

    /**
     * Either argument may be null; the mapper decides the result, which may itself be null.
     */
    fun convertLatestNeMessage(lastNeMessage: NeSubMessage?, newMessage: NeMessage?): List<NeSubMessage>? {
        return mergeNeMessToNeSubMess.convertLatestNeMessage(lastNeMessage, newMessage)
    }

    suspend fun getFailMessageByGroupId(groupId: String?, myId: Long?) = dbManager.getFailMessageByGroupId(groupId, myId)

    fun mapNeMessageToMessage(neMessage: NeMessage) = convertNeMessageToMessage.mapFromEntity(neMessage)

    /**
     * Unlike the other JSON helpers, a null from the serializer is returned as is.
     */
    fun mapMessageToFcm(neMessage: NeMessage) = jsonSerializer.asJson(fcmLocalMapper.mapToEntity(neMessage), FcmNotification::class.java)

    fun parseAttachmentToObject(tempMessage: Message) = attachmentSkDbMapper.mapToEntity(tempMessage)

    fun parseAttachmentToReplyOrForward(attachmentMessage: Message, type: Int?) = attachmentSkDbMapper.mapToReplyOrForward(attachmentMessage, type)

    /**
     * A null serializer result is turned into an empty string.
     */
    fun parseAttachmentToJson(neAttachment: NeAttachments) = jsonSerializer.asJson(neAttachment, NeAttachments::class.java)
        ?: ""

    fun parseDbAttachmentToJson(dbMessageAttachmentEntity: DbMessageAttachmentEntity) =
        jsonSerializer.asJson(attachment_DB_UI_Mapper.mapFromEntity(dbMessageAttachmentEntity), NeAttachments::class.java)
            ?: ""

    fun mapMessageDBToUi(dbMessageEntity: DbMessageEntity) = messageDbUiMapper.mapFromEntity(dbMessageEntity)

    fun mapMessageSKToDb(message: Message) = messageSkDbMapper.mapToEntity(message)

    /**
     * Exposes the same serializer instance that this class uses internally.
     */
    val getJsonSerializer: JsonSerializer
        get() = jsonSerializer

    /**
     * Converts database entity to UI message, then to socket Message, then serializes it as a
     * Message.
     */
    fun parseDbMessageToJson(dbMessageEntity: DbMessageEntity) =
        jsonSerializer.asJson(mapNeMessageToMessage(mapMessageDBToUi(dbMessageEntity)), Message::class.java) ?: ""
}

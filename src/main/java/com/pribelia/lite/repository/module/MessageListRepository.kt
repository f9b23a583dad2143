/*
 * Connects a message page request to the socket and the local database. Remote fetches ask the
 * socket for a group's messages after the configured last id, and saving maps the socket messages
 * to database rows. Local reads pull one page of stored messages by creation time from the
 * database and map them to UI messages. The group, cursor values and page size all come from the
 * shared MessageConfig.
 */
package com.pribelia.lite.repository.module

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.Message_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.configs.MessageConfig
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.request.ListMessageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class MessageListRepository(
        private val dbManager: DbManager,
        private val messageSkDbMapper: Message_SK_DB_Mapper,
        private val messageConfig: MessageConfig,
        private val messageDbUiMapper: Message_DB_UI_Mapper,
        private val ioSocket: IOSocket,
) : NetworkBoundRepository<Any, List<NeMessage>>() {
    override suspend fun fetchFromRemote(): Response<Any> {
        // The socket result is wrapped as a successful Response, and the group id becomes null
        // when it is missing or not a number.
        return Response.success(ioSocket.getListMessage(ListMessageRequest(messageConfig.group?.id?.toLongOrNull(), messageConfig.lastMessageId, messageConfig.groupSize)))
    }

    override suspend fun saveRemoteData(data: Any) {
        // This cast assumes the remote payload is the socket's list of Message; the element type
        // is not checked at runtime.
        val listMessages = data as List<Message>
        dbManager.saveMessageListToDb(messageSkDbMapper.mapFromDomainList(listMessages))
    }

    override fun fetchFromLocal(): Flow<List<NeMessage>> {
        return flow {
            val messagesDb = dbManager.getPageMessageByCreateAt(
                    messageConfig.group?.id, messageConfig.lastMessageCreatedAt, messageConfig.groupSize
            ).asReversed()
            val messages = messageDbUiMapper.mapListMessages(messagesDb)
            emit(messages)
        }
    }
}

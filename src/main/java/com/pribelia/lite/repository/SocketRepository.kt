/*
 * Wraps one injected IOSocket for connection control, FCM token registration, logout and message
 * sending. Group and message lists are built by passing the socket, REST service, database,
 * mappers, preferences and thread holder to GroupModule and MessageModule together with a caller
 * config. The class also exposes the database, preferences, thread holder and current user fields
 * to other code. User values are read from preferences on each access and are not cached here.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Group_DB_UI_Mapper
import com.pribelia.lite.mapper.Group_SK_DB_Mapper
import com.pribelia.lite.mapper.Message_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.mapper.User_SK_DB_Mapper
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.repository.configs.MessageConfig
import com.pribelia.lite.repository.module.GroupModule
import com.pribelia.lite.repository.module.MessageModule
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.socket.request.LogoutRequest
import com.pribelia.lite.util.CallbackResult

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class SocketRepository @Inject constructor(
    private val ioSocket: IOSocket,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val postExecutionThread: PostExecutionThread,
    private val dbManager: DbManager,
    private val messageSkDbMapper: Message_SK_DB_Mapper,
    private val messageDbUiMapper: Message_DB_UI_Mapper,
    private val groupChatService: GroupChatService,
    private val groupSkDbMapper: Group_SK_DB_Mapper,
    private val groupDbUiMapper: Group_DB_UI_Mapper,
    private val userSkDbMapper: User_SK_DB_Mapper
) : BaseRepository(), SocketRepositoryListener {
    /**
     * Asks the socket to log out the current user id, passed as a string, and then disconnects.
     * The two calls always run in this order.
     */
    fun clearData() {
        ioSocket.logout(LogoutRequest(preferencesHelperImpl.getUserId.toString()))
        disConnectSocket()
    }

    /**
     * The default callback does nothing, so callers that are not reacting to FCM can omit it. The
     * callback is handed unchanged to IOSocket.
     */
    fun connectSocket(callbackFromFcm: (Boolean) -> Unit = {}) {
        ioSocket.connectSocket(callbackFromFcm)
    }

    fun disConnectSocket() {
        ioSocket.disConnectSocket()
    }

    val getIOSocket: IOSocket
        get() = ioSocket

    fun isConnect() = ioSocket.isConnect()
    fun reConnectSocket() {
        ioSocket.reConnectSocket()
    }

    fun registerFcm(token: String?) {
        return ioSocket.registerFcm(token)
    }

    /**
     * Forwards the user id, the token and the optional callback to the socket. When no callback is
     * given, null is passed through.
     */
    suspend fun unregisterFcm(uin: Long, token: String?, callbackResult: CallbackResult<Int>? = null) {
        return ioSocket.unregisterFcm(uin, token, callbackResult)
    }


    /**
     * Each call builds a new group module from the given config and the shared collaborators. The
     * inferred return type must still satisfy the Flow type declared in SocketRepositoryListener.
     */
    override suspend fun getListGroup(groupConfig: GroupConfig) =
        GroupModule.provideGroupModule(
            ioSocket,
            groupChatService,
            dbManager,
            preferencesHelperImpl,
            groupSkDbMapper,
            groupDbUiMapper,
            messageSkDbMapper,
            postExecutionThread,
            userSkDbMapper,
            groupConfig
        )

    /**
     * Like getListGroup, this builds a new message module on every call. It gets a smaller set of
     * collaborators: no REST service, group mappers or user mapper.
     */
    override suspend fun getListMessage(messageConfig: MessageConfig) =
        MessageModule.provideMessageModule(
            ioSocket,
            dbManager,
            messageDbUiMapper,
            messageSkDbMapper,
            postExecutionThread,
            messageConfig
        )

    suspend fun createMessage(createMessageRequest: CreateMessageRequest): ResultData<Message> {
        // When the socket is not connected, the request is never sent and the caller gets
        // ResultData.Failed(-1) instead.
        return if (isConnect()) {
            Logger.e("log attachment createMessage == " + createMessageRequest.attachments)
            ioSocket.createMessage(createMessageRequest)
        } else ResultData.Failed(-1)
    }

    val getDbManager: DbManager
        get() = dbManager

    val getPreferences
        get() = preferencesHelperImpl

    val getPostExecutionThread
        get() = postExecutionThread

    /**
     * The socket-level Message objects are turned into database entities by messageSkDbMapper
     * before they are saved. An empty list is passed through as it is.
     */
    suspend fun saveListPinMessage(listPinMessage: List<Message>) =
        getDbManager.saveMessageListToDb(
            messageSkDbMapper.mapFromDomainList(listPinMessage)
        )

    val getUser get() = preferencesHelperImpl.user
    val getUserId get() = preferencesHelperImpl.getUserId
    val getUserToken get() = preferencesHelperImpl.token
    /**
     * This is null when no user is stored in preferences.
     */
    val getUserName get() = preferencesHelperImpl.user?.getDisplayName


}

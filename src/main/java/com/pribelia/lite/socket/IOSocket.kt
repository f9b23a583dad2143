/*
 * Owns a single socket.io client. connectSocket builds it with the stored session token, registers
 * the lifecycle listeners and the server-push handlers, and tracks the connection in flowState.
 * Request methods serialize a request object, emit it with an acknowledgement, and turn the reply
 * into a suspend result, a CallbackResult or a logged line; when the socket is not connected they
 * fail at once without emitting. Pushed events are parsed in coroutines on scope and written to
 * shared, state or bus flows. Login is sent on every connect, and a token change forces a new
 * socket.
 */
package com.pribelia.lite.socket

import android.provider.Settings
import androidx.annotation.Keep
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.AnswerCall
import com.pribelia.lite.entity.socket.BlockListItem
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.EndCall
import com.pribelia.lite.entity.socket.Event
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.GroupUpdate
import com.pribelia.lite.entity.socket.InviteGroupCall
import com.pribelia.lite.entity.socket.JoinGroupCall
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.socket.SecretChatInfo
import com.pribelia.lite.entity.socket.StopGroupCall
import com.pribelia.lite.entity.socket.UserStatus
import com.pribelia.lite.hilt.type.SocketOkHttpClient
import com.pribelia.lite.hilt.type.SocketUrl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.socket.request.*
import com.pribelia.lite.socket.response.CreateGroupCallResponse
import com.pribelia.lite.socket.response.IceCandidateResponse
import com.pribelia.lite.socket.response.IceSdpResponse
import com.pribelia.lite.socket.response.JoinGroupCallResponse
import com.pribelia.lite.util.CallbackResult
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume

/**
 * The app's socket.io connection: requests go out as events answered through an acknowledgement
 * ({"result":1,...} on success, {"Code":..,"Message":..} on a refusal); events pushed by the
 * server are parsed and posted to the flows below. The session token authenticates the handshake.
 * The constructor is the one the generated Dagger component calls.
 */
@Singleton
@Keep
class IOSocket @Inject constructor(
    @SocketUrl private val socketUrl: String,
    @SocketOkHttpClient private val okHttpClient: OkHttpClient,
    val jsonSerializer: JsonSerializer,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val netAloEvent: NetAloEvent,
    private val attachmentCallSkDbMapper: AttachmentCall_SK_DB_Mapper,
) {
    /**
     * SupervisorJob stops one failing event coroutine from cancelling the others or the watchdog
     * job. All work here runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null before the first connect and after disConnectSocket. The socket is reused for as long
     * as the token stays the same.
     */
    private var socket: Socket? = null
    /**
     * Held only until the next connect or connect error, then cleared, so each caller is answered
     * once.
     */
    private var connectCallback: ((Boolean) -> Unit)? = null
    /**
     * disConnectSocket sets this and connectSocket clears it. It tells onDisconnectHandle whether
     * the drop was requested.
     */
    private var closedByUser = false
    /** The session token the socket was opened with. */
    private var socketToken: String? = null
    /**
     * Starts out cancelled so that the first connectSocket sees a finished job and launches
     * checkConnectSocket. disConnectSocket cancels it again.
     */
    var jobCoroutine: Job = Job().apply { cancel() }

    /**
     * Starts at START. The connection methods and handlers below move it to CONNECTING, CONNECTED,
     * LOGIN_SUCCESS, FAILURE, LOG_OUT or CLOSED.
     */
    val flowState = MutableStateFlow<SocketState>(SocketState.START)
    val flowMessage = BroadcastEventBus<Message>()
    val flowUpdateMessage = BroadcastEventBus<Message>()
    val flowMessageLiveLocation = BroadcastEventBus<Message>()
    val flowUpdateGroup = BroadcastEventBus<GroupUpdate>()
    val flowUserStatus = BroadcastEventBus<List<UserStatus>>()
    val flowStartSecretChat = BroadcastEventBus<SecretChatInfo>()
    val flowAcceptSecretChat = BroadcastEventBus<Secret>()
    val flowDeleteSecretChat = BroadcastEventBus<Group>()
    /**
     * These flows have no replay, so a value emitted while nobody collects is dropped. The 16
     * extra slots let emit return without waiting for slow collectors until 16 values are pending.
     */
    val flowCreateGroup = MutableSharedFlow<Group>(extraBufferCapacity = 16)
    val flowGroup = MutableSharedFlow<Group>(extraBufferCapacity = 16)
    val flowDeleteGroup = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val flowDeleteMessage = MutableSharedFlow<Message>(extraBufferCapacity = 16)
    val flowStartCall = MutableSharedFlow<ResultData<Call>>(extraBufferCapacity = 16)
    /**
     * A StateFlow keeps only its latest value and skips a value equal to the current one. Null is
     * both the start value and what a failed parse writes.
     */
    val flowNewRegisterGroup = MutableStateFlow<Group?>(null)
    val flowEvent = MutableStateFlow<Event?>(null)
    val flowAnswerCall = MutableStateFlow<AnswerCall?>(null)
    val flowIceSdp = MutableStateFlow<IceSdpResponse?>(null)
    val flowIceCandidate = MutableStateFlow<IceCandidateResponse?>(null)
    val flowStopCall = MutableStateFlow<EndCall?>(null)
    val flowInviteGroupCall = MutableStateFlow<InviteGroupCall?>(null)
    val flowJoinGroupCall = MutableStateFlow<JoinGroupCall?>(null)
    val flowStopGroupCall = MutableStateFlow<StopGroupCall?>(null)

    /**
     * filterNotNull hides the initial null and any failed parses. A new collector first receives
     * the value already held, if there is one.
     */
    fun eventAnswerCall(): Flow<AnswerCall> = flowAnswerCall.filterNotNull()
    fun eventCall(): Flow<Event> = flowEvent.filterNotNull()
    fun eventIceCandidate(): Flow<IceCandidateResponse> = flowIceCandidate.filterNotNull()
    fun eventIceSdp(): Flow<IceSdpResponse> = flowIceSdp.filterNotNull()
    fun eventEndCall(): Flow<EndCall> = flowStopCall.filterNotNull()

    // ---------------------------------------------------------------- connection

    fun isConnect(): Boolean = socket?.connected() == true

    /**
     * Opens the connection once; the callback learns whether the handshake succeeded. While the
     * connection lives, a watchdog reconnects whenever the state falls to FAILURE. A connect for
     * another user's token (a user switch) closes the old session and connects with that token.
     */
    @Synchronized
    fun connectSocket(callback: (Boolean) -> Unit) {
        // A missing token is sent in the handshake as an empty string rather than skipping the
        // connect.
        val token = preferencesHelperImpl.token ?: ""
        // A socket opened with another token is torn down first, and disConnectSocket leaves
        // socket null, so a new one is built below. Example: user A's socket exists and
        // preferences now hold B's token, so A's socket closes and B's opens.
        if (socket != null && token != socketToken) disConnectSocket()
        // Already connected with this token: the callback is answered at once and not stored, so
        // any earlier pending callback is left as it was.
        if (isConnect()) {
            callback(true)
            return
        }
        connectCallback = callback
        // Cleared so that from here on a drop counts as FAILURE, not CLOSED. This also undoes the
        // flag set by a disConnectSocket call just above.
        closedByUser = false
        // Same token but not connected: the existing socket reconnects with its listeners still
        // registered.
        socket?.let {
            flowState.value = SocketState.CONNECTING
            it.connect()
            return
        }
        val options = IO.Options().apply {
            // forceNew gives this socket its own Manager instead of sharing one cached for the
            // URL.
            forceNew = true
            // The websocket transport is used alone, with no long-polling first.
            transports = arrayOf("websocket")
            // HTTP calls and the websocket both go through the injected OkHttp client.
            callFactory = okHttpClient
            webSocketFactory = okHttpClient
            // The token travels in the handshake's auth payload, not in a later message.
            auth = mapOf("token" to token)
        }
        val newSocket = IO.socket(socketUrl, options)
        // The listeners are attached before connect(), so the first connect or error event cannot
        // be missed.
        newSocket.on(Socket.EVENT_CONNECT, ConnectListener(this))
        newSocket.on(Socket.EVENT_CONNECT_ERROR, ConnectErrorListener(this))
        newSocket.on(Socket.EVENT_DISCONNECT, DisconnectListener(this))
        // The reconnect event comes from the Manager returned by io(), not from the socket, so it
        // is registered there.
        newSocket.io().on(Manager.EVENT_RECONNECT, ReconnectListener(this))
        // Registers the server-push handlers on this socket only; a socket replaced later gets its
        // own set.
        listenEvents(newSocket)
        socket = newSocket
        // Remembered so that the next connectSocket can tell whether the user has changed.
        socketToken = token
        flowState.value = SocketState.CONNECTING
        newSocket.connect()
        // Only one watchdog runs: a new job is launched only when the previous one was cancelled
        // or finished.
        if (jobCoroutine.isCancelled || jobCoroutine.isCompleted) {
            jobCoroutine = Job()
            scope.launch(jobCoroutine) { checkConnectSocket() }
        }
    }

    @Synchronized
    fun disConnectSocket() {
        // Set before disconnecting, so any disconnect reported meanwhile reads as CLOSED.
        closedByUser = true
        jobCoroutine.cancel()
        socket?.let {
            // off() removes every listener, the push handlers included, so the old socket can no
            // longer post to the flows. io().off() does the same for the reconnect listener.
            it.off()
            it.io().off()
            it.disconnect()
        }
        socket = null
        // Set here directly, because the disconnect listener was removed above.
        flowState.value = SocketState.CLOSED
    }

    /**
     * Always builds a fresh socket: disConnectSocket nulls it, so connectSocket takes the
     * new-socket path with ConnectSocketNoopCallback as its callback.
     */
    fun reConnectSocket() {
        disConnectSocket()
        connectSocket(ConnectSocketNoopCallback)
    }

    /**
     * Runs on every connect, automatic reconnects included, so each one reports CONNECTED and logs
     * in again.
     */
    fun onConnectHandle() {
        flowState.value = SocketState.CONNECTED
        connectCallback?.invoke(true)
        // Cleared so that a later reconnect does not call the same callback again.
        connectCallback = null
        // The login body is empty because the token already went with the handshake. Only a reply
        // with result 1 moves the state to LOGIN_SUCCESS; a refusal is only logged, and the state
        // stays CONNECTED.
        emitJson(EVENT_LOGIN, JSONObject(), { json ->
            if (resultSuccess(json)) {
                flowState.value = SocketState.LOGIN_SUCCESS
                // The login reply carries the online status of the people sharing a group.
                jsonSerializer.asList(json.optJSONArray("users")?.toString(), UserStatus::class.java)
                    ?.let { scope.launch { postUserStatuses(it) } }
            }
        }, { error -> Logger.e("login:$error") })
    }

    fun onDisconnectHandle() {
        // Example: after disConnectSocket, a drop reads CLOSED; a network drop after connectSocket
        // reads FAILURE.
        flowState.value = if (closedByUser) SocketState.CLOSED else SocketState.FAILURE
    }

    fun onReconnectHandle() {
        // Each automatic reconnect attempt shows as CONNECTING until a connect or an error
        // arrives.
        flowState.value = SocketState.CONNECTING
    }

    /**
     * A connect error the server sent (a JSON object; a network failure gives an exception) is the
     * server refusing the session token: the user is logged out, and the watchdog stops retrying.
     */
    fun onFailureHandle(error: Any? = null) {
        // Whatever the state, a pending connect callback hears false once and is then cleared.
        flowState.value = if (error is JSONObject) SocketState.LOG_OUT else SocketState.FAILURE
        connectCallback?.invoke(false)
        connectCallback = null
    }

    /**
     * optInt gives 0 for a missing or non-numeric result, so {} and {"result":0} are failures and
     * {"result":1} is a success.
     */
    fun resultSuccess(json: JSONObject): Boolean = json.optInt("result") == 1

    // ---------------------------------------------------------------- messages

    suspend fun createMessage(request: CreateMessageRequest): ResultData<Message> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_CREATE_MESSAGE, request, { json ->
                continuation.resume(parseMessage(json.optJSONObject("message"))
                    ?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, CreateMessageErrorHandler(continuation))
        }

    /**
     * Sends a status change (received, seen) of a message to the other members.
     */
    fun updateMessage(groupId: String?, messageId: String, status: Int, callbackResult: CallbackResult<Boolean>?) {
        // From the caller's side this is fire and forget: the outcome reaches callbackResult,
        // which may be null. The third request field is sent as null.
        emitRequest(
            EVENT_UPDATE_MESSAGE, MessageRequest(groupId, messageId, null, status),
            UpdateMessageSuccessHandler(callbackResult, this), UpdateMessageErrorHandler(callbackResult)
        )
    }

    /**
     * Success(false) means the server acknowledged without result 1. Refusals and a closed socket
     * go to the handler built by DeleteMessageErrorCallback.
     */
    suspend fun deleteMessage(request: DeleteMessageRequest): ResultData<Boolean> =
        requestBoolean(EVENT_DELETE_MESSAGE, request) { DeleteMessageErrorCallback(it) }

    /**
     * Resolves to null when the reply has no messages array, and entries that fail to parse are
     * dropped. The second resume argument runs only if the caller was cancelled before the reply.
     */
    suspend fun getListMessage(request: ListMessageRequest): List<Message>? =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_LIST_MESSAGE, request, { json ->
                continuation.resume(parseMessages(json.optJSONArray("messages")), GetListMessageCancelHandler)
            }, GetListMessageCallback(continuation))
        }

    /**
     * Same shape as getListMessage, with ListPinnedMessageCancelHandler as the action for a caller
     * already cancelled.
     */
    suspend fun listPinnedMessage(request: ListPinMessageRequest): List<Message>? =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_LIST_PINNED_MESSAGE, request, { json ->
                continuation.resume(parseMessages(json.optJSONArray("messages")), ListPinnedMessageCancelHandler)
            }, ListPinnedMessageCallback(continuation))
        }

    /**
     * Returns Success(true) only for result 1; the server's refusal text reaches
     * PinMessageErrorCallback's handler.
     */
    suspend fun pinMessage(request: PinMessageRequest): ResultData<Boolean> =
        requestBoolean(EVENT_PIN_MESSAGE, request) { PinMessageErrorCallback(it) }

    suspend fun unPinMessage(request: PinMessageRequest): ResultData<Boolean> =
        requestBoolean(EVENT_UNPIN_MESSAGE, request) { UnPinMessageErrorHandler(it) }

    suspend fun unPinAllMessage(request: UnPinAllMessageRequest): ResultData<Boolean> =
        requestBoolean(EVENT_UNPIN_MESSAGE, request) { UnPinAllMessageErrorHandler(it) }

    // ---------------------------------------------------------------- groups

    suspend fun getListGroup(request: ListGroupRequest): List<Group>? =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_LIST_GROUP, request, { json ->
                continuation.resume(
                    jsonSerializer.asList(json.optJSONArray("groups")?.toString(), Group::class.java),
                    GetListGroupCancelHandler
                )
            }, GetListGroupCallback(continuation))
        }

    /**
     * The group comes from the reply's group object. A reply without one resolves as Failed rather
     * than as an error.
     */
    suspend fun createGroup(
        userId: Long, typeChat: Int, listMember: List<Long>, name: String?, avatar: String?,
        adminName: String?, adminAvatar: String?
    ): ResultData<Group> = suspendCancellableCoroutine { continuation ->
        val request = CreateGroupRequest(typeChat, userId, name, avatar, listMember, adminName, adminAvatar)
        emitRequest(EVENT_CREATE_GROUP, request, { json ->
            continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
        }, CreateGroupErrorHandler(continuation))
    }

    /**
     * Looks up the group whose members are exactly the given users (a 1-1 chat for two ids).
     */
    suspend fun checkGroup(listUin: List<Long>): ResultData<Group> = suspendCancellableCoroutine { continuation ->
        emitRequest(
            EVENT_CHECK_GROUP, CheckGroupRequest(GROUP_TYPE_ONE_BY_ONE, listUin),
            CheckGroupSuccessCallback(this, continuation), CheckGroupErrorCallback(continuation)
        )
    }

    /**
     * updateBackground is sent as its toString() text. Arguments left at null are sent as null.
     */
    suspend fun updateGroup(
        groupId: Long, name: String? = null, avatar: String? = null, cover: String? = null,
        description: String? = null, listMember: List<Long>? = null, listAdmin: List<Long>? = null,
        updateBackground: UpdateBackgroundRequest? = null,
    ): ResultData<Group> = suspendCancellableCoroutine { continuation ->
        val request = UpdateGroupRequest(
            groupId, name, avatar, description, null, null, listMember, updateBackground?.toString()
        )
        emitRequest(EVENT_UPDATE_GROUP, request, { json ->
            continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
        }, UpdateGroupErrorHandler(continuation))
    }

    /**
     * isAdd picks add_admin or delete_admin; both events carry the same AdministratorRequest.
     */
    suspend fun addOrDeleteAdministrator(groupId: Long, listId: List<Long>, isAdd: Boolean): ResultData<Boolean> =
        requestBoolean(
            if (isAdd) EVENT_ADD_ADMIN else EVENT_DELETE_ADMIN, AdministratorRequest(groupId, listId)
        ) { AddOrDeleteAdministratorErrorCallback(it) }

    /**
     * Like deleteMessage, each request below goes through requestBoolean: an acknowledgement gives
     * Success(resultSuccess), and anything else goes to that request's own error handler.
     */
    suspend fun leaveGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_LEAVE_GROUP, request) { LeaveGroupErrorCallback(it) }

    suspend fun deleteGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_DELETE_GROUP, request) { DeleteGroupErrorCallback(it) }

    suspend fun deleteConversation(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_DELETE_CONVERSATION, request) { DeleteConversationErrorHandler(it) }

    suspend fun pinGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_PIN_GROUP, request) { PinGroupErrorCallback(it) }

    suspend fun unPinGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_UNPIN_GROUP, request) { UnPinGroupErrorHandler(it) }

    suspend fun muteGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_MUTE_GROUP, request) { MuteGroupErrorCallback(it) }

    suspend fun unMuteGroup(request: GroupRequest): ResultData<Boolean> =
        requestBoolean(EVENT_UNMUTE_GROUP, request) { UnMuteGroupErrorHandler(it) }

    suspend fun moveMembers(request: MoveMembersRequest): ResultData<Boolean> =
        requestBoolean(EVENT_MOVE_MEMBERS, request) { MoveMembersErrorCallback(it) }

    suspend fun blockUser(request: BlockUserRequest): ResultData<Boolean> =
        requestBoolean(EVENT_BLOCK_USER, request) { BlockUserErrorCallback(it) }

    suspend fun unBlockUser(request: BlockUserRequest): ResultData<Boolean> =
        requestBoolean(EVENT_UNBLOCK_USER, request) { UnBlockUserErrorCallback(it) }

    /**
     * A missing blocks array gives Success with an empty list, never null data.
     */
    suspend fun getBlockList(request: BlockListRequest): ResultData<List<BlockListItem>> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_BLOCK_LIST, request, { json ->
                continuation.resume(ResultData.Success(
                    jsonSerializer.asList(json.optJSONArray("blocks")?.toString(), BlockListItem::class.java).orEmpty()
                ))
            }, GetBlockListErrorCallback(continuation))
        }

    /**
     * Resolves to the joined group from the reply's group object, or to Failed when that object is
     * missing.
     */
    suspend fun joinGroupWithDeepLink(request: JoinGroupWithLinkRequest): ResultData<Group> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_JOIN_GROUP_LINK, request, { json ->
                continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, JoinGroupWithDeepLinkErrorCallback(continuation))
        }

    /**
     * requestLink reads the link field from the acknowledgement.
     */
    suspend fun createDeepLink(request: CreateDeepLinkRequest): ResultData<String> =
        requestLink(EVENT_CREATE_DEEP_LINK, request) { DeepLinkErrorHandler(it) }

    suspend fun getDeepLink(request: ListLinkGroupRequest): ResultData<String> =
        requestLink(EVENT_GET_DEEP_LINK, request) { GetDeepLinkErrorCallback(it) }

    suspend fun disableDeepLink(request: DisableDeepLinkRequest): ResultData<Boolean> =
        requestBoolean(EVENT_DISABLE_DEEP_LINK, request) { DisableDeepLinkErrorCallback(it) }

    // ---------------------------------------------------------------- secret chats

    suspend fun startSecretChat(request: StartSecretMessageRequest): ResultData<Group> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_START_SECRET_CHAT, request, { json ->
                continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, StartSecretChatErrorCallback(continuation))
        }

    /**
     * Uses the same group parsing as startSecretChat: the reply's group object, or Failed without
     * one.
     */
    suspend fun acceptSecretChat(request: AcceptSecretMessageRequest): ResultData<Group> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_ACCEPT_SECRET_CHAT, request, { json ->
                continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, AcceptSecretChatErrorCallback(continuation))
        }

    suspend fun deleteSecretChat(request: DeleteSecretMessageRequest): ResultData<Boolean> =
        requestBoolean(EVENT_DELETE_SECRET_CHAT, request) { DeleteSecretChatErrorCallback(it) }

    // ---------------------------------------------------------------- live location

    suspend fun startLiveLocation(request: StartLiveLocationRequest): ResultData<Message> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_START_LIVE_LOCATION, request, { json ->
                continuation.resume(parseMessage(json.optJSONObject("message"))
                    ?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, StartLiveLocationErrorCallback(continuation))
        }

    /**
     * The reply's message object becomes the result; without one the call resolves as Failed.
     */
    suspend fun stopLiveLocation(request: StopLiveLocationRequest): ResultData<Message> =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_STOP_LIVE_LOCATION, request, { json ->
                continuation.resume(parseMessage(json.optJSONObject("message"))
                    ?.let { ResultData.Success(it) } ?: ResultData.Failed())
            }, StopLiveLocationErrorCallback(continuation))
        }

    /**
     * All updates go out in a single request. The acknowledgement and any error are only logged.
     */
    fun updateMultiLiveLocation(locations: List<UpdateLiveLocationRequest>) {
        emitRequest(
            EVENT_UPDATE_LIVE_LOCATION, UpdateMultiLiveLocationRequest(locations),
            UpdateLiveLocationJsonLogger, UpdateLiveLocationErrorLogger
        )
    }

    // ---------------------------------------------------------------- account

    fun registerFcm(token: String?) {
        // The device id is Settings.Secure.ANDROID_ID, read through the app's context, and the
        // user id comes from preferences. The outcome is only logged.
        emitRequest(
            EVENT_REGISTER_FCM,
            RegisterFcmRequest(
                preferencesHelperImpl.getUserId, token = token,
                device_id = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)
            ),
            RegisterFcmLogger, RegisterFcmErrorLogger
        )
    }

    /**
     * uin is sent as given rather than read from preferences, and the outcome reaches
     * callbackResult, which may be null.
     */
    fun unregisterFcm(uin: Long, token: String?, callbackResult: CallbackResult<Int>?) {
        emitRequest(
            EVENT_UNREGISTER_FCM, UnregisterFcmRequest(uin, token),
            UnregisterFcmSuccessHandler(callbackResult), UnregisterFcmErrorHandler(callbackResult)
        )
    }

    /**
     * Fixed callback objects handle the reply, so nothing reaches the caller.
     */
    fun logout(request: LogoutRequest) {
        emitRequest(EVENT_LOGOUT, request, LogoutJsonCallback, LogoutStringCallback)
    }

    // ---------------------------------------------------------------- events and 1-1 calls

    fun requestEvent(request: RequestEvent) {
        // Requesting and sending events use fixed callbacks, so the caller gets no outcome; with
        // the socket down, only the error callback runs.
        emitRequest(EVENT_REQUEST_EVENT, request, RequestEventJsonCallback, RequestEventErrorCallback)
    }

    fun sendEvent(request: EventRequest) {
        emitRequest(EVENT_SEND_EVENT, request, SendEventJsonCallback, SendEventErrorCallback)
    }

    /**
     * Starts a 1-1 call; the callee gets it as a start-call event.
     */
    fun createCall(userId: Long, groupId: Long, listPartnerId: List<Long>, mediaType: Int, callSuccess: (Call) -> Unit, callFail: () -> Unit) {
        // The call is read from the reply's call object. If that object is missing or fails to
        // parse, callFail runs, just as it does for a refusal through CallFailListener.
        emitRequest(EVENT_CREATE_CALL, CreateCallRequest(groupId, userId, listPartnerId, mediaType), { json ->
            val call = jsonSerializer.asObject(json.optJSONObject("call")?.toString(), Call::class.java)
            if (call != null) callSuccess(call) else callFail()
        }, CallFailListener(callFail))
    }

    /**
     * callBackSuccess receives both outcomes, because the success handler and the error handler
     * are each built around it.
     */
    fun checkCall(request: CheckCallRequest, callBackSuccess: CallbackResult<Int>) {
        emitRequest(EVENT_CHECK_CALL, request, CheckCallSuccessCallback(callBackSuccess), CheckCallErrorCallback(callBackSuccess))
    }

    /**
     * The call-signalling sends below share one shape: fixed callbacks and no return value, so a
     * closed socket only reaches the error callback.
     */
    fun sendEventCall(request: EventCallRequest) {
        emitRequest(EVENT_EVENT_CALL, request, SendEventCallJsonCallback, SendEventCallErrorCallback)
    }

    fun sendAnswerCall(request: AnswerCallRequest) {
        emitRequest(EVENT_ANSWER_CALL, request, SendAnswerCallJsonCallback, SendAnswerCallErrorCallback)
    }

    fun sendIceSdp(request: IceSdpRequest) {
        emitRequest(EVENT_ICE_SDP, request, SendIceSdpJsonCallback, SendIceSdpErrorCallback)
    }

    fun sendIceCandidate(request: IceCandidateRequest) {
        emitRequest(EVENT_ICE_CANDIDATE, request, SendIceCandidateJsonCallback, SendIceCandidateErrorCallback)
    }

    fun stopCall(request: StopCallRequest) {
        emitRequest(EVENT_STOP_CALL, request, StopCallJsonCallback, StopCallErrorCallback)
    }

    // ---------------------------------------------------------------- group calls

    suspend fun createGroupCall(request: CreateGroupCallRequest): CreateGroupCallResponse? =
        suspendCancellableCoroutine { continuation ->
            emitRequest(EVENT_CREATE_GROUP_CALL, request, { json ->
                continuation.resume(
                    jsonSerializer.asObject(json.optJSONObject("groupcall")?.toString(), CreateGroupCallResponse::class.java)
                )
            }, CreateGroupCallErrorHandler(continuation))
        }

    /**
     * Unlike the other requests, the whole acknowledgement is parsed as the response, not a nested
     * field.
     */
    fun joinGroupCall(request: JoinGroupCallRequest, callBackResult: CallbackResult<JoinGroupCallResponse?>) {
        emitRequest(EVENT_JOIN_GROUP_CALL, request, { json ->
            callBackResult.callBackSuccess(jsonSerializer.asObject(json.toString(), JoinGroupCallResponse::class.java))
        }, JoinGroupCallCallback(callBackResult))
    }

    /**
     * Returns true only for result 1; refusals and a closed socket go through
     * InviteGroupCallCallback.
     */
    suspend fun inviteGroupCall(request: InviteGroupCallRequest): Boolean = suspendCancellableCoroutine { continuation ->
        emitRequest(EVENT_INVITE_GROUP_CALL, request, { json ->
            continuation.resume(resultSuccess(json))
        }, InviteGroupCallCallback(continuation))
    }

    suspend fun pingGroupCall(request: PingGroupCallRequest): Boolean = suspendCancellableCoroutine { continuation ->
        emitRequest(EVENT_PING_GROUP_CALL, request, { json ->
            continuation.resume(resultSuccess(json))
        }, PingGroupCallErrorCallback(continuation))
    }

    /**
     * Returns a plain Boolean like inviteGroupCall; the error path is handled by
     * LeaveGroupCallCallback.
     */
    suspend fun leaveGroupCall(request: LeaveGroupCallRequest): Boolean = suspendCancellableCoroutine { continuation ->
        emitRequest(EVENT_LEAVE_GROUP_CALL, request, { json ->
            continuation.resume(resultSuccess(json))
        }, LeaveGroupCallCallback(continuation))
    }

    /**
     * The success handler also receives this socket along with the CallbackResult.
     */
    fun checkGroupCallStatus(request: GroupCallStatusRequest, callBackResult: CallbackResult<Boolean>) {
        emitRequest(
            EVENT_CHECK_GROUP_CALL_STATUS, request,
            CheckGroupCallStatusSuccessCallback(callBackResult, this), CheckGroupCallStatusErrorCallback(callBackResult)
        )
    }

    // ---------------------------------------------------------------- plumbing

    /**
     * Emits one request with an acknowledgement. A refusal ({"Code","Message"}) or a missing
     * connection goes to callbackError with the server's message.
     */
    private fun <T : Any> emitRequest(
        event: String, request: T, callbackSuccess: (JSONObject) -> Unit, callbackError: (String) -> Unit
    ) {
        // A serializer returning null sends an empty object. The serialized text must be a JSON
        // object for the JSONObject constructor to accept it.
        emitJson(event, JSONObject(jsonSerializer.asJson(request, request.javaClass) ?: "{}"), callbackSuccess, callbackError)
    }

    private fun emitJson(
        event: String, data: JSONObject, callbackSuccess: (JSONObject) -> Unit, callbackError: (String) -> Unit
    ) {
        // Read once into a local, so a concurrent disConnectSocket cannot null it between the
        // check and the emit.
        val current = socket
        if (current == null || !current.connected()) {
            // Nothing is queued while offline: the error callback runs at once, on the caller's
            // thread.
            callbackError(ERROR_NOT_CONNECTED)
            return
        }
        // The request is the only emit argument, and the Ack receives the server's reply
        // arguments.
        current.emit(event, arrayOf<Any>(data), Ack { args ->
            val json = args.firstOrNull() as? JSONObject
            when {
                // A missing first argument, or one that is not a JSONObject, counts as no reply.
                json == null -> callbackError(ERROR_NO_REPLY)
                // A Code key marks a refusal whatever its value. The Message text, or an empty
                // string when it is absent, goes to the error callback.
                json.has("Code") -> callbackError(json.optString("Message"))
                else -> callbackSuccess(json)
            }
        })
    }

    /**
     * onError builds the error callback from the continuation, so each operation keeps its own
     * handler class. Example: {"result":1} resolves as Success(true) and {"result":0} as
     * Success(false).
     */
    private suspend fun <T : Any> requestBoolean(
        event: String, request: T, onError: (kotlinx.coroutines.CancellableContinuation<ResultData<Boolean>>) -> (String) -> Unit
    ): ResultData<Boolean> = suspendCancellableCoroutine { continuation ->
        emitRequest(event, request, { json ->
            continuation.resume(ResultData.Success(resultSuccess(json)))
        }, onError(continuation))
    }

    /**
     * optString returns an empty string when link is missing, so such a reply still resolves as
     * Success.
     */
    private suspend fun <T : Any> requestLink(
        event: String, request: T, onError: (kotlinx.coroutines.CancellableContinuation<ResultData<String>>) -> (String) -> Unit
    ): ResultData<String> = suspendCancellableCoroutine { continuation ->
        emitRequest(event, request, { json ->
            continuation.resume(ResultData.Success(json.optString("link")))
        }, onError(continuation))
    }

    /**
     * A null input gives null without calling the parser.
     */
    private fun parseMessage(json: JSONObject?): Message? =
        json?.let { Message().manualParseMessageFromObjectJson(it, jsonSerializer) }

    /**
     * Walks the indices because JSONArray is not iterable. optJSONObject yields null for entries
     * that are not objects, and mapNotNull drops them; for example, [message, 5, message] gives
     * two messages.
     */
    private fun parseMessages(array: JSONArray?): List<Message>? =
        array?.let { (0 until it.length()).mapNotNull { index -> parseMessage(it.optJSONObject(index)) } }

    /**
     * Only the nested group object is read; the rest of the reply is ignored.
     */
    private fun parseGroup(json: JSONObject): Group? =
        jsonSerializer.asObject(json.optJSONObject("group")?.toString(), Group::class.java)

    /**
     * Parses the whole pushed object, unlike parseGroup, which reads the nested group object.
     */
    private fun <T> parse(json: JSONObject, clazz: Class<T>): T? = jsonSerializer.asObject(json.toString(), clazz)

    /**
     * Events pushed by the server, each parsed and posted to its flow.
     */
    private fun listenEvents(socket: Socket) {
        // Each event runs in its own coroutine on scope, so a handler may suspend on emit, and
        // handlers for different events may run at the same time with no fixed order between them.
        fun on(event: String, block: suspend (JSONObject) -> Unit) {
            socket.on(event, JsonEventListener { json ->
                scope.launch {
                    try {
                        // An exception from parsing or posting is logged with the event name and
                        // ends only that coroutine.
                        block(json)
                    } catch (e: Exception) {
                        Logger.e("socket event $event: ${e.message}")
                    }
                }
            })
        }
        // Pushed messages go through the post helpers, while deletions go straight to the shared
        // flow.
        on(EVENT_NEW_MESSAGE) { json -> parseMessage(json)?.let { postMessage(it) } }
        on(EVENT_UPDATE_MESSAGE) { json -> parseMessage(json)?.let { postUpdateMessage(it) } }
        on(EVENT_DELETE_MESSAGE) { json -> parseMessage(json)?.let { flowDeleteMessage.emit(it) } }
        on(EVENT_LIVE_LOCATION) { json -> parseMessage(json)?.let { postLiveLocationEvent(it) } }
        on(EVENT_CREATE_GROUP) { json -> parse(json, Group::class.java)?.let { flowCreateGroup.emit(it) } }
        on(EVENT_GROUP) { json -> parse(json, Group::class.java)?.let { flowGroup.emit(it) } }
        on(EVENT_UPDATE_GROUP) { json -> parse(json, GroupUpdate::class.java)?.let { postUpdateGroup(it) } }
        // Only the group_id string is kept; optString yields an empty string when it is missing.
        on(EVENT_DELETE_GROUP) { json -> flowDeleteGroup.emit(json.optString("group_id")) }
        // This is a StateFlow assignment, so a failed parse writes null over the previous group.
        on(EVENT_NEW_REGISTER_GROUP) { json -> flowNewRegisterGroup.value = parse(json, Group::class.java) }
        on(EVENT_USER_STATUS) { json -> parse(json, UserStatus::class.java)?.let { postUserStatus(it) } }
        on(EVENT_START_SECRET_CHAT) { json ->
            parse(json, SecretChatInfo::class.java)?.let { postStartSecretChatEvent(it) }
        }
        on(EVENT_ACCEPT_SECRET_CHAT) { json -> parse(json, Secret::class.java)?.let { postAcceptSecretChatEvent(it) } }
        on(EVENT_DELETE_SECRET_CHAT) { json -> parse(json, Group::class.java)?.let { postDeleteSecretChat(it) } }
        // Call-related pushes overwrite their StateFlow, so a subscriber sees only the latest of
        // each kind, and an equal repeat is not delivered again.
        on(EVENT_EVENT) { json -> flowEvent.value = parse(json, Event::class.java) }
        // The only call push wrapped in ResultData. It goes to a SharedFlow, so every start is
        // delivered, repeats included.
        on(EVENT_CREATE_CALL) { json -> parse(json, Call::class.java)?.let { flowStartCall.emit(ResultData.Success(it)) } }
        on(EVENT_ANSWER_CALL) { json -> flowAnswerCall.value = parse(json, AnswerCall::class.java) }
        on(EVENT_ICE_SDP) { json -> flowIceSdp.value = parse(json, IceSdpResponse::class.java) }
        on(EVENT_ICE_CANDIDATE) { json -> flowIceCandidate.value = parse(json, IceCandidateResponse::class.java) }
        on(EVENT_STOP_CALL) { json -> flowStopCall.value = parse(json, EndCall::class.java) }
        on(EVENT_INVITE_GROUP_CALL) { json -> flowInviteGroupCall.value = parse(json, InviteGroupCall::class.java) }
        on(EVENT_JOIN_GROUP_CALL) { json -> flowJoinGroupCall.value = parse(json, JoinGroupCall::class.java) }
        on(EVENT_STOP_GROUP_CALL) { json -> flowStopGroupCall.value = parse(json, StopGroupCall::class.java) }
    }

    /** Update with the owner and the members to pull or push, which the other form does not send. */
    suspend fun updateGroup(request: UpdateGroupRequest): ResultData<Group> = suspendCancellableCoroutine { continuation ->
        emitRequest(EVENT_UPDATE_GROUP, request, { json ->
            continuation.resume(parseGroup(json)?.let { ResultData.Success(it) } ?: ResultData.Failed())
        }, UpdateGroupErrorHandler(continuation))
    }

    /**
     * The event names must match the server's. A name used for both a request and a push is
     * emitted and listened to under the same string.
     */
    companion object {
        /**
         * Sent as the type in checkGroup's request.
         */
        private const val GROUP_TYPE_ONE_BY_ONE = 3
        /**
         * emitJson itself passes these two texts to callbackError; they do not come from the
         * server.
         */
        private const val ERROR_NOT_CONNECTED = "socket not connected"
        private const val ERROR_NO_REPLY = "no reply"

        // Requests (client -> server, answered by an ack); the server pushes events of the same
        // name where one exists for both directions.
        const val EVENT_LOGIN = "login"
        const val EVENT_LOGOUT = "logout"
        const val EVENT_REGISTER_FCM = "register_fcm"
        const val EVENT_UNREGISTER_FCM = "unregister_fcm"
        const val EVENT_CREATE_MESSAGE = "create_message"
        const val EVENT_UPDATE_MESSAGE = "update_message"
        const val EVENT_DELETE_MESSAGE = "delete_message"
        const val EVENT_LIST_MESSAGE = "list_message"
        const val EVENT_LIST_PINNED_MESSAGE = "list_pinned_message"
        const val EVENT_PIN_MESSAGE = "pin_message"
        const val EVENT_UNPIN_MESSAGE = "unpin_message"
        const val EVENT_LIST_GROUP = "list_group"
        const val EVENT_CREATE_GROUP = "create_group"
        const val EVENT_CHECK_GROUP = "check_group"
        const val EVENT_UPDATE_GROUP = "update_group"
        const val EVENT_ADD_ADMIN = "add_admin"
        const val EVENT_DELETE_ADMIN = "delete_admin"
        const val EVENT_LEAVE_GROUP = "leave_group"
        const val EVENT_DELETE_GROUP = "delete_group"
        const val EVENT_DELETE_CONVERSATION = "delete_conversation"
        const val EVENT_PIN_GROUP = "pin_group"
        const val EVENT_UNPIN_GROUP = "unpin_group"
        const val EVENT_MUTE_GROUP = "mute_group"
        const val EVENT_UNMUTE_GROUP = "unmute_group"
        const val EVENT_MOVE_MEMBERS = "move_members"
        const val EVENT_BLOCK_USER = "block_user"
        const val EVENT_UNBLOCK_USER = "unblock_user"
        const val EVENT_BLOCK_LIST = "block_list"
        const val EVENT_JOIN_GROUP_LINK = "join_group_link"
        const val EVENT_CREATE_DEEP_LINK = "create_deep_link"
        const val EVENT_GET_DEEP_LINK = "get_deep_link"
        const val EVENT_DISABLE_DEEP_LINK = "disable_deep_link"
        const val EVENT_START_SECRET_CHAT = "start_secret_chat"
        const val EVENT_ACCEPT_SECRET_CHAT = "accept_secret_chat"
        const val EVENT_DELETE_SECRET_CHAT = "delete_secret_chat"
        const val EVENT_START_LIVE_LOCATION = "start_live_location"
        const val EVENT_STOP_LIVE_LOCATION = "stop_live_location"
        const val EVENT_UPDATE_LIVE_LOCATION = "update_live_location"
        const val EVENT_REQUEST_EVENT = "request_event"
        const val EVENT_SEND_EVENT = "send_event"
        const val EVENT_CREATE_CALL = "create_call"
        const val EVENT_CHECK_CALL = "check_call"
        const val EVENT_EVENT_CALL = "event_call"
        const val EVENT_ANSWER_CALL = "answer_call"
        const val EVENT_ICE_SDP = "ice_sdp"
        const val EVENT_ICE_CANDIDATE = "ice_candidate"
        const val EVENT_STOP_CALL = "stop_call"
        const val EVENT_CREATE_GROUP_CALL = "create_group_call"
        const val EVENT_JOIN_GROUP_CALL = "join_group_call"
        const val EVENT_INVITE_GROUP_CALL = "invite_group_call"
        const val EVENT_PING_GROUP_CALL = "ping_group_call"
        const val EVENT_LEAVE_GROUP_CALL = "leave_group_call"
        const val EVENT_CHECK_GROUP_CALL_STATUS = "check_group_call_status"

        // Pushed by the server only
        const val EVENT_NEW_MESSAGE = "new_message"
        const val EVENT_LIVE_LOCATION = "live_location"
        const val EVENT_GROUP = "group"
        const val EVENT_NEW_REGISTER_GROUP = "new_register_group"
        const val EVENT_USER_STATUS = "user_status"
        const val EVENT_EVENT = "event"
        const val EVENT_STOP_GROUP_CALL = "stop_group_call"
    }
}

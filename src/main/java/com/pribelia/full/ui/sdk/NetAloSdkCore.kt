/*
 * Acts as the chat SDK's central singleton: it wires injected repositories to the socket, keeps
 * shared UI state (contacts, groups, connection flag, event buses), and sends messages, contacts
 * and FCM tokens to the server. Start-up runs initNetAloSdkApplication once with the Application.
 * Then setNetAloUser stores the user and starts, under jobSocket, the collectors for socket state,
 * messages and call starts, plus the connection itself. Socket state changes fan out into contact
 * and group syncs and FCM registration. Heavy per-event work is delegated to collector and block
 * classes that receive this instance and read or update its fields.
 */
package com.pribelia.full.ui.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import com.facebook.stetho.Stetho
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.app.isProduction
import com.pribelia.base.chat.app.isRelease
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.AndroidLogAdapter
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.logger.PrettyFormatStrategy
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.network.ResultData
import com.blankj.utilcode.util.DeviceUtils
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.full.utils.ThemeUtils
import com.pribelia.full.worker.location.ForegroundOnlyLocationService
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.extension.allSafe
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.InviteGroupCall_Call_Mapper
import com.pribelia.lite.mapper.JoinGroupCall_Call_Mapper
import com.pribelia.lite.network.model.request.ContactItemRequest
import com.pribelia.lite.network.model.response.ContactResponse
import com.pribelia.lite.network.model.response.SettingResponse
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.repository.ContactRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.MessageRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.UserRepository
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.sdk.SdkConfig
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.util.CallbackResult
import com.pribelia.lite.util.TimerSupport
import io.realm.Realm
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlin.coroutines.CoroutineContext

/**
 * Every coroutine launched through this scope runs on the repository's io dispatcher with
 * handlerError attached. The socket collectors are launched under jobSocket instead, so they can
 * be cancelled together without cancelling other work.
 */
@Keep
@Singleton
class NetAloSdkCore @Inject constructor(
    internal val userRepository: UserRepository,
    internal val authRepository: AuthRepository,
    internal val socketRepositoryHelp: SocketRepository,
    internal val messageRepository: MessageRepository,
    internal val groupRepositoryHelp: GroupRepository,
    internal val contactRepository: ContactRepository,
    internal val themeHelperImplHelp: ThemeHelperImpl,
    internal val workerFactoryHelp: HiltWorkerFactory,
    internal val event: NetAloEvent,
    internal val inviteGroupCallToCallMapper: InviteGroupCall_Call_Mapper,
    internal val joinGroupCallToCallMapper: JoinGroupCall_Call_Mapper,
    internal val jsonSerializer: JsonSerializer,
) : BaseRepository(), CoroutineScope {

    /**
     * Delegates to the socket repository, so the socket and preferences here are the ones that
     * repository holds.
     */
    val getIOSocket: IOSocket get() = socketRepositoryHelp.getIOSocket
    internal val workerFactory: HiltWorkerFactory get() = workerFactoryHelp
    val getPreferences: PreferencesHelperImpl get() = socketRepositoryHelp.getPreferences
    /**
     * Reads the id through socketRepository, not getPreferences; createGroup and checkGroup read
     * getPreferences.getUserId instead.
     */
    val getUserId: Long get() = socketRepository.getUserId
    val socketRepository: SocketRepository get() = socketRepositoryHelp
    val groupRepository: GroupRepository get() = groupRepositoryHelp

    /**
     * Not read or written by any code in this class.
     */
    internal var isFirstSync = false
    /**
     * Parent job of the socket collectors and the connect call. setNetAloUser replaces it, and
     * cancelJob cancels it.
     */
    internal var jobSocket = SupervisorJob()
    /**
     * Computed on each access, so it follows whatever io dispatcher the repository currently
     * exposes.
     */
    override val coroutineContext: CoroutineContext
        get() = socketRepository.getPostExecutionThread.io + handlerError

    /**
     * StateModel keeps the latest value for observers, starting from an empty list; the broadcast
     * buses below only deliver events.
     */
    internal val listContact = StateModel<List<NeUser>>(emptyList())
    internal val listGroup = StateModel<List<NeGroup>>(emptyList())
    internal val groupScreenState = BroadcastEventBus<ScreenStateObj?>()
    internal val contactScreenState = BroadcastEventBus<ScreenStateObj?>()

    /**
     * Set false on START and FAILURE, and true on CONNECTED and LOGIN_SUCCESS, by socketState.
     * CONNECTING and CLOSED leave it unchanged.
     */
    internal val isConnectSocket = StateModel<Boolean>(false)
    internal val listRegisteredContact = StateModel<List<NeUser>>(emptyList())

    internal val messageReceive = SingleShotEventBus<NeMessage>()
    internal val endIncomeCallMultiDevices = BroadcastEventBus<String?>()
    internal val userStatus = BroadcastEventBus<List<NeUser>>()
    /**
     * getCacheUsersStatus hands out this same list instance, so changes made by callers are seen
     * here.
     */
    internal val cacheUsersStatus = arrayListOf<NeUser>()
    internal var isSyncLocalContact: Boolean = false
    internal var syncTypeGroup: SyncType? = null


    /**
     * Volatile because syncGroup reads it on the caller's thread while the sync coroutine clears
     * it on a worker thread.
     */
    @Volatile
    internal var isListGroupCalling: Boolean = false

    /**
     * Guards cacheMessages against starting a second fill while one is running.
     */
    @Volatile
    internal var isProcessing: Boolean = false
    /**
     * Filled by cacheMessages and pruned per group by clearCacheMessagesByGroupId. It is public
     * and mutable.
     */
    var cacheListMessages: MutableList<NeMessage> = mutableListOf()
    /**
     * Asks the server which group holds exactly the current user and the partner; nothing is
     * looked up locally.
     */
    internal suspend fun checkGroup(partnerUin: Long): ResultData<Group> {
        val listUin = listOf(getPreferences.getUserId, partnerUin)
        return getIOSocket.checkGroup(listUin)
    }

    /**
     * Local counterpart of checkGroup: it scans stored groups with groupType 3, the type
     * createMessage passes to createGroup. It returns the first one whose member list contains the
     * partner, converted to NeGroup, or null when none matches. The Realm instance is closed by
     * use once the search ends.
     */
    internal fun checkGroupDB(partnerUin: Long): NeGroup? {
        return socketRepositoryHelp.getDbManager.run {
            Realm.getDefaultInstance().use {
                it.where(DbGroupEntity::class.java).equalTo("groupType", 3).allSafe()
                    .firstOrNull {
                        it.groupMember.contains(partnerUin)
                    }
            }
        }?.let { groupRepository.convertDBToNeGroup(it) }
    }


    /**
     * getDeletedContacts may return null, in which case nothing is collected and the device list
     * is ignored.
     */
    internal suspend fun compareAndResendContactsToServer(listContactsInfo: List<ContactInfo>) {
        Logger.d("3989: listContactsInfo = ${listContactsInfo.size}")
        contactRepository.getDeletedContacts()?.collect(CompareAndResendContactsCollector(this, listContactsInfo))
    }

    /**
     * Sends the phone contacts to the server with a force flag encoded as 1 or 0. Each batch's
     * flow is collected to completion before the next one is sent, so the batches go in order.
     */
    internal suspend fun sentContactToServer(
        udid: String,
        isForce: Boolean,
        listPhoneContacts: List<ContactInfo>
    ) {
        if (listPhoneContacts.isEmpty()) return
        // Contacts are sent in batches of 100
        val size = listPhoneContacts.size
        val sizeItems = 100
        // Ceiling division. For example, 250 contacts give step = 2 + 1 = 3, and 200 contacts give
        // exactly 2.
        val step = if (size % sizeItems == 0) size / sizeItems else (size / sizeItems) + 1
        val list = mutableListOf<List<ContactInfo>>()
        for (i in 0 until step) {
            val startIndex = (i * sizeItems)
            // The last batch is clamped to size. With 250 contacts the ranges are [0,100),
            // [100,200) and [200,250).
            val finalIndex = ((i + 1) * sizeItems).let {
                if (it >= size) {
                    size
                } else it
            }
            // subList is a view of the caller's list, not a copy, so the input must not change
            // while batches are sent.
            val itemContact = listPhoneContacts.subList(startIndex, finalIndex)
            list.add(itemContact)
        }
        list.forEach { listItems ->
            contactRepository.sendPhoneContacts(udid, if (isForce) 1 else 0, listItems)
                .collect()
        }
    }
    /**
     * Suspends for as long as the socket's message flow emits; each event is handled by
     * SocketMessageCollector.
     */
    internal suspend fun socketMessage() {
        getIOSocket.flowMessage.events.collect(SocketMessageCollector(this))
    }

    /**
     * Syncs registered contacts once before it starts listening, then reacts to every socket state
     * until the flow ends or jobSocket is cancelled.
     */
    internal suspend fun socketState(callbackLogOut: () -> Unit) {
        syncContact(SyncType.LIST_SYNC_SERVER)
        getIOSocket.flowState.collect {
            when (it) {
                SocketState.START -> {
                    Logger.e("SocketState.START")
                    isConnectSocket.update(false)
                }
                SocketState.CONNECTING -> Logger.e("SocketState.CONNECTING")
                SocketState.CONNECTED -> {
                    Logger.e("SocketState.CONNECTED")
                    isConnectSocket.update(true)
                    // Runs on every CONNECTED, so the FCM token is fetched and registered again
                    // after each reconnect.
                    initFirebase()
                }

                SocketState.LOGIN_SUCCESS -> {
                    Logger.e("SocketState.LOGIN_SUCCESS")
                    isConnectSocket.update(true)
                    // A repeated LOGIN_SUCCESS while the same sync type is still running is
                    // skipped by the guard in syncGroup.
                    syncGroup(SyncType.LIST_SYNC_DB_SERVER)
                }

                SocketState.FAILURE -> {
                    Logger.e("SocketState.FAILURE")
                    isConnectSocket.update(false)
                }

                SocketState.CLOSED -> Logger.e("SocketState.CLOSED")
                SocketState.LOG_OUT -> {
                    Logger.e("SocketState.LOG_OUT")
                    // Local data is cleared before the caller's logout callback runs, so the
                    // callback already sees the cleared state.
                    socketRepository.clearData()
                    callbackLogOut.invoke()
                }
            }
        }
    }

    /**
     * Collects call-start events from the socket for as long as the flow emits.
     */
    internal suspend fun socketUpdateStartCall() {
        getIOSocket.flowStartCall.collect(NetAloSdkCoreSocketUpdateStartCallCollector(this))
    }

    /**
     * Only fetches a token when a FirebaseApp has been initialised for the application. Any
     * exception thrown here is printed and swallowed, so socket handling goes on.
     */
    internal fun initFirebase() {
        try {
            if (FirebaseApp.getApps(Utils.getApp()).isNotEmpty()) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Logger.e("Fetching FCM registration token failed", task.exception)
                        return@addOnCompleteListener
                    }
                    Logger.e("Fetching FCM registration token ===")
                    // The listener runs asynchronously after the token task completes, possibly
                    // after socketState has moved on.
                    registerFcm(task.result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the status through to the socket with null as the last argument; no local state
     * changes here.
     */
    internal fun updateSeenForLatestMessage(groupId: String?, messageId: String, status: Int) {
        getIOSocket.updateMessage(groupId, messageId, status, null)
    }

    /**
     * Number of failed send attempts after which createMessage reports an error.
     */
    internal val maxFailures = 3

    /**
     * Sends a text-style message to the one-to-one group with partnerUid, creating that group
     * first when none exists locally. Results arrive only through the callbacks, on the io
     * dispatcher; exceptions are printed and neither callback runs.
     */
    fun createMessage(
        message: String,
        partnerUid: Long,
        optMessage: NeMessage? = null,
        type: Int,
        isMentionAll: Boolean = false,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (String, String) -> Unit
    ) {
        launch {
            try {
                val group = checkGroupDB(partnerUid)
                if (group == null) {
                    val listUin = listOf(getPreferences.getUserId, partnerUid)
                    // Creates a type 3 group with the two users, no name and no avatar.
                    when (val groupCheck = createGroup(3, listUin, "", "")) {
                        is ResultData.Success -> {
                            // A success without data ends the coroutine with neither callback
                            // invoked.
                            val data = groupCheck.data ?: return@launch
                            Logger.e("ResultData.Success:createGroup=")
                            groupRepository.saveGroupToDB(data)?.let {
                                Logger.e("createGroup = $it")
                                // Recursive retry after the group is saved. This call drops
                                // optMessage and recomputes isMentionAll from whether the text
                                // contains "@All". It launches a new coroutine whose checkGroupDB
                                // should now find the saved group.
                                createMessage(
                                    message,
                                    partnerUid,
                                    null,
                                    type,
                                    message.contains("@All"),
                                    callbackSuccess,
                                    callbackError
                                )
                            } ?: callbackError.invoke("fail", "") // the group could not be saved
                        }

                        is ResultData.Failed -> {
                            Logger.e("ResultData.Failed:exception=$groupCheck")
                            callbackError.invoke(groupCheck.message ?: "", "")
                            Logger.e("error = ${groupCheck.message}")
                        }

                        else -> callbackError.invoke(groupCheck.toString(), "")
                    }

                } else {
                    Logger.e("group exits==$group")
                    val groupId = group.id
                    val messagerOwnerUin = socketRepository.getUserId
                    val ownerDisplayName = socketRepository.getUser?.getDisplayName
                    val ownerDisplayAvatar = socketRepository.getUser?.getDisplayAvatar
                    // messageId is the nanosecond timestamp plus one, while messageCreatedAt keeps
                    // the timestamp itself.
                    val epochTime = TimerSupport.nowNano()
                    val messageId = (epochTime + 1).toString()

                    var parsedOptMessage: Message? = null
                    // The reply or forward target is converted once and used both for the JSON
                    // content and for the attachment.
                    parsedOptMessage = optMessage?.let {
                        messageRepository.mapNeMessageToMessage(optMessage)
                    }
                    val jsonContentReply =
                        optMessage?.let {

                            messageRepository.getJsonSerializer.asJson(
                                parsedOptMessage,
                                Message::class.java
                            )
                        }


                    // The entity gathers the message fields, and the request below reads its
                    // content and encryption flag from them.
                    val entity = DbMessageEntity().apply {
                        this.messageId = messageId
                        this.messageGroupId = groupId
                        this.messageType = type
                        this.isEncrypted = group.isSecretChat
                        // The group's timeout is copied only for secret chats; ordinary groups get
                        // null.
                        this.timeOut = if (isEncrypted) group.timeOut else null
                        this.messageContent = message
                        // Reply (8) and forward (9) messages carry the attachment of the optional message
                        this.messageAttachments = if (parsedOptMessage != null) {
                            val messageTypeToLoadAttachment =
                                if (type == 8 || type == 9) {
                                    type
                                } else null
                            messageTypeToLoadAttachment?.let {
                                messageRepository.parseAttachmentToReplyOrForward(
                                    parsedOptMessage,
                                    messageTypeToLoadAttachment
                                )
                            }
                        } else null
                        this.messageOwnerId = messagerOwnerUin
                        this.messageCreatedAt = epochTime
                        this.messageSenderName = ownerDisplayName
                        this.messageSenderAvatar = ownerDisplayAvatar
                        this.messageStatus = 0L
                        this.messageVersion = 1L
                    }

                    // A null group id is sent as an empty string.
                    val requestCreate = CreateMessageRequest(
                        groupId ?: "",
                        type,
                        1,
                        messageId,
                        ownerDisplayName,
                        ownerDisplayAvatar,
                        ChatSecretUtils.handleTextInput(entity.messageContent, entity.isEncrypted),
                        if (optMessage != null) StringUtils.handleSpecialChar(jsonContentReply) else null,
                        entity.isEncrypted,
                        isMentionAll = isMentionAll
                    )

                    // The attempts follow each other with no delay. For example, Failed,
                    // Exception, Success yields one callbackSuccess after the third call; three
                    // failures in a row yield exactly one callbackError("fail", "").
                    var failures = 0
                    // Retry until sent or maxFailures failed attempts
                    while (failures < maxFailures) {
                        // A success without data, or a loading result, counts as a failed attempt.
                        when (val data = socketRepository.createMessage(requestCreate)) {
                            is ResultData.Success -> {
                                val createMessageData = data.data
                                createMessageData?.let {
                                    Logger.e("createMessage=$it")
                                    // Setting failures to the limit ends the loop without counting
                                    // as an error.
                                    failures = maxFailures
                                    // Success passes an empty list and two nulls; the server's
                                    // reply is only logged.
                                    callbackSuccess.invoke(emptyList(), null, null)
                                }
                                if (createMessageData == null) {
                                    failures++
                                    if (failures == maxFailures) callbackError("fail", "")
                                }
                            }

                            is ResultData.Failed -> {
                                failures++
                                if (failures == maxFailures) callbackError("fail", "")
                            }

                            is ResultData.Loading -> {
                                failures++
                                if (failures == maxFailures) callbackError("fail", "")
                            }

                            is ResultData.Exception -> {
                                failures++
                                if (failures == maxFailures) callbackError("fail", "")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a Call from the message's group-call attachment and serialises it. Fields the message
     * does not carry are filled with fixed defaults or nulls, and a null result from the
     * serializer becomes an empty string.
     */
    internal fun convertNeMessageToCall(neMessage: NeMessage): String = jsonSerializer.asJson(
        Call(
            groupCallId = neMessage.attachment?.callGroup?.groupCallId,
            messageId = neMessage.attachment?.callGroup?.messageId,
            callId = "0",
            groupId = neMessage.groupId ?: "O",
            mMediaType = neMessage.attachment?.callGroup?.mediaType ?: 0,
            mCallStatus = neMessage.attachment?.callGroup?.status ?: 0,
            mCallerUin = neMessage.owner?.id.toString(),
            listId = emptyList(),
            listPartnerId = emptyList(),
            mStartedAt = null,
            mStoppedAt = null,
            accepted_at = null,
            groupName = null,
            groupAvatar = null,
            groupType = null,
            senderName = null,
            senderAvatar = null,
            senderUin = neMessage.attachment?.callGroup?.senderUin
        ), Call::class.java
    ) ?: ""

    /**
     * Returns true only when the app is in the background, the device runs Android 10 (API 29) or
     * later, and the message is type 16 with a group-call attachment. Every other case returns
     * false.
     */
    internal fun isShowNotificationGroupCallInBackGround(neMessage: NeMessage): Boolean {
        val isInBackGround =
            com.pribelia.lite.util.AppUtils.isAppBackground(Utils.getApp().applicationContext)
        if (isInBackGround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (neMessage.type == 16 && neMessage.attachment?.callGroup != null) {
                return true
            }
        }
        return false
    }

    /**
     * Decides whether a local notification is shown. A muted group always gives false. If the call
     * attachment lists accepted users, the answer is whether the current user is absent from that
     * list. With no such list, own messages give false. Otherwise the current screen decides:
     * GROUP_FRAGMENT gives false; BASE_CHAT_FRAGMENT gives isInChatInfo for the open group and
     * true for any other group; any other screen gives true.
     */
    fun isShowLocalNotification(neMessage: NeMessage): Boolean {
        if (!socketRepository.getDbManager.checkIsMute(neMessage.groupId)) {
            val isContain =
                neMessage.attachment?.call?.acceptedUins?.contains(getUserId.toString())
            Logger.e("isShowLocalNotification==$isContain")
            // isContain is a nullable Boolean, so the three branches separate false, true and a
            // missing call attachment.
            if (isContain == false) {
                return true
            } else if (isContain == true) return false
            else if (neMessage.owner?.id != getUserId) {
                val fragmentDisplay = NetAloSDK.fragmentDisplay
                if (fragmentDisplay == "GROUP_FRAGMENT" ||
                    fragmentDisplay == "BASE_CHAT_FRAGMENT"
                ) {
                    Logger.e("isShowLocalNotification==${fragmentDisplay}")
                    if (fragmentDisplay == "GROUP_FRAGMENT") {
                        return false
                    } else if (fragmentDisplay == "BASE_CHAT_FRAGMENT") {
                        return if (NetAloSDK.activeGroup == neMessage.groupId) NetAloSDK.isInChatInfo else true
                    }
                } else return true
            }
        }
        return false
    }

    /**
     * The token is stored in preferences before it is sent to the server.
     */
    internal fun registerFcm(tokenFcm: String) {
        getPreferences.fcmToken = tokenFcm
        socketRepository.registerFcm(tokenFcm)
    }

    /**
     * A null user is ignored and the running collectors keep going. Otherwise the previous
     * jobSocket is cancelled so old collectors stop, and four coroutines are started under a fresh
     * job: state, messages, call starts and the socket connection.
     */
    fun setNetAloUser(neUser: NeUser?, callbackLogOut: () -> Unit) {
        neUser ?: return
        jobSocket.cancel()
        jobSocket = SupervisorJob()
        getPreferences.user = neUser
        Logger.e("setNetAloUser:isInitialized:${getPreferences.user}")
        launch(jobSocket) {
            socketState(callbackLogOut)
        }
        launch(jobSocket) {
            socketMessage()
        }
        launch(jobSocket) {
            socketUpdateStartCall()
        }
        launch(jobSocket) {
            socketRepository.getIOSocket.connectSocket(LogSocketConnectResult)
        }
    }

    /**
     * Collects user status events until the flow ends. setNetAloUser does not launch this one.
     */
    suspend fun socketUpdateUserStatus() {
        getIOSocket.flowUserStatus.events.collect(NetAloSdkCoreSocketUpdateUserStatusCollector(this))
    }

    /**
     * Only skips when a sync is already running with the same type; a different type, null
     * included, starts another sync and replaces syncTypeGroup.
     */
    fun syncGroup(syncType: SyncType? = null) {
        if (isListGroupCalling && syncTypeGroup == syncType) return
        // NetAloSdkCoreSyncGroupCollector clears the flag when the sync ends.
        isListGroupCalling = true
        syncTypeGroup = syncType
        launch {
            SyncGroupList(syncType, this@NetAloSdkCore).invoke()
        }
    }

    /**
     * Reads device contacts on the default dispatcher, not the io one used by the rest of the
     * scope.
     */
    internal suspend fun getContactFromDevice(context: Context): List<DbContactEntity> =
        withContext(socketRepository.getPostExecutionThread.default) {
            GetContactFromDeviceBlock(context, this@NetAloSdkCore).invoke(this)
        }

    /**
     * Requests the first 1000 contacts in one call. Results, and the optional callback, are
     * handled by GetContactFromServerCollector.
     */
    suspend fun getContactFromServer(
        context: Context,
        isSyncContact: Boolean? = true,
        callbackResult: CallbackResult<Boolean>? = null
    ) {
        contactRepository.getUserContacts(ContactItemRequest("", offset = 0, limit = 1000))
            .collect(GetContactFromServerCollector(this, context, callbackResult))
    }

    /** Release builds are the non-debuggable ones; there is no separate flavour flag. */
    internal fun isRelease(): Boolean = !AppUtils.isAppDebug()

    /**
     * Same check as isRelease, so every non-debuggable build counts as production. That includes
     * the app relaunch after a crash in initNetAloSdkApplication.
     */
    internal fun isProduction(): Boolean = isRelease()

    /**
     * The owner id, display name and avatar come from preferences, so a user must already be
     * stored there.
     */
    internal suspend fun createGroup(
        type: Int,
        listIDs: List<Long>,
        groupName: String,
        avatar: String
    ): ResultData<Group> {
        return getIOSocket.createGroup(
            getPreferences.getUserId,
            type,
            listIDs,
            groupName,
            avatar,
            getPreferences.user?.getDisplayName,
            getPreferences.user?.getDisplayAvatar
        )
    }

    /**
     * Must run once at application start. Utils.init is called here before later code uses
     * Utils.getApp(). The preferences are filled before any live-location check reads them.
     */
    @ObsoleteCoroutinesApi
    fun initNetAloSdkApplication(
        context: Application,
        sdkConfig: SdkConfig,
        neTheme: NeTheme? = null
    ) {
        ThemeUtils.isDarkModeInSystem = ThemeUtils.isOsDarkTheme(context)
        ThemeUtils.enableDisplayMode(getThemeHelperImpl().getDisplayMode())
        // Start-up goes on either way; a failed install shows the Play services error notification.
        ProviderInstaller.installIfNeededAsync(context, SecurityProviderInstallListener(context))
        Utils.init(context)
        com.pribelia.full.ui.main.LanguageManager.init(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // In non-debuggable builds an uncaught crash is logged and the app is relaunched.
        CrashUtils.init { crashInfo ->
            Logger.d("CrashUtils=$crashInfo")
            if (isProduction()) AppUtils.relaunchApp()
        }
        val formatStrategy = PrettyFormatStrategy.Builder().tag().build()
        Logger.addLogAdapter(
            object : AndroidLogAdapter(formatStrategy) {
                // Every log line is dropped in non-debuggable builds, whatever its priority.
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return !isRelease()
                }
            }
        )
        if (!isRelease())
            Stetho.initializeWithDefaults(context)

        val prefs = getPreferences
        prefs.sdkConfig = sdkConfig
        prefs.neTheme = neTheme
        Logger.e(
            "sdkConfig==${prefs.sdkConfig}\n" +
                    "neTheme==${prefs.neTheme}" +
                    "setting=${prefs.setting}"
        )
        // Restart location sharing while a live location message is still active
        val currentMessageLiveLocation =
            prefs.messagesLiveLocation?.find { !com.pribelia.lite.util.AppUtils.checkLiveLocationIsExpired(it.attachment?.liveLocation?.endTimeLocation?.toLongOrNull()) }
        if (currentMessageLiveLocation.isNotNull()) {
            // Android 8 (API 26) and later require startForegroundService for a service started
            // from the background.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(
                    Intent(
                        context,
                        ForegroundOnlyLocationService::class.java
                    )
                )
            } else {
                context.startService(Intent(context, ForegroundOnlyLocationService::class.java))
            }
        } else prefs.messagesLiveLocation = prefs.messagesLiveLocation?.toMutableList()?.apply { clear() }

        // Each collector opens its own subscription, so both receive every event on the bus. These
        // scopes are not tied to this class's scope or to jobSocket.
        CoroutineScope(Dispatchers.Default).launch {
            NetAloEventFlow(getNetAloEvent().bus.openSubscription().consumeAsFlow()).collect { e ->
                when (e) {
                    is NetAloEvent.OnNetAloClickChat -> {

                    }

                    is NetAloEvent.DestroyFragment -> {
                        Logger.e("DestroyFragment")
                    }

                    else -> {}
                }
            }
        }
        // Call events on the bus: a stopped call closes its notification, a group call invite or
        // join is handed to CallWorker.
        CoroutineScope(Dispatchers.Default).launch {
            CallEventFlow(getNetAloEvent().bus.openSubscription().consumeAsFlow())
                .collect(CallEventCollector(context, this@NetAloSdkCore))
        }
    }

    /**
     * The getters below return the live objects, not snapshots, so callers share state with this
     * class.
     */
    fun getUserStatus(): BroadcastEventBus<List<NeUser>> {
        return userStatus
    }

    fun getEndIncomeCallMultiDevices(): BroadcastEventBus<String?> {
        return endIncomeCallMultiDevices
    }

    fun getCacheUsersStatus(): ArrayList<NeUser> {
        return cacheUsersStatus
    }

    fun getMessageReceive(): SingleShotEventBus<NeMessage> {
        return messageReceive
    }

    fun isConnectSocket(): StateModel<Boolean> {
        return isConnectSocket
    }

    fun getNetAloEvent(): NetAloEvent {
        return event
    }

    fun getThemeHelperImpl(): ThemeHelperImpl {
        return themeHelperImplHelp
    }

    /**
     * The secret-chat accept map is cleared before the logout request is sent; the request's
     * outcome is handled by LogoutResultCollector.
     */
    fun logOut() {
        launch {
            ChatSecretUtils.secretAcceptHashMap.clear()
            authRepository.logout().collect(LogoutResultCollector(this@NetAloSdkCore))
        }
    }

    /**
     * Switches to this scope's context (io dispatcher plus handlerError) before CheckReceivedCall
     * runs, even when called from an FCM path.
     */
    @ObsoleteCoroutinesApi
    internal suspend fun handleReceiveCall(callRequest: Call, isFcm: Boolean = false) {
        withContext(coroutineContext) {
            Logger.e("handleReceiveCall=$callRequest,isFcm=$isFcm")
            CheckReceivedCall(callRequest, this@NetAloSdkCore, isFcm).invoke()
        }
    }

    /**
     * Runs UpdateGroupInDb on this scope's context; isForce is passed through unchanged.
     */
    internal suspend fun updateGroupToDB(group: Group, isForce: Boolean = false) =
        withContext(coroutineContext) {
            UpdateGroupInDb(group, isForce, this@NetAloSdkCore).invoke()
        }

    /**
     * Fetches registered contacts for the stored user's phone in pages of 50. The optional flag
     * and callback go to NetAloSdkCoreSyncContactCollector.
     */
    fun syncContact(syncType: SyncType, isSyncContact: Boolean? = true, callbackResult: CallbackResult<Boolean>? = null) {
        launch {
            contactRepository.getContactRegistered(
                ContactItemRequest(
                    phoneUser = getPreferences.user?.getPhone,
                    limit = 50
                ),
                getPreferences
            ).collect(NetAloSdkCoreSyncContactCollector(this@NetAloSdkCore, isSyncContact, callbackResult))
        }
    }

    /**
     * Always uses the application context and isSyncContact = true. The caller's callback is
     * wrapped so the result is handled here first.
     */
    fun forceSyncAddressBookContact(callbackResult: CallbackResult<Boolean>? = null) {
        launch {
            getContactFromServer(Utils.getApp(), true, ForceSyncAddressBookContactCallback(this@NetAloSdkCore, callbackResult))
        }
    }

    /**
     * Both phone and server name must match. A null entity compares its fields as null, so it
     * matches only a response whose phone and name are both null.
     */
    internal fun isContactExist(contactResponse: ContactResponse, dbContactEntity: DbContactEntity?): Boolean {
        return contactResponse.phone == dbContactEntity?.contactPhone &&
                contactResponse.name == dbContactEntity?.serverName
    }

    fun getContactScreenState(): BroadcastEventBus<ScreenStateObj?> {
        return contactScreenState
    }

    fun getGroupScreenState(): BroadcastEventBus<ScreenStateObj?> {
        return groupScreenState
    }

    fun getListGroup(): StateModel<List<NeGroup>> {
        return listGroup
    }

    fun getListRegisteredContact(): StateModel<List<NeUser>> {
        return listRegisteredContact
    }

    fun getWorkerFactory(): HiltWorkerFactory {
        return workerFactoryHelp
    }

    /**
     * Stored in a coroutine, so the new theme is not in preferences yet when this returns.
     */
    fun initTheme(neTheme: NeTheme) {
        launch {
            val prefs = getPreferences
            prefs.neTheme = neTheme
            Logger.e(
                "sdkConfig==${prefs.sdkConfig}\n" +
                        "neTheme==${prefs.neTheme}"
            )
        }
    }

    /**
     * Same asynchronous write as initTheme, for the settings.
     */
    fun initSetting(settingResponse: SettingResponse) {
        launch {
            val prefs = getPreferences
            prefs.setting = settingResponse
            Logger.e(
                "setting==${prefs.setting}"
            )
        }
    }

    /**
     * Refills the message cache from the first nine groups in list order, leaving out messages
     * with status 3. For example, 12 groups load messages for indexes 0 to 8. The cache is cleared
     * at once, before the coroutine starts, so it reads empty until the fill completes.
     */
    internal fun cacheMessages(listGroup: List<NeGroup>) {
        if (!isProcessing) {
            cacheListMessages.clear()
            launch {
                // Set isProcessing flag to true at the beginning to prevent re-entry
                isProcessing = true
                listGroup
                    .let {
                        if (it.size > 9) {
                            it.subList(0, 9)
                        } else {
                            it
                        }
                    }
                    .forEach { dbGroupEntity ->
                        dbGroupEntity.id?.let { groupId ->
                            cacheListMessages.run {
                                addAll(
                                    groupId.let { groupRepository.getMessageByCreatedAt(it) }
                                        .filter { neMessage -> neMessage.status != 3L }
                                )
                            }
                        }
                    }
                // Reset isProcessing flag to false to allow future calls
                isProcessing = false
            }
        }
    }

    fun getListContact(): StateModel<List<NeUser>> {
        return listContact
    }

    /**
     * Cancels the socket collectors and the connection job. A later setNetAloUser creates a new
     * job.
     */
    fun cancelJob() {
        jobSocket.cancel(CancellationException("Activity was destroyed"))
    }

    /**
     * Removes, in place, the cached messages matched by the predicate for that group id.
     */
    fun clearCacheMessagesByGroupId(groupId: String) {
        cacheListMessages.removeAll(ClearCacheMessagesByGroupIdPredicate(groupId))
    }

    /**
     * Hands a call (or group call invite) to CallWorker, which shows the incoming call; the
     * worker reads it as JSON under "KEY_DATA".
     */
    internal fun <T> callWorker(clazz: Class<T>, data: T) {
        // The data is serialised with the given class and queued as one-time work on WorkManager.
        val request = androidx.work.OneTimeWorkRequest.Builder(com.pribelia.full.worker.call.CallWorker::class.java)
            .setInputData(androidx.work.workDataOf("KEY_DATA" to jsonSerializer.asJson(data, clazz)))
            .build()
        androidx.work.WorkManager.getInstance(Utils.getApp()).enqueue(request)
    }
}

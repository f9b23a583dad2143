/*
 * A Hilt view model that links the chat screens to the SDK core, the socket and the repositories.
 * Most list and status properties read through to netAloSdkCore on every access. The event buses
 * declared here carry socket results and user actions to whichever screen observes them. initSDK
 * has to run before the socket-driven features work: it sets the user, loads the profile and
 * stickers, then hands off to launchInitSDK, and sdkStarted keeps that from happening twice. Most
 * public actions launch work on getPostExecutionThread.io and report back through a
 * CallbackResult, a bus or screenStateError.
 */
package com.pribelia.full.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleLiveEvent
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.ui.sdk.NetAloSdkCore
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.socket.Event
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.StopGroupCall
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.mapper.InviteGroupCall_Call_Mapper
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.MessageRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.StickerRepository
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.socket.request.JoinGroupCallRequest
import com.pribelia.lite.socket.response.CreateGroupCallResponse
import com.pribelia.lite.socket.response.JoinGroupCallResponse
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult
import com.pribelia.base.chat.network.ResultData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only socketRepository, groupRepository and navigationDispatcher go to the base class. The other
 * constructor values are kept as internal fields so that helper objects given this view model,
 * such as InviteGroupCallCollector(this), can reach them.
 */
@HiltViewModel
class MainSdkViewModel @Inject constructor(
    internal val authRepository: AuthRepository,
    socketRepository: SocketRepository,
    internal val messageRepository: MessageRepository,
    groupRepository: GroupRepository,
    internal val stickerRepository: StickerRepository,
    internal val downloadRepository: DownloadRepository,
    internal val jsonSerializer: JsonSerializer,
    internal val netAloSdkCore: NetAloSdkCore,
    internal val inviteGroupCallToCallMapper: InviteGroupCall_Call_Mapper,
    navigationDispatcher: Dispatcher<(navController: NavController) -> Unit>,
    @param:ApplicationContext internal val application: Context,
) : BaseSDKViewModel(
    socketRepository, groupRepository, navigationDispatcher
) {
    /**
     * endIncomeCall, groupScreenState and contactScreenState are read from the core once, at
     * construction, so each keeps the same object for the view model's lifetime.
     */
    val endIncomeCall = netAloSdkCore.endIncomeCallMultiDevices

    val groupScreenState = netAloSdkCore.groupScreenState
    val contactScreenState = netAloSdkCore.contactScreenState

    /**
     * A property with get() calls the core again on every read, so it always returns whatever the
     * core returns at that moment rather than a value captured at construction.
     */
    val listContact: StateModel<List<NeUser>> get() = netAloSdkCore.getListContact()
    val listGroup: StateModel<List<NeGroup>> get() = netAloSdkCore.getListGroup()
    val listRegisteredContact: StateModel<List<NeUser>> get() = netAloSdkCore.getListRegisteredContact()
    val messageReceive: SingleShotEventBus<NeMessage> get() = netAloSdkCore.getMessageReceive()

    val cacheUsersStatus: ArrayList<NeUser> get() = netAloSdkCore.getCacheUsersStatus()
    val userStatus: BroadcastEventBus<List<NeUser>> get() = netAloSdkCore.getUserStatus()
    val eventUpdate = SingleShotEventBus<Event>()
    /**
     * The private setter lets outside code post to this bus but not replace it, so a screen that
     * subscribed earlier keeps the same bus.
     */
    var messageUpdate = SingleShotEventBus<Message>()
        private set
    var messageLiveLocationUpdate = SingleShotEventBus<NeMessage?>()
        private set
    var messageSosLiveLocationUpdate = BroadcastEventBus<NeMessage?>()
        private set
    var messageDelete = SingleShotEventBus<Message?>()
        private set
    val acceptSecretChat = SingleShotEventBus<NeGroup?>()
    val deleteSecretGroup = BroadcastEventBus<Long?>()
    val deleteGroupOrChannel = SingleShotEventBus<Long?>()

    val createDeepLink = BroadcastEventBus<String?>()
    val getDeepLink = SingleShotEventBus<String?>()
    val disableDeepLink = SingleShotEventBus<Boolean>()

    /** Null when the link could not be joined. */
    val joinGroupWithDeepLink = BroadcastEventBus<NeGroup?>()

    val groupCallCreated = SingleLiveEvent<CreateGroupCallResponse>()
    val joinGroupResponse = SingleLiveEvent<JoinGroupCallResponse>()

    // update otp
    val otpListen = SingleShotEventBus<String>()

    // stop group call
    val stopGroupCall = SingleShotEventBus<StopGroupCall?>()

    // group updates
    val updateGroup = BroadcastEventBus<NeGroup>()
    val updateMemberInGroup = BroadcastEventBus<DbGroupEntity?>()

    // update list of blocked groups/users
    val updateContactsBlocked = SingleShotEventBus<NeGroup?>()

    // open camera
    val actionOpenCamera = SingleShotEventBus<Boolean>()

    /** true asks the open chat to send an SOS, false to stop this user's SOS. */
    val sosEvent = SingleShotEventBus<Boolean>()

    /** Set once a partner is unblocked from a chat, so the chat reloads its messages. */
    val isUnblockUser = MutableStateFlow(false)

    /**
     * true while a network is available; each change also stores the network type in
     * preferences.networkChange.
     */
    val networkStatus: Flow<Boolean> = callbackFlow {
        // registerDefaultNetworkCallback below follows only the system's default network, not
        // every network.
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The callbacks are not suspending functions, so trySend is used instead of send.
                // A value that cannot be sent because the channel is closed is dropped.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }

            // This callback can fire several times for one network, and each time it sends true
            // again, so collectors may see repeated true values. Any transport other than Wi-Fi is
            // stored as "CELLULAR".
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                getPreferences.networkChange =
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "WIFI" else "CELLULAR"
                trySend(true)
            }
        }
        // callbackFlow is cold, so every collector that starts registers its own callback.
        manager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the producer open until the collector is cancelled and then unregisters
        // the callback. Without it, the flow block would end right after registering.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /**
     * Kotlin runs initializers in the order they are written, so this block runs after the
     * properties above it and before isGroupCalling, failures and sdkStarted are assigned.
     */
    init {
        // Started on its own coroutine from construction, so a deep-link token stored before login
        // is joined once the socket logs in.
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            InitGroupLinkBlock(this@MainSdkViewModel).invoke()
        }
    }

    /**
     * Read by the invite observers without synchronisation; callers set it to gate incoming
     * invites.
     */
    var isGroupCalling = false

    @Volatile
    internal var failures = 0

    /**
     * Fixed at 3; nothing here compares failures against it.
     */
    internal val maxFailures = 3

    /**
     * A plain flag that only initSDK reads and writes. Calls are expected on one thread.
     */
    private var sdkStarted = false

    /*
     * A secret chat notification is shown while the app is in background, or when
     * the group was not created by the current user and no chat screen is displayed
     * */
    internal fun isShowSecretChatLocalNotification(entity: DbGroupEntity?): Boolean {
        // The background check comes first, so in the background the notification is shown even
        // for a group this user owns.
        if (AppUtils.isAppBackground(application)) {
            return true
        }
        // If entity is null, groupOwnerId is null, and the two are equal only when getUserId is
        // also null. Otherwise a null entity falls through to the screen check.
        if (entity?.groupOwnerId == getUserId) {
            return false
        }
        // Any other fragmentDisplay value, including null, shows the notification. For example,
        // with "GROUP_FRAGMENT" on screen in the foreground it returns false.
        return NetAloSDK.fragmentDisplay != "GROUP_FRAGMENT" &&
            NetAloSDK.fragmentDisplay != "BASE_CHAT_FRAGMENT"
    }

    // region socket observers, each collecting a never-ending flow (started by initSDK)
    internal suspend fun observeInviteGroupCall(): Unit =
        getIOSocket.flowInviteGroupCall.collect(InviteGroupCallCollector(this))

    /**
     * Each of these suspend functions only returns when its flow ends, so each needs its own
     * coroutine. Calling two of them in a row in one coroutine would never reach the second.
     */
    internal suspend fun observeJoinGroupCall(): Unit =
        getIOSocket.flowJoinGroupCall.collect(JoinGroupCallCollector(this))

    internal suspend fun socketCreateGroup(): Unit =
        getIOSocket.flowCreateGroup.collect(SocketCreateGroupCollector(this))

    /**
     * toLongOrNull turns an id that is not a number, such as "abc", into null, so the collector
     * receives null instead of the flow failing.
     */
    internal suspend fun socketDeleteGroup(): Unit =
        getIOSocket.flowDeleteGroup.map { it.toLongOrNull() }.collect(SocketDeleteGroupCollector(this))

    internal suspend fun socketDeleteMessage(): Unit =
        getIOSocket.flowDeleteMessage.collect(SocketDeleteMessageCollector(this))

    internal suspend fun socketGroup(): Unit =
        getIOSocket.flowGroup.collect(SocketGroupCollector(this))

    internal suspend fun socketNewRegisterGroup(): Unit =
        getIOSocket.flowNewRegisterGroup.collect(SocketNewRegisterGroupCollector(this))

    internal suspend fun socketUpdateCall(): Unit =
        getIOSocket.flowEvent.collect(SocketUpdateCallCollector(this))

    internal suspend fun stopGroupCall(): Unit =
        getIOSocket.flowStopGroupCall.collect(StopGroupCallCollector(this))

    /**
     * These wrappers pass this view model as an argument. The members above of the same names take
     * no parameters, so these calls resolve to one-argument helper functions and not back to those
     * members.
     */
    internal suspend fun initSocketUpdateCall() = socketUpdateCall(this)
    internal suspend fun initSocketCreateGroup() = socketCreateGroup(this)
    internal suspend fun initSocketDeleteMessage() = socketDeleteMessage(this)
    internal suspend fun initSocketUpdateGroup() = collectUpdateGroupEvents(this)
    internal suspend fun initSocketAcceptSecretChat() = collectAcceptSecretChatEvents(this)
    internal suspend fun initSocketDeleteSecretChat() = collectDeleteSecretChatEvents(this)
    internal suspend fun initSocketStartSecretChat() = collectStartSecretChatEvents(this)
    internal suspend fun initSocketInviteGroupCall() = observeInviteGroupCall(this)
    internal suspend fun initSocketJoinGroupCall() = observeJoinGroupCall(this)
    internal suspend fun initSocketStopGroupCall() = stopGroupCall(this)
    /**
     * Live location uses an observer object, and its observe() is the suspending part.
     */
    internal suspend fun initSocketLiveLocation() = SocketLiveLocationObserver(this).observe()
    // endregion

    suspend fun getContactFromServer(context: Context) {
        netAloSdkCore.getContactFromServer(context, true)
    }

    fun syncContact(syncType: SyncType) {
        netAloSdkCore.syncContact(syncType, true, null)
    }

    fun syncGroup(type: SyncType?) {
        netAloSdkCore.syncGroup(type)
    }

    /**
     * Same call as syncContact(SyncType.LIST_SYNC_SERVER), except that it leaves the core's third
     * parameter at its default instead of passing null.
     */
    fun syncData() {
        netAloSdkCore.syncContact(SyncType.LIST_SYNC_SERVER, true)
    }

    fun forceSyncAddressBookContact(result: CallbackResult<Boolean>? = null) {
        netAloSdkCore.forceSyncAddressBookContact(result)
    }

    /**
     * fromNotification defaults to true, so callers outside the notification path have to pass
     * false themselves.
     */
    fun acceptSecretChat(
        groupId: Long?, fromNotification: Boolean = true, callbackResult: CallbackResult<in NeGroup>? = null
    ) = launchAcceptSecretChat(groupId, fromNotification, callbackResult)

    fun blockUser(neGroup: NeGroup, blockedUid: Long, callbackResult: CallbackResult<in NeGroup>) =
        launchBlockUser(neGroup, blockedUid, callbackResult)

    /** Blocks are re-read by the screens listening to updateContactsBlocked. */
    suspend fun callUpdateBlock(group: NeGroup?) = updateContactsBlocked(this, group)

    fun createDeepLink(groupId: Long, callbackResult: CallbackResult<String?>?) {
        // The three-argument createDeepLink inside the block is a helper, not this two-argument
        // member, so there is no recursion.
        launchOnViewModelScope(getPostExecutionThread.io) { createDeepLink(this, groupId, callbackResult) }
    }

    /**
     * Through successOnly, an error from the helper is ignored, and onSuccess runs only on
     * success.
     */
    fun createDeepLink(groupId: Long, onSuccess: (String?) -> Unit) =
        createDeepLink(groupId, successOnly(onSuccess))

    /**
     * fromEditText picks the bus the result goes to when there is no callback: getDeepLink for
     * the edit screen, createDeepLink otherwise.
     */
    fun getDeepLink(groupId: Long, fromEditText: Boolean, callbackResult: CallbackResult<in String>?) {
        launchOnViewModelScope(getPostExecutionThread.io) { launchDeepLink(groupId, callbackResult, fromEditText) }
    }

    fun getDeepLink(groupId: Long, fromEditText: Boolean, onSuccess: (String) -> Unit) =
        getDeepLink(groupId, fromEditText, successOnly(onSuccess))

    fun disableDeepLink(token: String?) {
        launchOnViewModelScope(getPostExecutionThread.io) { disableDeepLink(this, token) }
    }

    fun eventOpenCamera() {
        launchOnViewModelScope(getPostExecutionThread.io) { eventOpenCamera(this) }
    }

    /**
     * This runs on the caller's thread. For a callerId with no stored user, the name falls back to
     * unknown_group_call_user, and that name is then formatted into group_call_invite_desc.
     */
    fun getDescInviteGroupCall(callerId: Long, context: Context): String {
        val name: String = groupRepository.getUserById(callerId)
            ?.getDisplayName ?: context.resources.getString(R.string.unknown_group_call_user)
        return context.resources.getString(R.string.group_call_invite_desc, name)
    }

    fun groupActionNotification(neGroup: NeGroup, callbackResult: CallbackResult<in NeGroup>?) {
        launchOnViewModelScope(getPostExecutionThread.io) { groupActionNotificationInlined(neGroup, callbackResult) }
    }

    fun groupActionNotification(neGroup: NeGroup, onSuccess: (NeGroup) -> Unit) =
        groupActionNotification(neGroup, successOnly(onSuccess))

    /**
     * Opens a document of a message: from disk when it was saved before, else downloaded first
     * (into the encrypted folder for a secret chat).
     */
    fun handleFile(
        isEncryptedFile: Boolean,
        messageId: String?,
        document: NeDocument,
        context: Context
    ) {
        // A null messageId returns before anything is launched, so no file is opened and nothing
        // is reported.
        val id = messageId ?: return
        launchOnViewModelScope(getPostExecutionThread.io) { handleFileInlined(document, isEncryptedFile, id, context) }
    }

    fun initSDK(neUserChat: NeUser?, callbackSuccess: () -> Unit) {
        Logger.e("initSDK:${neUserChat}")
        // The view model outlives a rotation or a new intent: the session and the socket
        // observers are started once, a later call only opens the requested chat.
        if (sdkStarted) {
            // A repeated call opens the chat only when a user is given, and it calls
            // callbackSuccess right away without waiting for that chat.
            neUserChat?.let { startOneByOneChat(it, true) }
            callbackSuccess()
            return
        }
        // The flag is set before the start-up work, so if that work fails a later call still takes
        // the early branch above and does not retry.
        sdkStarted = true
        // On log out the login screen is opened.
        netAloSdkCore.setNetAloUser(getUser) {
            navigationDispatcher.emit(InitSdkLoginNavigation)
        }
        // The profile load, the sticker load and launchInitSDK are started one after another, but
        // nothing here makes any of them wait for the others.
        launchOnViewModelScope(getPostExecutionThread.io) { launchGetProfile() }
        LoadStickersLaunch(this).run()
        launchInitSDK(neUserChat, callbackSuccess)
    }

    fun initSecretChat(secretGroup: NeGroup?, callbackResult: CallbackResult<in NeGroup>?) =
        launchInitSecretChat(secretGroup, callbackResult)

    fun joinGroupCall(groupId: Long, startTimeTiming: Long) {

        // With no stored user, the request carries the unknown_user string and an empty avatar.
        val displayName = getPreferences.user?.getDisplayName ?: application.getString(R.string.unknown_user)
        val avatar = getPreferences.user?.getDisplayAvatar ?: ""
        val joinGroupCallRequest =
            JoinGroupCallRequest(groupId, startTimeTiming, displayName, avatar)

        // The socket callback may arrive on any thread, so the event is posted from the view
        // model scope.
        getIOSocket.joinGroupCall(joinGroupCallRequest, object : CallbackResult<JoinGroupCallResponse?> {
            override fun callBackSuccess(result: JoinGroupCallResponse?) {
                // A null response is dropped, and on error the failure is only logged, so
                // joinGroupResponse receives nothing in either case.
                result ?: return
                launchOnViewModelScope(getPostExecutionThread.io) { postJoinGroupResponse(result) }
            }

            override fun callBackError(error: String?) {
                Logger.d("____callBackError ")
            }
        })
    }

    fun joinGroupWithDeepLink(token: String) {
        launchOnViewModelScope(getPostExecutionThread.io) { joinGroupWithDeepLinkToken(token) }
    }

    fun makeGroupCall(groupId: Long, type: Int) {
        // Unlike the other actions, this one runs on the default dispatcher rather than io.
        launchOnViewModelScope(getPostExecutionThread.default) { MakeGroupCallLaunch(this, groupId, type).run() }
    }

    fun removeTempMessageByGroupId(groupId: String?) {
        // A null groupId returns before launching.
        val id = groupId ?: return
        launchOnViewModelScope(getPostExecutionThread.io) { RemoveTempMessageBlock(this, id).invoke() }
    }

    fun startSecretChat(neUser: NeUser, callbackResult: CallbackResult<in String>) {
        // Read on the caller's thread before launching, so the id used is the one current at call
        // time. A missing id reports an empty error message.
        val meId = getUserId
        // callBackError returns Unit, so this both reports the error and leaves the function when
        // neUser.id is null.
        val friendId = neUser.id ?: return callbackResult.callBackError("")
        launchOnViewModelScope(getPostExecutionThread.io) { StartSecretChatLaunch(meId, friendId, this, callbackResult).run() }
    }

    fun startSecretChat(neUser: NeUser, onSuccess: (String) -> Unit) =
        startSecretChat(neUser, successOnly(onSuccess))

    fun unblockUser(groupId: Long, friendId: Long, callbackResult: CallbackResult<in NeGroup>?) {
        launchOnViewModelScope(getPostExecutionThread.io) { UnblockUserLaunch(groupId, friendId, this, callbackResult).execute() }
    }

    fun setUnblockUser(isUnblock: Boolean) {
        // A MutableStateFlow ignores a value equal to its current one. After true has been set,
        // setting true again emits nothing until it has been set back to false.
        isUnblockUser.value = isUnblock
    }

    fun updateGroup(group: NeGroup) {
        launchOnViewModelScope(getPostExecutionThread.io) { UpdateGroupLaunch(this, group).execute() }
    }

    suspend fun updateMemberGroup(group: DbGroupEntity) = updateMemberGroupInlined(group)

    fun updateSecretChat(groupId: Long, callbackResult: CallbackResult<in NeGroup>?) {
        launchOnViewModelScope(getPostExecutionThread.io) { updateSecretChatInlined(groupId, callbackResult) }
    }

    fun logout(callbackSuccess: () -> Unit) {
        launchOnViewModelScope(getPostExecutionThread.io) { LogoutLaunch(this, callbackSuccess).run() }
    }

    fun postOtp(otp: String) {
        launchOnViewModelScope(getPostExecutionThread.io) { PostOtpBlock(this, otp).invoke() }
    }

    /**
     * postEvent suspends, so sos and stopSos must be called from a coroutine.
     */
    suspend fun sos() = sosEvent.postEvent(true)

    suspend fun stopSos() = sosEvent.postEvent(false)

    /**
     * Calls a user: their 1-1 conversation is looked up (or made) on the server, then the call
     * screen opens.
     */
    fun startCall(user: NeUser, isVideoEnable: Boolean) {
        // A user without an id returns silently.
        val userId = user.id ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            // A Success whose data is null does nothing. A Failed posts its message, and any other
            // result posts a null error. openCall runs on the main dispatcher.
            when (val result = checkGroup(userId)) {
                is ResultData.Success -> result.data?.let { group ->
                    withContext(getPostExecutionThread.main) { openCall(convertToNeGroup(group), isVideoEnable) }
                }
                is ResultData.Failed -> postErrorOnce(screenStateError, result.message)
                else -> postErrorOnce(screenStateError, null)
            }
        }
    }

    /**
     * deleteConversation and leaveChannel both hand the group to leaveGroupOrDeleteConversation.
     */
    fun deleteConversation(openPageMy: Boolean, neGroup: NeGroup) = leaveGroupOrDeleteConversation(neGroup)

    fun leaveChannel(openPageMy: Boolean, neGroup: NeGroup) = leaveGroupOrDeleteConversation(neGroup)

    /**
     * Deletes a channel this user owns: the conversation, then the group itself on the server.
     */
    fun deleteChannel(neGroup: NeGroup) = removeCallGroup(neGroup, false)

    /**
     * Removes a conversation from the list: a group or channel its leader removes is deleted on
     * the server (DeleteChannelLaunch); any other one is left (group, channel), ended (secret chat)
     * or cleared (1-1) as leaveGroupOrDeleteConversation does.
     */
    fun removeCallGroup(neGroup: NeGroup, openPageMy: Boolean) {
        // Only types 2 and 4, when the current user is the leader, go on to the server delete. For
        // example, type 2 with this user as owner goes on, while type 4 with another owner, or any
        // other type, takes the leave path.
        if ((neGroup.type != 2 && neGroup.type != 4) || !isLeaderInGroup(neGroup.owner)) return leaveGroupOrDeleteConversation(neGroup)
        // An id that is not a number returns without any request or error.
        val groupId = neGroup.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            val request = com.pribelia.lite.socket.request.GroupRequest(groupId)
            // The result of deleteConversation is not checked; deleteGroup is sent after it in
            // every case.
            getIOSocket.deleteConversation(request)
            // A Success holding false or null removes nothing from the database and posts no
            // error.
            when (val data = getIOSocket.deleteGroup(request)) {
                is ResultData.Success -> if (data.data == true) removeGroupInDb(groupId.toString(), openPageMy)
                is ResultData.Failed -> postErrorOnce(screenStateError, data.message)
                else -> postErrorOnce(screenStateError, application.getString(R.string.common_error_unknown))
            }
        }
    }

    /**
     * The error method is empty, so every lambda overload built with successOnly never sees a
     * failure.
     */
    private fun <T> successOnly(onSuccess: (T) -> Unit) = object : CallbackResult<T> {
        override fun callBackSuccess(result: T) = onSuccess(result)
        override fun callBackError(error: String?) {}
    }

    // lấy messages trên ram
    fun getCacheListMessages() = netAloSdkCore.cacheListMessages


    /**
     * Clears only the core's in-memory messages for that group.
     */
    fun clearCacheMessagesByGroupId(groupId: String) {
        netAloSdkCore.clearCacheMessagesByGroupId(groupId)
    }

    /**
     * Goes straight to the socket repository, bypassing the core.
     */
    fun disConnectSocket() = socketRepository.disConnectSocket()

    /**
     * Returns an empty string when the group is not in the local database; getGroupDisplayName
     * does the same.
     */
    fun getGroupAvatar(groupId: String): String =
        groupRepository.getGroupDbById(groupId)?.getDisplayAvatar ?: ""

    fun getGroupDisplayName(groupId: String): String =
        groupRepository.getGroupDbById(groupId)?.getDisplayName ?: ""

    /**
     * For a group missing from the database, an empty name is formatted into group_call_name.
     */
    fun getGroupName(groupId: String, context: Context): String =
        context.resources.getString(
            R.string.group_call_name,
            groupRepository.getGroupDbById(groupId)?.getDisplayName ?: ""
        )

    /**
     * Each call asks the core for its connection state model.
     */
    fun isConnectSocket(): StateModel<Boolean> = netAloSdkCore.isConnectSocket()
}

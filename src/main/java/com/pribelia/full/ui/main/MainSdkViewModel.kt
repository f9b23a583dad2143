package com.pribelia.full.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleLiveEvent
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.model.ScreenStateObj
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
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainSdkViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val socketRepository: SocketRepository,
    private val messageRepository: MessageRepository,
    private val groupRepository: GroupRepository,
    private val stickerRepository: StickerRepository,
    private val downloadRepository: DownloadRepository,
    private val jsonSerializer: JsonSerializer,
    private val netAloSdkCore: NetAloSdkCore,
    private val inviteGroupCallToCallMapper: InviteGroupCall_Call_Mapper,
    private val navigationDispatcher: Dispatcher<(navController: NavController) -> Unit>,
    @param:ApplicationContext private val application: Context,
) : BaseSDKViewModel(
    socketRepository, groupRepository, navigationDispatcher
) {
    private val isShowLog = true
    val endIncomeCall = netAloSdkCore.endIncomeCallMultiDevices

    val groupScreenState = netAloSdkCore.groupScreenState
    val contactScreenState = netAloSdkCore.contactScreenState

    /**
     * A plain ArrayList with no locking; access it from one thread only.
     */
    val cacheUsersStatus = arrayListOf<NeUser>()
    val userStatus = BroadcastEventBus<List<NeUser>>()
    val eventUpdate = SingleShotEventBus<Event>()
    /**
     * The setter is private so observers cannot swap the bus, but the class itself may replace it,
     * so subscribe to the current instance.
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

    val joinGroupWithDeepLink = BroadcastEventBus<NeGroup>()

    /**
     * SingleLiveEvent delivers each created-call response once, so a rotated screen does not act
     * on it twice.
     */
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

    init {
        // Started outside the socket block so deep-link tokens are collected on their own
        // coroutine from construction.
        initGroupLink()

        // socket observers, each collecting a never-ending flow
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            launch { socketUpdateCall() }
            launch { socketGroup() }
            launch { socketCreateGroup() }
            launch { socketNewRegisterGroup() }
            launch { socketDeleteGroup() }
            launch { socketDeleteMessage() }
            launch { observeInviteGroupCall() }
            launch { observeJoinGroupCall() }
            launch { stopGroupCall() }
        }
    }

    /**
     * Read by observeInviteGroupCall on an IO thread without synchronisation; callers set it to
     * gate incoming invites.
     */
    var isGroupCalling = false

    /**
     * Volatile so reads see writes from other threads; maxFailures caps it at 3.
     */
    @Volatile
    private var failures = 0

    private val maxFailures = 3

    private fun initGroupLink() {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            netAloSdkCore.groupLink.collect { token ->
                joinGroupWithDeepLink(token)
            }
        }
    }

    /*
     * A secret chat notification is shown while the app is in background, or when
     * the group was not created by the current user and no chat screen is displayed
     * */
    private fun isShowSecretChatLocalNotification(entity: DbGroupEntity?): Boolean {
        // Backgrounded app always gets the notification, even for groups this user created,
        // because no screen is visible to show the chat.
        if (AppUtils.isAppBackground(application)) {
            return true
        }
        // A null entity never matches here, so it falls through to the screen check and can still
        // notify.
        if (entity?.groupOwnerId == getUserId) {
            return false
        }
        // Suppressed only while the group list or a chat screen is showing; any other fragment
        // name, including null, lets the notification through.
        return NetAloSDK.fragmentDisplay != "GROUP_FRAGMENT" &&
            NetAloSDK.fragmentDisplay != "BASE_CHAT_FRAGMENT"
    }

    private suspend fun observeInviteGroupCall() {
        // Invites are dropped, not queued, while isGroupCalling is true, so an invite arriving
        // during a call is lost rather than shown later.
        getIOSocket.flowInviteGroupCall.collect { invite ->
            if (!isGroupCalling) {
                netAloSdkCore.handleInviteGroupCall(inviteGroupCallToCallMapper.mapToEntity(invite))
            }
        }
    }

    private suspend fun observeJoinGroupCall() {
        getIOSocket.flowJoinGroupCall.collect { response ->
            joinGroupResponse.postValue(response)
        }
    }

    private suspend fun socketCreateGroup() {
        getIOSocket.flowCreateGroup.collect { group ->
            updateMemberInGroup.postEvent(group)
            // The member update is posted before the notification decision, so observers see the
            // new group whether or not a notification appears.
            if (isShowSecretChatLocalNotification(group)) {
                netAloSdkCore.showSecretChatNotification(group)
            }
        }
    }

    private suspend fun socketDeleteGroup() {
        getIOSocket.flowDeleteGroup.collect { groupId ->
            deleteGroupOrChannel.postEvent(groupId)
        }
    }

    private suspend fun socketDeleteMessage() {
        getIOSocket.flowDeleteMessage.collect { message ->
            messageDelete.postEvent(message)
        }
    }

    private suspend fun socketGroup() {
        getIOSocket.flowGroup.collect { group ->
            updateGroup.postEvent(group)
        }
    }

    private suspend fun socketNewRegisterGroup() {
        getIOSocket.flowNewRegisterGroup.collect { group ->
            updateMemberInGroup.postEvent(group)
        }
    }

    private suspend fun socketUpdateCall() {
        getIOSocket.flowEvent.collect { event ->
            eventUpdate.postEvent(event)
        }
    }

    private suspend fun stopGroupCall() {
        getIOSocket.flowStopGroupCall.collect { stop ->
            stopGroupCall.postEvent(stop)
        }
    }

    suspend fun getContactFromServer(context: Context) {
        netAloSdkCore.getContactFromServer(context, true)
    }

    fun syncContact(syncType: SyncType) {
        netAloSdkCore.syncContact(syncType, true, null)
    }

    fun syncGroup(type: SyncType?) {
        netAloSdkCore.syncGroup(type)
    }

    fun syncData() {
        netAloSdkCore.syncContact(SyncType.LIST_SYNC_SERVER, true)
    }

    /**
     * A null result means the caller is not told when the sync finishes.
     */
    fun forceSyncAddressBookContact(result: CallbackResult<Boolean>? = null) {
        netAloSdkCore.forceSyncAddressBookContact(result)
    }

    fun acceptSecretChat(
        groupId: Long?, isDestroyAll: Boolean, result: CallbackResult<NeGroup?>?
    ) {
        // Null from the repository is the only failure signal here; callers get an empty error
        // message, while exceptions go to handlerError and the callback is never invoked.
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val group = groupRepository.acceptSecretChat(groupId, isDestroyAll)
            if (group != null) {
                acceptSecretChat.postEvent(group)
                result?.callBackSuccess(group)
            } else {
                // Error callbacks in this class always pass an empty string, so callers cannot
                // tell failure causes apart.
                result?.callBackError("")
            }
        }
    }

    fun blockUser(neGroup: NeGroup, time: Long, result: CallbackResult<NeGroup?>) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val group = groupRepository.blockUser(neGroup, time)
            if (group != null) {
                updateContactsBlocked.postEvent(group)
                result.callBackSuccess(group)
            } else {
                result.callBackError("")
            }
        }
    }

    fun createDeepLink(groupsId: Long, result: CallbackResult<String?>?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val link = groupRepository.createDeepLink(groupsId)
            if (link != null) {
                createDeepLink.postEvent(link)
                result?.callBackSuccess(link)
            } else {
                result?.callBackError("")
            }
        }
    }

    fun getDeepLink(groupsId: Long, isPermanent: Boolean, result: CallbackResult<String?>?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val link = groupRepository.getDeepLink(groupsId, isPermanent)
            if (link != null) {
                getDeepLink.postEvent(link)
                result?.callBackSuccess(link)
            } else {
                result?.callBackError("")
            }
        }
    }

    fun getDescInviteGroupCall(callerId: Long, context: Context): String {
        // Falls back to the localized unknown-user label when the caller is not found locally;
        // this lookup runs on the calling thread.
        val name: String = groupRepository.getUserById(callerId)
            ?.getDisplayName ?: context.resources.getString(R.string.unknown_group_call_user)
        return context.resources.getString(R.string.group_call_invite_desc, name)
    }

    fun groupActionNotification(neGroup: NeGroup, result: CallbackResult<NeGroup?>?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val group = groupRepository.groupActionNotification(neGroup)
            if (group != null) {
                updateGroup.postEvent(group)
                result?.callBackSuccess(group)
            } else {
                result?.callBackError("")
            }
        }
    }

    fun handleFile(
        isDownloadMessage: Boolean,
        threadId: String?,
        document: NeDocument,
        context: Context
    ) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            downloadRepository.handleFile(document, isDownloadMessage, threadId, context)
        }
    }

    fun initSDK(neUser: NeUser?, done: () -> Unit) {
        Logger.e("initSDK:${neUser}")
        // The callback pops the back stack through the navigation dispatcher; it is registered
        // before initSDK runs so it is in place during setup.
        netAloSdkCore.setNetAloUser(getUser) {
            navigationDispatcher.emit { navController -> navController.popBackStack() }
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            netAloSdkCore.initSDK(neUser)
            // done runs on the IO dispatcher after initSDK returns, so callers that touch views
            // must switch threads themselves; if initSDK throws, handlerError takes it and done is
            // never called.
            done()
        }
    }

    fun initSecretChat(secretGroup: NeGroup?, result: CallbackResult<NeGroup?>?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val group = groupRepository.initSecretChat(secretGroup)
            if (group != null) {
                result?.callBackSuccess(group)
            } else {
                result?.callBackError("")
            }
        }
    }

    fun joinGroupCall(groupId: Long, startTimeTiming: Long) {

        // A missing user or name falls back to the localized unknown-user label; a missing avatar
        // becomes an empty string.
        val displayName = getPreferences.user?.getDisplayName ?: application.getString(R.string.unknown_user)
        val avatar = getPreferences.user?.getDisplayAvatar ?: ""
        val joinGroupCallRequest =
            JoinGroupCallRequest(groupId, startTimeTiming, displayName, avatar)

        // The socket callback may arrive on any thread; postValue is used so the LiveData update
        // is safe from a background thread.
        getIOSocket.joinGroupCall(joinGroupCallRequest, object : CallbackResult<JoinGroupCallResponse> {
            override fun callBackSuccess(result: JoinGroupCallResponse) {
                viewModelScope.launch(getPostExecutionThread.io + handlerError) {
                    joinGroupResponse.postValue(result)
                }
            }

            // A join failure is only logged; joinGroupResponse is not updated, so observers
            // receive nothing.
            override fun callBackError(message: String?) {
                Logger.d("____callBackError ")
            }
        })
    }

    fun joinGroupWithDeepLink(token: String) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            // A token that yields no group is silently ignored; no error event is posted.
            groupRepository.joinGroupWithDeepLink(token)?.let { group ->
                joinGroupWithDeepLink.postEvent(group)
            }
        }
    }

    fun makeGroupCall(groupId: Long, type: Int) {
        // Uses the default dispatcher, unlike the other calls here; a null response posts nothing,
        // so no created event reaches observers.
        viewModelScope.launch(getPostExecutionThread.default + handlerError) {
            getIOSocket.createGroupCall(groupId, type)?.let { response ->
                groupCallCreated.postValue(response)
            }
        }
    }

    fun removeTempMessageByGroupId(groupId: String?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            messageRepository.removeTempMessageByGroupId(groupId)
        }
    }

    fun startSecretChat(neUser: NeUser, result: CallbackResult<String>) {
        // Read on the caller's thread before launching, so the id used is the one current at call
        // time.
        val meId = getUserId
        // A missing id reports an empty error message and returns before any coroutine is
        // launched.
        val id = neUser?.id ?: return result.callBackError("")
        val friendId = id

        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val groupId = groupRepository.startSecretChat(meId, friendId)
            if (groupId != null) {
                result.callBackSuccess(groupId)
            } else {
                result.callBackError("")
            }
        }
    }

    fun unblockUser(groupId: Long, friendId: Long, result: CallbackResult<NeGroup?>?) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            val group = groupRepository.unblockUser(groupId, friendId)
            if (group != null) {
                updateContactsBlocked.postEvent(group)
                result?.callBackSuccess(group)
            } else {
                result?.callBackError("")
            }
        }
    }

    fun updateGroup(neGroup: NeGroup) {
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            // The event is posted with the argument passed in, not a value read back from the
            // repository, and only after the update call returns without throwing.
            groupRepository.updateGroup(neGroup)
            updateGroup.postEvent(neGroup)
        }
    }

    // lấy messages trên ram
    fun getCacheListMessages() = netAloSdkCore.cacheListMessages

    fun clearCacheMessagesByGroupId(groupId: String) {
        netAloSdkCore.clearCacheMessagesByGroupId(groupId)
    }

    fun disConnectSocket() = socketRepository.disConnectSocket()

    /**
     * A group not in the database yields an empty string rather than null.
     */
    fun getGroupAvatar(groupId: String): String =
        groupRepository.getGroupDbById(groupId)?.getDisplayAvatar ?: ""

    fun getGroupDisplayName(groupId: String): String =
        groupRepository.getGroupDbById(groupId)?.getDisplayName ?: ""

    /**
     * A missing group still produces the formatted string, with an empty name inserted.
     */
    fun getGroupName(groupId: String, context: Context): String =
        context.resources.getString(
            R.string.group_call_name,
            groupRepository.getGroupDbById(groupId)?.getDisplayName ?: ""
        )

    fun getListContact(): StateModel<List<NeUser>> = netAloSdkCore.getListContact()
    fun getListGroup(): StateModel<List<NeGroup>> = netAloSdkCore.getListGroup()
    fun getListRegisteredContact(): StateModel<List<NeUser>> = netAloSdkCore.getListRegisteredContact()
    fun getMessageReceive(): SingleShotEventBus<NeMessage> = netAloSdkCore.getMessageReceive()
    fun isConnectSocket(): StateModel<Boolean> = netAloSdkCore.isConnectSocket()
}

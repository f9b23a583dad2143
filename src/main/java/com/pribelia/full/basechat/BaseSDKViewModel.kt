/*
 * Shared base ViewModel for chat screens. It exposes user and storage accessors read through
 * socketRepository, sends group, admin, call and live-location requests over IOSocket, and emits
 * navigation commands through navigationDispatcher. Socket replies come back as ResultData and are
 * turned into CallbackResult calls, error posts or log lines. The contact observer state is set by
 * listenerContactChange and released in onCleared, and isCalling is set only when the
 * call-navigation lambda actually runs.
 */
package com.pribelia.full.basechat

import com.pribelia.lite.socket.request.UpdateGroupRequest
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.request.StopLiveLocationRequest
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Open Hilt ViewModel, so subclasses can override the open members such as openChat,
 * removeGroupInDb, the first updateGroup and updateSeenForLatestMessage.
 */
@HiltViewModel
open class BaseSDKViewModel @Inject constructor(
    internal val socketRepository: SocketRepository,
    internal val groupRepository: GroupRepository,
    internal val navigationDispatcher: Dispatcher<(NavController) -> Unit>,
) : BaseViewModel() {
    /**
     * Constant true, so the debug logging in addOrRemoveAdmin always runs.
     */
    internal val isShowLog = true

    /**
     * Becomes true inside the lambda that openCall emits, so it changes only when the dispatcher's
     * consumer runs that lambda; nothing here sets it back to false.
     */
    var isCalling = false
    /**
     * These are getters, not stored fields, so each access reads the current value from
     * socketRepository again.
     */
    val getPostExecutionThread: PostExecutionThread get() = socketRepository.getPostExecutionThread
    val getDbManager: DbManager get() = socketRepository.getDbManager
    val getIOSocket: IOSocket get() = socketRepository.getIOSocket
    val getPreferences: PreferencesHelperImpl get() = socketRepository.getPreferences
    val contactChange = BroadcastEventBus<Boolean>()
    val startCallingScreen = BroadcastEventBus<ResultData<NeGroup>>()
    val onRemoveGroup = SingleShotEventBus<Boolean>()
    /**
     * Kept together with contactObserverResolver so that a second listenerContactChange call and
     * onCleared can unregister the observer.
     */
    private var contactObserver: ContentObserver? = null
    private var contactObserverResolver: ContentResolver? = null

    val getUser: NeUser? get() = socketRepository.getUser

    val getUserId: Long get() = socketRepository.getUserId

    val getUserName: String? get() = socketRepository.getUserName

    val getUserToken: String? get() = socketRepository.getUserToken

    /**
     * Only wraps the arguments in an OpenChat command and emits it; navigation happens when the
     * dispatcher's consumer handles the command.
     */
    open fun openChat(
        neGroup: NeGroup,
        fragment: Boolean = false,
        isUpdateTheme: Boolean = false,
        isUpdateColor: Boolean = false,
    ) {
        navigationDispatcher.emit(
            OpenChat(
                isDeepLink = isUpdateTheme,
                neGroup = neGroup,
                sdk = fragment,
                isAddNew = isUpdateColor,
            ),
        )
    }

    /**
     * Delegates to removeGroupInDbBlock and always passes false as its second argument.
     */
    open fun removeGroupInDb(groupId: String, openPageMy: Boolean = false) {
        removeGroupInDbBlock(groupId, false)
    }

    /**
     * If the user has no id, a one-shot error is posted and logged and nothing is launched;
     * otherwise StartOneByOneChatBlock runs on the IO dispatcher.
     */
    fun startOneByOneChat(user: NeUser, openChat: Boolean = false, isOpenProfile: Boolean = false) {
        val userId = user.id
        if (userId != null) {
            launchOnViewModelScope(getPostExecutionThread.io) {
                StartOneByOneChatBlock(this, userId, user, openChat, isOpenProfile).start()
            }
        } else {
            screenStateError.postErrorOnce(StringUtils.getString(R.string.popup_value_is_null))
            Logger.e(StringUtils.getString(R.string.popup_value_is_null))
        }
    }

    /**
     * Only the name goes through StringUtils.handleSpecialChar before sending; the other fields,
     * including nulls, are forwarded unchanged.
     */
    open suspend fun updateGroup(
        groupId: Long,
        name: String,
        avatar: String? = null,
        cover: String? = null,
        description: String? = null,
        listMember: List<Long>? = null,
        listAdmin: List<Long>? = null,
        updateBackground: UpdateBackgroundRequest? = null,
    ) = getIOSocket.updateGroup(
        groupId,
        StringUtils.handleSpecialChar(name),
        avatar,
        cover,
        description,
        listMember,
        listAdmin,
        updateBackground,
    )

    /**
     * Success with non-null data calls callBackSuccess(data), and Success with null data calls
     * nothing. Failed calls callBackError with the message, and any other result type calls
     * callBackError with no argument.
     */
    suspend fun addOrRemoveAdmin(groupId: Long, listId: List<Long>, isAdd: Boolean, callback: CallbackResult<Boolean>) {
        when (val result = getIOSocket.addOrDeleteAdministrator(groupId, listId, isAdd)) {
            is ResultData.Success -> result.data?.let { data ->
                if (isShowLog) Logger.d("AddOrRemoveAdmin => Result SUCCESS => data = $data")
                callback.callBackSuccess(data)
            }

            is ResultData.Failed -> {
                if (isShowLog) Logger.d("AddOrRemoveAdmin => Result FAIL ${result.message}")
                callback.callBackError(result.message)
            }

            else -> {
                if (isShowLog) Logger.d("AddOrRemoveAdmin => Result ELSE")
                callback.callBackError()
            }
        }
    }

    /**
     * Sends a two-element list: the current user id from preferences first, then groupId.
     */
    suspend fun checkGroup(groupId: Long) = getIOSocket.checkGroup(listOf(getPreferences.getUserId, groupId))

    /**
     * The creator's id, display name and avatar come from preferences, so a missing stored user
     * sends null admin name and avatar. Here the name is sent as given, without handleSpecialChar.
     */
    suspend fun createGroup(typeChat: Int, listMember: List<Long>, name: String, avatar: String) = getIOSocket.createGroup(
        userId = getPreferences.getUserId,
        typeChat = typeChat,
        listMember = listMember,
        name = name,
        avatar = avatar,
        adminName = getPreferences.user?.getDisplayName,
        adminAvatar = getPreferences.user?.getDisplayAvatar,
    )

    fun createUpdateGroup(neGroup: NeGroup, message: NeMessage, callback: CallbackResult<Any?>) {
        // A group without an id returns before any coroutine starts.
        val groupId = neGroup.id ?: return
        launchOnViewModelScope(getPostExecutionThread.io) { createUpdateGroupRequest(message, neGroup, callback) }
    }

    /**
     * A null list gives false; otherwise the result is true when any admin's id equals getUserId.
     * For example, admin ids [5, 9] with user 9 give true.
     */
    fun isAdminInGroup(listAdmin: List<NeUser>?): Boolean = if (listAdmin.isNull()) {
        false
    } else {
        listAdmin?.find { admin -> admin.id == getUserId }.isNotNull()
    }

    /**
     * A null leader makes leader?.id null, which never equals the Long user id, so the result is
     * false.
     */
    fun isLeaderInGroup(leader: NeUser?): Boolean = if (leader?.id == getUserId) {
        true
    } else {
        false
    }

    fun leaveGroupOrDeleteConversation(
        neGroup: NeGroup,
        callback: CallbackResult<String>? = null,
    ) {
        // Both the group id and its type must be present, or the method returns without sending
        // anything.
        val groupId = neGroup.id ?: return
        val typeChat = neGroup.type ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            leaveGroupOrDeleteConversationRequest(typeChat, groupId, callback, neGroup)
        }
    }

    /**
     * Any earlier observer is unregistered first, so repeated calls keep a single registration.
     * The main-looper handler delivers onChange on the main thread, and each change then launches
     * notifyContactChange on the IO dispatcher. Passing true also reports changes to URIs below
     * CONTENT_URI.
     */
    fun listenerContactChange(context: Context) {
        val contentResolver = context.contentResolver
        if (contentResolver != null) {
            val contentUri = ContactsContract.Contacts.CONTENT_URI
            val handler = Handler(Looper.getMainLooper())
            contactObserver?.let { contentResolver.unregisterContentObserver(it) }
            // The application context's resolver is stored so that onCleared can unregister the
            // observer after this context is gone.
            contactObserverResolver = context.applicationContext.contentResolver
            contentResolver.registerContentObserver(
                contentUri,
                true,
                object : ContentObserver(handler) {
                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        super.onChange(selfChange, uri)
                        launchOnViewModelScope(getPostExecutionThread.io) { notifyContactChange() }
                    }
                }.also { contactObserver = it },
            )
        }
    }

    /**
     * Unregisters the contact observer and clears both references before the base cleanup runs.
     */
    override fun onCleared() {
        contactObserver?.let { contactObserverResolver?.unregisterContentObserver(it) }
        contactObserver = null
        contactObserverResolver = null
        super.onCleared()
    }

    fun makeNewCall(groupId: Long, isVideoEnable: Boolean, onResult: ((String) -> Unit)?) {
        makeNewCallBlock(groupId, onResult, isVideoEnable)
    }

    /**
     * The emitted lambda sets isCalling and then navigates to R.id.make_call with the group and
     * video flag as arguments under the keys "neGroup" and "isVideoEnable".
     */
    fun openCall(neGroup: NeGroup, isVideoEnable: Boolean) {
        Logger.e("openCall==$isVideoEnable")
        navigationDispatcher.emit {
            isCalling = true
            it.navigateIfSafe(
                R.id.make_call,
                Pair("neGroup", neGroup),
                Pair("isVideoEnable", isVideoEnable),
            )
        }
    }

    /**
     * On a successful stop, the local message is updated and synced, the message is removed from
     * the stored live-location list, and the screen optionally navigates back.
     */
    suspend fun stopLiveLocation(
        groupId: String,
        messageId: String,
        isBack: Boolean = true,
        updateSeenLocation: Boolean = false,
        callback: CallbackResult<Boolean>? = null,
    ) {
        val result = getIOSocket.stopLiveLocation(
            StopLiveLocationRequest(
                messageId = messageId,
                groupId = groupId,
            ),
        )
        // Failed and any other result report callBackSuccess(false), not an error. A Success
        // without data returns without calling the callback.
        when (result) {
            is ResultData.Success -> result.data?.let { message ->
                getDbManager.getMessageById(message.messageId)?.let {
                    // The local copy's live-location status is set to 2, its status is also set to
                    // 3 when updateSeenLocation is true, and syncMessage saves it.
                    it.messageAttachments?.liveLocation?.statusLiveLocation = 2
                    if (updateSeenLocation) {
                        it.messageStatus = 3L
                    }
                    getDbManager.syncMessage(it)
                }

                // The stored list is copied, filtered by message id and written back; when no list
                // is stored, this step is skipped.
                getPreferences.messagesLiveLocation?.let { listLiveLocation ->
                    val list = listLiveLocation.toMutableList()
                    list.removeAll { liveMessage -> liveMessage.id == message.messageId }
                    getPreferences.messagesLiveLocation = list
                }

                // With the default isBack = true, OnBack is emitted before the callback reports
                // true.
                if (isBack) onBack()
                callback?.callBackSuccess(true)
            } ?: return

            is ResultData.Failed -> callback?.callBackSuccess(false)

            else -> callback?.callBackSuccess(false)
        }
    }

    /**
     * Null when no SDK config is stored.
     */
    fun appId(): Int? = getPreferences.sdkConfig?.appId

    /**
     * A null group or group id gives false without querying the repository.
     */
    fun checkGroupExitsInDb(group: NeGroup?): Boolean = group?.id?.let { id -> groupRepository.getGroupDbById(id).isNotNull() } ?: false

    fun convertToNeGroup(group: Group) = groupRepository.convertToNeGroup(group)

    /**
     * A call with only a path resolves to this overload, since Kotlin prefers the candidate that
     * needs no default arguments, so openGallery is false here.
     */
    fun openConfirmImage(path: String) {
        navigationDispatcher.emit(OpenConfirmImage(path, false))
    }

    /**
     * Reached only when openGallery is passed explicitly; the default of true never applies
     * because the one-argument overload takes such calls.
     */
    open fun openConfirmImage(path: String, openGallery: Boolean = true) {
        navigationDispatcher.emit(OpenConfirmImage(path, openGallery))
    }

    /**
     * Forwards groupId, messageId and reasonType to the socket's updateMessage with null as the
     * last argument.
     */
    open fun updateSeenForLatestMessage(groupId: String, messageId: String, reasonType: Int, callback: CallbackResult<*>? = null) {
        getIOSocket.updateMessage(groupId, messageId, reasonType, null)
    }

    /**
     * The text is the common_failure string, a space, then error. For example, "timeout" is
     * appended after the failure string.
     */
    fun showFailureMessage(error: String? = null) {
        screenStateError.postErrorOnce(StringUtils.getString(R.string.common_failure) + " " + error)
    }

    fun showSingleMember(neUser: NeUser, neGroup: NeGroup? = null) {
        navigationDispatcher.emit(
            ShowSingleMember(
                neUser = neUser,
                neGroup = neGroup,
            ),
        )
    }

    /**
     * Emits the OnBack command object; stopLiveLocation also calls this when isBack is true.
     */
    fun onBack() = navigationDispatcher.emit(OnBack)

    fun openChooseMediaFragment(multiSelect: Boolean) {
        navigationDispatcher.emit(OpenChooseMediaFragment(multiSelect))
    }

    fun openVideoPreview(videoPath: String) {
        navigationDispatcher.emit(OpenVideoPreview(videoPath))
    }

    /**
     * Builds an UpdateGroupRequest, and handleSpecialChar runs only when name is non-null.
     * newOwner has no default, so calls must pass it, which keeps them apart from the first
     * updateGroup overload.
     */
    suspend fun updateGroup(
        groupId: Long,
        name: String?,
        avatar: String? = null,
        description: String? = null,
        newOwner: String?,
        removeMember: List<Long>? = null,
        addMember: List<Long>? = null,
    ) = getIOSocket.updateGroup(
        UpdateGroupRequest(groupId, name?.let { StringUtils.handleSpecialChar(it) }, avatar, description, newOwner, removeMember, addMember)
    )
}

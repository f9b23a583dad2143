package com.pribelia.full.ui.main.group

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.ui.main.group.ViewMediaFragment.Action
import com.pribelia.full.worker.download.DownloadWorker
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.mapper.Media_SK_UI_Mapper
import com.pribelia.lite.repository.ContactRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.socket.request.MoveMembersRequest
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.toLongOrNull

@HiltViewModel
@ExperimentalCoroutinesApi
class GroupViewModel @Inject constructor(
    private val socketRepository: SocketRepository,
    private val downloadRepository: DownloadRepository,
    private val groupRepository: GroupRepository,
    private val jsonSerializer: JsonSerializer,
    private val contactRepository: ContactRepository,
    private val navigationDispatcher: Dispatcher<NavController.() -> Unit>,
    private val mediaSkUiMapper: Media_SK_UI_Mapper
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {

    /**
     * Volatile because the flag is set on the caller's thread and cleared inside the result
     * observer.
     */
    @Volatile
    private var isListGroupCalling = false
    /**
     * Not volatile, unlike the flag above, though it is cleared from the IO coroutine.
     */
    private var isLoadMoreCalling = false
    private val groupSync = SingleShotEventBus<SyncType>()
    private val editPhoto = BroadcastEventBus<Uri>()
    private val onActionMedia = SingleShotEventBus<Action>()
    private val listGroupLoadMore = SingleShotEventBus<List<NeGroup>>()
    private val userDeleted = SingleShotEventBus<Long>()

    fun getListGroupLoadMore(): SingleShotEventBus<List<NeGroup>> {
        return listGroupLoadMore
    }

    fun getUserDeleted(): SingleShotEventBus<Long> {
        return userDeleted
    }

    fun getGroupSync(): SingleShotEventBus<SyncType> {
        return groupSync
    }

    fun showInviteFriend() {
        navigationDispatcher.emit(InviteFriendNavigation)
    }

    fun showAddContactDialog() {
        navigationDispatcher.emit(showAddContactDialogNavigation(null, null, false))
    }

    fun showAddContactDialog(data: NeUser?, phoneNumber: String?) {
        navigationDispatcher.emit(showAddContactDialogNavigation(data, phoneNumber, true))
    }

    fun openCreateGroupDialog(user: NeUser? = null, newMessage: Boolean = false) {
        navigationDispatcher.emit(openCreateGroupDialogNavigation(user, newMessage))
    }

    fun openCreateSecretGroupDialog(user: NeUser? = null) {
        navigationDispatcher.emit(openCreateSecretGroupDialogNavigation(user))
    }

    fun showAddMemberDialog(group: NeGroup) {
        navigationDispatcher.emit(showAddMemberNavigation(group = group))
    }

    fun showMembersDialog(group: NeGroup, bundle: Long) {
        navigationDispatcher.emit(showMembers(group, bundle))
    }

    fun goToEditGroupOrPartnerInfo(info: NeChatInfo, group: NeGroup? = null) {
        navigationDispatcher.emit(goToEditGroupOrPartnerInfoNavigation(info, group))
    }

    fun showAddMemberDialog(group: NeGroup, isMemberList: Boolean) {
        navigationDispatcher.emit(
            showAddMemberNavigation(group = group, isMemberList = isMemberList)
        )
    }

    fun showAddMember(user: NeUser?) {
        navigationDispatcher.emit(showAddMemberFromInfoNavigation(user, "MemberInfoDialog"))
    }

    fun showAdminList(group: NeGroup) {
        navigationDispatcher.emit(showAdminListNavigation(group))
    }

    fun showFileActionPopup(isFile: Boolean) {
        navigationDispatcher.emit(showFileActionPopupNavigation(isFile))
    }

    fun openNewMessageDialog() {
        navigationDispatcher.emit(openNewMessageDialogNavigation)
    }

    fun openSearch() {
        navigationDispatcher.emit(openSearchNavigation)
    }

    fun getGroupRepository() = groupRepository

    fun getGroupDbById(groupId: String?): DbGroupEntity? {
        return groupRepository.getGroupDbById(groupId)
    }

    fun getGroupFromDB(groupId : String) : NeGroup? {
        return getGroupDbById(groupId)?.let {
            groupRepository.convertDBToNeGroup(it)
        }
    }

    fun openGroupMore(neGroup: NeGroup) {
        navigationDispatcher.emit(openGroupMoreNavigation(neGroup))
    }

    fun postActionMedia(actionMedia: Action) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            onActionMedia.emit(actionMedia)
        }
    }

    fun getOnActionMedia(): SingleShotEventBus<Action> {
        return onActionMedia
    }

    fun displayImage(imagePicked: String?) {
        navigationDispatcher.emit(displayImageNavigation(imagePicked))
    }

    fun openConfirmImageCapture(path: String) {
        navigationDispatcher.emit(openConfirmImageCaptureNavigation(imagePath = path))
    }

    fun postImage(uri: Uri) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            editPhoto.emit(uri)
        }
    }

    fun getEditPhoto(): BroadcastEventBus<Uri> {
        return editPhoto
    }

    /**
     * Owners get the default navigation; non-owners pass true as the second argument.
     */
    fun goToChangeOwnerBeforeLeaveGroup(neGroup: NeGroup, isOwner: Boolean) {
        if (isOwner) {
            navigationDispatcher.emit(
                goToChangeOwnerBeforeLeaveGroupNavigation(neGroup)
            )
        } else {
            navigationDispatcher.emit(
                goToChangeOwnerBeforeLeaveGroupNavigation(neGroup, true)
            )
        }
    }

    fun showChangeLeaderDialog(neGroup: NeGroup, isLeaveGroup: Boolean = false) {
        navigationDispatcher.emit(showChangeLeaderDialogNavigation(neGroup, isLeaveGroup))
    }

    @ExperimentalCoroutinesApi
    fun getGroupOneToOneByUserId(id: Long, callback: CallbackResult<NeGroup?>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            val group = groupRepository.getGroupOneToOneByUserId(id)

            // A missing one-to-one group is reported as success with null, not as an error.
            if (isNotNull(group)) {
                val neGroup = groupRepository.convertDBToNeGroup(group!!)
                callback.callBackSuccess(neGroup)
            } else callback.callBackSuccess(null)
        }
    }

    fun checkPartnerId(partnerId: Long, callBack: CallbackResult<NeGroup?>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
        }
    }

    fun deleteChannel(neGroup: NeGroup) {
        // Groups whose id is null or not numeric are not deleted.
        neGroup.id?.toLongOrNull()?.let {
            viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
                groupRepository.deleteGroup(it)
            }
        }
    }

    fun userHasConversation(user: NeUser): Boolean {
        // A user without an id is looked up as 0. This lookup runs on the calling thread.
        return isNotNull(this.groupRepository.getGroupOneToOneByUserId(user.id ?: 0L))
    }

    /**
     * Only one list request runs at a time; calls made while one is pending are dropped, not
     * queued.
     */
    fun loadMoreGroup(params: GroupConfig) {
        if (isListGroupCalling) {
            return
        }
        isListGroupCalling = true
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            groupRepository.listGroup(params.withFriend, params).observeOnMainThread()
                .observe({ lifecycle }) {
                    // The flag is cleared on any result, so a failure allows a retry, but a failed
                    // result emits nothing to listeners.
                    isListGroupCalling = false
                    if (it.isSuccess == true) {
                        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
                            // A successful result with null data is emitted as an empty list.
                            listGroupLoadMore.emit(it.data ?: emptyList())
                        }
                    }
                }
        }
    }

    fun removeMember(
        neUser: NeUser,
        neGroup: NeGroup,
        onSuccess: (NeGroup) -> Unit,
        onFailed: (String?) -> Unit
    ) {
        // Nothing happens, and neither callback runs, if the group id is not numeric or the user
        // has no id.
        val groupId = neGroup.id?.toLongOrNull() ?: return
        val userId = neUser.id ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // The member is moved from the group to the same group id, which removal relies on.
            groupRepository.moveMember(neGroup, groupId, userId, groupId)
                .observeOnMainThread()
                .observe({ lifecycle }) {
                    if (it.isSuccess == true) {
                        // A success with null data calls neither callback.
                        it.data?.let { group -> onSuccess(group) }
                    } else {
                        onFailed(it.message)
                    }
                }
        }
    }

    suspend fun moveMember(fromId: Long, userId: Long, toId: Long, callback: CallbackResult<Boolean?>) {
        when (val res = getIOSocket.moveMembers(MoveMembersRequest(fromId, userId, toId))) {
            is ResultData.Success -> {
                // A success with null data calls neither callback.
                res.data?.let { callback.callBackSuccess(it) }
            }
            is ResultData.Failed -> {
                showFailureMessage(res.message)
                callback.callBackError(res.message)
            }
            else -> {
                // Any result that is neither Success nor Failed is treated as an unknown error.
                showFailureMessage()
                callback.callBackError(StringUtils.getString(R.string.common_error_unknown))
            }
        }
    }

    private suspend fun startCreateGroup(
        members: List<Long>,
        groupName: String?,
        avatar: String?,
        type: Int,
        callback: CallbackResult<Boolean>
    ) {
        when (val res = createGroup(type, members, groupName, avatar)) {
            is ResultData.Success -> {
                // A success without data returns silently, with no callback.
                val group = res.data ?: return
                // The chat is opened only once the new group is stored locally
                groupRepository.saveGroupToDB(group)?.let {
                    openChat(it)
                    callback.callBackSuccess(true)
                }
            }
            is ResultData.Failed -> {
                Logger.e("Create Group Failed : " + res.message)
                callback.callBackError(res.message)
            }
            else -> postErrorOnce(screenStateError, StringUtils.getString(R.string.text_create_group_fail))
        }
    }

    private suspend fun uploadFile(
        filePath: String,
        onSuccess: (String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        withContext(getPostExecutionThread.io) {
            socketRepository.uploadFile(filePath, onSuccess, onError)
        }
    }

    /**
     * Suspends until the group notification has been sent on the IO dispatcher inside
     * viewModelScope; if the scope is cancelled first, the continuation is never resumed.
     */
    private suspend fun sendMessageUpdateGroupNotification(
        neGroup: NeGroup,
        type: String,
        content: String?,
        extra: String?,
        onSent: () -> Unit
    ) = suspendCoroutine<Unit> { continuation ->
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            socketRepository.sendGroupNotification(type, content, extra, neGroup)
            // The caller resumes as soon as the notification call returns, and onSent runs after
            // that resume, so onSent may run after the suspended caller has already continued.
            continuation.resume(Unit)
            onSent()
        }
    }

    private fun sendMessageAddOrRemoveMembersUpdateGroupNotification(
        members: List<Long>,
        userId: Long?,
        isAdd: Boolean,
        neGroup: NeGroup
    ) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // Adding sends every member id; removing sends only userId, and a null userId yields
            // an empty list.
            val memberIds = if (isAdd) members else listOfNotNull(userId)
            socketRepository.sendMembersUpdateGroupNotification(memberIds, isAdd, neGroup)
        }
    }

    private fun sendMessageAddOrRemoveAdminsUpdateGroupNotification(
        addedAdminIds: List<Long>,
        removedAdminIds: List<Long>,
        isAdd: Boolean,
        neGroup: NeGroup
    ) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // Only one of the two lists is sent, chosen by isAdd; the other is ignored.
            val adminIds = if (isAdd) addedAdminIds else removedAdminIds
            socketRepository.sendAdminsUpdateGroupNotification(adminIds, isAdd, neGroup)
        }
    }

    fun goToMediaView(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(goToMediaViewNavigation(neMedia, group = group))
    }

    fun goToChatInfoFromGalleryList(group: NeGroup) {
        navigationDispatcher.emit(goToChatInfoFromGalleryListNavigation(group))
    }

    fun goToMediaViewFromMemberInfo(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(goToMediaViewFromMemberInfoNavigation(neMedia, group))
    }

    fun goToMediaViewFromChatInfo(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(goToMediaViewFromChatInfoNavigation(neMedia, group))
    }

    fun showGalleryListDialog(group: NeGroup, selectedItem: NeMedia) {
        navigationDispatcher.emit(showGalleryListDialogNavigation(group = group, neMedia = selectedItem))
    }

    fun showImageActionPopup() {
        navigationDispatcher.emit(showImageActionPopupNavigation)
    }

    fun showSaveImagePopup() {
        navigationDispatcher.emit(showSaveImagePopupNavigation)
    }

    fun getMediaForGroup(
        partnerId: Long, isLoadMore: Boolean = true,
        mediaType: Int, limit: Int = 50,
        callbackSuccess: (NeMedia?) -> Unit = {}
    ) {

        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            groupRepository.getMediaForGroup(
                partnerId = partnerId, isLoadMore = isLoadMore,
                mediaType = mediaType, limit = limit, callbackSuccess
            )
        }
    }

    /**
     * The limit argument is not passed on; the repository call always uses 50.
     */
    fun loadMoreMedia(groupId: Long, type: Int, limit: Int, successCallback: (NeMedia?) -> Unit) {
        if (isLoadMoreCalling) {
            return
        }
        isLoadMoreCalling = true
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            groupRepository.loadMoreMedia(
                groupId = groupId, type = type, limit = 50,
                successCallback = successCallback
            )
            // The flag is cleared only when the repository call returns normally; if it throws,
            // further load-more calls are ignored for the life of the view model.
            isLoadMoreCalling = false
        }

    }

    fun openForwardDialog(
        data: String?,
        isSameApp: Int
    ) {
        data?.let {
            navigationDispatcher.emit(openForwardDialogNavigation(data = it, isSameApp = isSameApp))
        }
    }

    fun openQrCodeDialog(neGroup: NeGroup, senderId: String?) {
        navigationDispatcher.emit(openQrCodeDialogNavigation(data = neGroup, senderId = senderId))
    }

    fun downloadFile(isSecret: Boolean,
                     fileUrl: String,
                     mKeyGroup: String?,
                     messageId: Int?,
                     fileName: String?,
                     isTemp: Boolean,
                     onSuccess: (Boolean, String?) -> Unit,
                     onError: (Int) -> Unit,
                     onProgress: (String) -> Unit,
                     downloadPriority: Int,
                     fileExtension: String? = null,
                     action : Action
    ) {
        // Without a file name, the name is the URL with the CDN prefix stripped and an action
        // prefix added, e.g. a DOWNLOAD of the CDN URL plus "/a/b.jpg" becomes "download_a/b.jpg",
        // which keeps any remaining slashes; other actions get a timestamped temp name.
        val _fileName = if (fileName == null) {
            when(action){
                Action.DOWNLOAD -> "download_"+fileUrl.replace(EndPoint.URL_CDN+"/","")
                Action.SHARE-> "share_"+fileUrl.replace(EndPoint.URL_CDN+"/","")
                Action.FORWARD-> "forward_"+fileUrl.replace(EndPoint.URL_CDN+"/","")
                Action.EXTRACT-> "extract_"+fileUrl.replace(EndPoint.URL_CDN+"/","")
                else -> "temp_file_" + System.currentTimeMillis()
            }

        } else fileName
        val downloadWorker = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
        // The message id key carries mKeyGroup and the index key carries messageId; the worker
        // reads these keys, so they must match its names exactly. The save flag is always the
        // inverse of the temp flag.
        val inputData = workDataOf(
            "KEY_URL_INPUT_ARG" to fileUrl,
            "KEY_IS_SECRET_CHAT_INPUT_ARG" to isSecret,
            "KEY_MESSAGE_ID_INPUT_ARG" to mKeyGroup,
            "KEY_INDEX_INPUT_ARG" to messageId,
            "KEY_IS_TEMP_INPUT_ARG" to isTemp,
            "KEY_IS_SAVE_INPUT_ARG" to !isTemp,
            "KEY_TYPE_INPUT" to downloadPriority,
            "KEY_FILE_NAME_INPUT_ARG" to _fileName,
            "KEY_FILE_EXTENSION" to fileExtension
        )
        downloadWorker.setInputData(inputData)
        val request = downloadWorker.build()
        WorkManager.getInstance(Utils.getApp()).enqueue(request)
        val workId: UUID = request.id
        // The observer is registered per download and never removed, and it filters by this
        // request's id because the shared LiveData reports every worker's state; the callbacks can
        // fire repeatedly as progress updates arrive.
        viewModelScope.launch(getPostExecutionThread.main.plus(handlerError)) {
            downloadRepository.onStateWorkInfo.observeForever { workInfo ->
                if (workId == workInfo.workInfo.id) {
                    when (workInfo.workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // Success reports the caller's extension, not anything produced by the
                            // worker.
                            onSuccess(true, fileExtension)
                        }
                        // FAILED, CANCELLED and any state not listed all report -1, so callers
                        // cannot tell them apart by the code alone.
                        WorkInfo.State.FAILED -> onError(-1)
                        WorkInfo.State.RUNNING -> {
                            // A progress of -1 while RUNNING is reported as an error with that
                            // value, and values above 100 are ignored rather than shown.
                            if (workInfo.progress == -1) {
                                onError(workInfo.progress)

                            } else if (workInfo.progress <= 100) {
                                onProgress("${workInfo.progress}%")
                            }

                        }
                        WorkInfo.State.BLOCKED -> {
                        }
                        WorkInfo.State.CANCELLED -> onError(-1)
                        WorkInfo.State.ENQUEUED -> {
                        }
                        else -> onError(-1)
                    }
                }
            }
        }
    }

    fun getDownloadRepository(): DownloadRepository {
        return downloadRepository
    }

    fun openMoveMemberDialog(group: NeGroup) {
        navigationDispatcher.emit(openMoveMemberDialogNavigation(group))
    }
}

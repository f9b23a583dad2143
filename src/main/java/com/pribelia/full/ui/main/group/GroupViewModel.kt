/*
 * Backs the group, chat-info and media screens. Navigation methods emit actions or lambdas through
 * navigationDispatcher. Data methods launch a coroutine on viewModelScope with the IO dispatcher
 * plus handlerError, and hand the work to helper classes or functions that take this view model.
 * Results go back through callbacks, CallbackResult objects or the event buses exposed by getters.
 * Downloads run as WorkManager jobs followed by work id, uploads are followed through
 * KEY_UPLOAD_RESULT, and device contacts are edited with one ContentProvider batch.
 */
package com.pribelia.full.ui.main.group

import android.net.Uri
import com.pribelia.lite.network.model.response.MediaInGroupResponse
import kotlin.jvm.internal.Ref
import android.widget.ProgressBar
import android.content.Intent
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
import com.pribelia.full.extensions.navigateIfSafe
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
import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.Observer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.repository.handlefile.UploadResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hilt injects the constructor. socketRepository, groupRepository and navigationDispatcher go to
 * BaseSDKViewModel. The other dependencies are internal fields, so helper classes in the same
 * module that receive this view model can use them.
 */
@HiltViewModel
@ExperimentalCoroutinesApi
class GroupViewModel @Inject constructor(
    socketRepository: SocketRepository,
    internal val downloadRepository: DownloadRepository,
    groupRepository: GroupRepository,
    internal val jsonSerializer: JsonSerializer,
    internal val contactRepository: ContactRepository,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>,
    internal val mediaSkUiMapper: Media_SK_UI_Mapper
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {

    /**
     * Volatile because the flag is set on the caller's thread and cleared by the load-more
     * collector.
     */
    @Volatile
    private var isListGroupCalling = false
    /**
     * Lets only one media page request run at a time. loadMoreMedia sets it before launching, and
     * only setLoadMoreCalling clears it, so that call must follow each result or error.
     */
    private var isLoadMoreCalling = false
    /**
     * Exposed unchanged by getGroupSync, so every caller of that getter shares this single
     * instance.
     */
    internal val groupSync = SingleShotEventBus<SyncType>()
    /**
     * Holds picked or edited image URIs. getEditPhoto returns this same instance.
     */
    internal val editPhoto = BroadcastEventBus<Uri>()
    /**
     * getOnActionMedia exposes this bus. postActionMedia does not post to it directly; it passes
     * the action to PostActionMediaLaunch on the IO dispatcher.
     */
    internal val onActionMedia = SingleShotEventBus<Action>()
    /**
     * Carries pages of NeGroup for the group list. getListGroupLoadMore returns this instance.
     */
    internal val listGroupLoadMore = SingleShotEventBus<List<NeGroup>>()
    /**
     * Exposed through getUserDeleted. The payload is a Long.
     */
    internal val userDeleted = SingleShotEventBus<Long>()

    /**
     * The getters here return the internal fields themselves, not copies, so a subscriber gets the
     * same bus the helpers use.
     */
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
        navigationDispatcher.emit(InviteFriendAction)
    }

    /**
     * The no-argument form navigates straight to addContactPhone with null phone and name and a
     * false flag. The overload below emits ShowAddContactDialogAction with the flag set to true.
     */
    fun showAddContactDialog() {
        navigationDispatcher.emit { it.navigateIfSafe(ChatInfoFragmentDirections.addContactPhone(null, null, false)) }
    }

    fun showAddContactDialog(data: NeUser, className: String) {
        navigationDispatcher.emit(ShowAddContactDialogAction(data, className, true))
    }

    /**
     * Both arguments have defaults, so a bare call opens the dialog with no preselected user and
     * newMessage false.
     */
    fun openCreateGroupDialog(user: NeUser? = null, newMessage: Boolean = false) {
        navigationDispatcher.emit(OpenCreateGroupDialog(user, newMessage))
    }

    fun openCreateSecretGroupDialog(user: NeUser? = null) {
        navigationDispatcher.emit(OpenCreateSecretGroupDialog(user))
    }

    fun showAddMemberDialog(group: NeGroup) {
        navigationDispatcher.emit(AddMemberDialogAction(group))
    }

    fun showMembersDialog(group: NeGroup, bundle: Long) {
        navigationDispatcher.emit(MembersDialogAction(group, bundle))
    }

    fun goToEditGroupOrPartnerInfo(info: NeChatInfo, group: NeGroup? = null) {
        navigationDispatcher.emit(EditInfoNavAction(info, group))
    }

    /**
     * Overload of the single-argument form. It emits AddMemberWithAdminDialogAction and passes
     * isMemberList through.
     */
    fun showAddMemberDialog(group: NeGroup, isMemberList: Boolean) {
        navigationDispatcher.emit(
            AddMemberWithAdminDialogAction(group, isMemberList)
        )
    }

    /**
     * The literal "MemberInfoDialog" is passed as the caller name with the user.
     */
    fun showAddMember(user: NeUser) {
        navigationDispatcher.emit(ShowAddMemberAction(user, "MemberInfoDialog"))
    }

    fun showAdminList(group: NeGroup) {
        navigationDispatcher.emit(AdminListAction(group))
    }

    fun showFileActionPopup(isFile: Boolean) {
        navigationDispatcher.emit(FileActionPopupAction(isFile))
    }

    fun openNewMessageDialog() {
        navigationDispatcher.emit(OpenNewMessageDialog)
    }

    fun openSearch() {
        navigationDispatcher.emit(OpenSearch)
    }

    fun getGroupRepository() = groupRepository

    /**
     * Runs synchronously on the caller's thread. The id may be null, and the repository decides
     * what to return in that case.
     */
    fun getGroupDbById(groupId: String?): DbGroupEntity? {
        return groupRepository.getGroupDbById(groupId)
    }

    /**
     * Returns null when no database row exists. Conversion to NeGroup happens only for a row that
     * was found.
     */
    fun getGroupFromDB(groupId : String) : NeGroup? {
        return getGroupDbById(groupId)?.let {
            groupRepository.convertDBToNeGroup(it)
        }
    }

    fun openGroupMore(neGroup: NeGroup) {
        navigationDispatcher.emit(OpenGroupMore(neGroup))
    }

    /**
     * Fire-and-forget. Whatever PostActionMediaLaunch throws goes to handlerError, not to the
     * caller.
     */
    fun postActionMedia(actionMedia: Action) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            PostActionMediaLaunch(this@GroupViewModel, actionMedia).run()
        }
    }

    fun getOnActionMedia(): SingleShotEventBus<Action> {
        return onActionMedia
    }

    fun displayImage(imagePicked: String?) {
        navigationDispatcher.emit(DisplayImageNavigator(imagePicked))
    }

    fun openConfirmImageCapture(path: String) {
        navigationDispatcher.emit(OpenConfirmImageCapture(path, false))
    }

    fun getEditPhoto(): BroadcastEventBus<Uri> {
        return editPhoto
    }

    /**
     * The owner picks the next owner, then leaves: from the group list (true) the picker goes back,
     * from chat info (false) it returns to the info screen.
     */
    fun goToChangeOwnerBeforeLeaveGroup(neGroup: NeGroup, isOwner: Boolean) {
        if (isOwner) {
            navigationDispatcher.emit(
                ChangeOwnerNavAction(neGroup)
            )
        } else {
            // This branch skips the action type and navigates directly, with both isChangeOwner
            // and willLeaveGroup set to true.
            navigationDispatcher.emit {
                it.navigateIfSafe(GroupFragmentDirections.changeOwner(neGroup, isChangeOwner = true, willLeaveGroup = true))
            }
        }
    }

    fun showChangeLeaderDialog(neGroup: NeGroup, isLeaveGroup: Boolean = false) {
        navigationDispatcher.emit(ChangeLeaderDialogAction(neGroup, isLeaveGroup))
    }

    /**
     * The lookup runs on the IO dispatcher inside OneToOneGroupLookup, and the callback receives
     * the result from there.
     */
    @ExperimentalCoroutinesApi
    fun getGroupOneToOneByUserId(id: Long, callback: CallbackResult<in NeGroup>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            OneToOneGroupLookup(this@GroupViewModel, id, callback).run()
        }
    }

    /**
     * Same launch pattern as above. checkPartnerIdLaunch produces the result for the callback.
     */
    fun checkPartnerId(partnerId: Long, callBack: CallbackResult<in NeGroup>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            checkPartnerIdLaunch(partnerId, callBack)
        }
    }

    fun deleteChannel(neGroup: NeGroup) {
        // An id that is null or not numeric, such as "abc", makes toLongOrNull return null, so
        // nothing is launched and the caller gets no signal.
        neGroup.id?.toLongOrNull()?.let {
            viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
                deleteChannelLaunch(it)
            }
        }
    }

    fun userHasConversation(user: NeUser): Boolean {
        // Synchronous database query on the caller's thread. A user with a null id is looked up as
        // 0.
        return this.groupRepository.getGroupOneToOneByUserId(user.id ?: 0L).isNotNull()
    }

    fun loadMoreGroup(params: GroupConfig) {
        // A second call while a request is in flight returns without sending anything. Until
        // setListGroupCalling runs, every later call is dropped.
        if (isListGroupCalling) {
            return
        }
        isListGroupCalling = true
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            LoadMoreGroupInlined(this@GroupViewModel, params).run()
        }
    }

    /** Clears the list-request flag once a load-more result or error has arrived. */
    fun setListGroupCalling() {
        isListGroupCalling = false
    }

    /** Clears the media load-more flag once its result or error has arrived. */
    fun setLoadMoreCalling() {
        isLoadMoreCalling = false
    }

    fun removeMember(
        member: NeUser,
        group: NeGroup,
        actionSate: (NeGroup) -> Unit,
        errorState: (String?) -> Unit
    ) {
        // Both ids are checked before launching. A non-numeric group id or a null member id ends
        // the call silently, with neither callback invoked.
        val groupId = group.id?.toLongOrNull() ?: return
        val userId = member.id ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            removeMemberLaunch(group, userId, this@GroupViewModel, groupId, actionSate) {
                // Only a ResultData.Failed carries its message to errorState. Any other error
                // result arrives as null.
                errorState((it as? ResultData.Failed)?.message)
            }
        }
    }

    /**
     * Runs in the caller's coroutine context, because nothing here switches dispatcher. A Success
     * with null data calls neither callback method. Failed shows and reports the server message.
     * Any other result reports the unknown-error string.
     */
    suspend fun moveMember(fromId: Long, userId: Long, toId: Long, callback: CallbackResult<in Boolean>) {
        when (val res = getIOSocket.moveMembers(MoveMembersRequest(fromId, userId, toId))) {
            is ResultData.Success -> {
                res.data?.let { callback.callBackSuccess(it) }
            }
            is ResultData.Failed -> {
                showFailureMessage(res.message)
                callback.callBackError(res.message)
            }
            else -> {
                showFailureMessage()
                callback.callBackError(StringUtils.getString(R.string.common_error_unknown))
            }
        }
    }

    internal suspend fun startCreateGroup(
        members: List<Long>,
        groupName: String,
        avatar: String,
        type: Int,
        callback: CallbackResult<Boolean>
    ) {
        // A Success with null data, or a save that returns null, returns without calling back. A
        // result that is neither Success nor Failed posts text_create_group_fail to
        // screenStateError, and the callback is never called.
        when (val res = createGroup(type, members, groupName, avatar)) {
            is ResultData.Success -> {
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

    internal suspend fun uploadFile(
        filePath: String,
        onSuccess: (ResultData<String>) -> Unit,
        onError: (ResultData<String>) -> Unit
    ) {
        // Moves to the IO dispatcher before enqueueing. onSuccess and onError receive the upload
        // outcome.
        withContext(getPostExecutionThread.io) {
            enqueuePhotoUpload(filePath, onSuccess, onError)
        }
    }

    /**
     * suspendCoroutine bridges a callback-style helper. The work runs in a new coroutine on
     * viewModelScope, so cancelling the caller does not cancel it. The caller stays suspended
     * until the helper resumes the continuation.
     */
    internal suspend fun sendMessageUpdateGroupNotification(
        neGroup: NeGroup,
        _imgUrl: String?,
        _contactCustomName: String?,
        _owner: String? = null,
        onSent: () -> Unit
    ) = suspendCoroutine<Boolean> { continuation ->
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            sendMessageUpdateGroupNotificationLaunch(
                _imgUrl, _contactCustomName, _owner, this@GroupViewModel, neGroup, continuation, onSent
            )
        }
    }

    /**
     * Not a suspend function. It delegates at once, and the helper decides threading and
     * notification content from isAdd.
     */
    internal fun sendMessageAddOrRemoveMembersUpdateGroupNotification(
        members: List<Long>,
        userId: Long?,
        isAdd: Boolean,
        neGroup: NeGroup
    ) {
        sendMessageAddOrRemoveMembersUpdateGroupNotificationLaunch(isAdd, members, userId, this, neGroup)
    }

    /**
     * Same shape as the members variant. Added and removed admin id lists may each be null.
     */
    internal fun sendMessageAddOrRemoveAdminsUpdateGroupNotification(
        addedAdminIds: List<Long>?,
        removedAdminIds: List<Long>?,
        isAdd: Boolean,
        neGroup: NeGroup
    ) {
        sendMessageAddOrRemoveAdminsUpdateGroupNotificationLaunch(isAdd, addedAdminIds, removedAdminIds, this, neGroup)
    }

    fun goToMediaView(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(GoToMediaViewCallback(neMedia, group))
    }

    fun goToChatInfoFromGalleryList(group: NeGroup) {
        navigationDispatcher.emit(GalleryBackToInfoNavAction(group))
    }

    /**
     * The media-view methods differ only in the action they emit, so the screen the viewer returns
     * to depends on which one the caller picks.
     */
    fun goToMediaViewFromMemberInfo(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(GoToMediaViewFromMemberInfoCallback(neMedia, group))
    }

    fun goToMediaViewFromChatInfo(neMedia: NeMedia, group: NeGroup) {
        navigationDispatcher.emit(GoToMediaViewFromChatInfoCallback(neMedia, group))
    }

    fun showGalleryListDialog(group: NeGroup, selectedItem: NeMedia) {
        navigationDispatcher.emit(GalleryListDialogAction(selectedItem, group))
    }

    fun showImageActionPopup() {
        navigationDispatcher.emit(ImageActionPopupAction)
    }

    fun showSaveImagePopup() {
        navigationDispatcher.emit(SaveImagePopupAction)
    }

    /**
     * Unlike loadMoreMedia, this is not guarded by a flag, so repeated calls run in parallel.
     * limit defaults to 50 and callbackSuccess to a no-op. The boolean passed on is always false.
     */
    fun getMediaForGroup(
        groupId: Long, offset: Int,
        mediaType: Int, limit: Int = 50,
        callbackSuccess: (List<NeMedia>) -> Unit = {}
    ) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            loadMediaForGroup(groupId, mediaType, false, offset, limit, callbackSuccess)
        }
    }

    /**
     * The request always uses a limit of 50.
     */
    fun loadMoreMedia(groupId: Long, offset: Int, type: Int, successCallback: (List<NeMedia>) -> Unit) {
        if (isLoadMoreCalling) {
            return
        }
        isLoadMoreCalling = true
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // The collector clears the flag on a result or an error; if the request throws,
            // further load-more calls are ignored for the life of the view model.
            LoadMoreMediaInlined(groupId, type, false, offset, 50, this@GroupViewModel, successCallback).run()
        }
    }

    /**
     * callbackError always receives null, whatever the failure. The success value is cast with as,
     * so the helper must deliver a MediaInGroupResponse.
     */
    fun getMediaDetailForGroup(
        groupId: Long,
        mediaType: Int,
        isLoadAttachments: Boolean,
        mediaId: String?,
        mediaUid: String?,
        callbackError: (String?) -> Unit,
        callbackSuccess: (MediaInGroupResponse) -> Unit
    ) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            MediaDetailLauncher(
                groupId, mediaType, isLoadAttachments, mediaId, mediaUid, this@GroupViewModel, { callbackError(null) }
            ) { callbackSuccess(it as MediaInGroupResponse) }.run()
        }
    }

    fun openForwardDialog(
        data: String?,
        isSameApp: Int
    ) {
        // A null payload emits nothing, and the dialog does not open.
        data?.let {
            navigationDispatcher.emit(OpenForwardDialog(it, isSameApp))
        }
    }

    fun openQrCodeDialog(neGroup: NeGroup, senderId: String?) {
        navigationDispatcher.emit(OpenQrCodeDialog(neGroup, senderId))
    }

    fun downloadFile(cacheMessage: Boolean,
                     mediaUrl: String,
                     mediaId: String?,
                     mediaIndex: Int?,
                     fileName: String?,
                     isCache: Boolean,
                     onResult: (Boolean, String?) -> Unit,
                     onProgress: (Int) -> Unit,
                     onDownloadId: (String) -> Unit,
                     mediaType: Int,
                     extension: String? = null,
                     action : Action
    ) {
        val fileUrl = mediaUrl
        // Without a file name, one is built from the action and the URL minus the CDN prefix. For
        // example, a URL of URL_CDN + "/a/b.jpg" with SHARE gives "share_a/b.jpg". Other actions
        // use "temp_file_" plus the current milliseconds. replace removes every occurrence of the
        // prefix.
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
        // isCache sets the temp flag and its negation sets the save flag, so a cached download is
        // never also marked to be saved. Null ids, index and extension are passed through as null
        // values.
        val inputData = workDataOf(
            "KEY_URL_INPUT_ARG" to fileUrl,
            "KEY_IS_SECRET_CHAT_INPUT_ARG" to cacheMessage,
            "KEY_MESSAGE_ID_INPUT_ARG" to mediaId,
            "KEY_INDEX_INPUT_ARG" to mediaIndex,
            "KEY_IS_TEMP_INPUT_ARG" to isCache,
            "KEY_IS_SAVE_INPUT_ARG" to !isCache,
            "KEY_TYPE_INPUT" to mediaType,
            "KEY_FILE_NAME_INPUT_ARG" to _fileName,
            "KEY_FILE_EXTENSION" to extension
        )
        downloadWorker.setInputData(inputData)
        val request = downloadWorker.build()
        // Enqueued with the application context from Utils.getApp, so the job does not depend on
        // any screen's lifetime.
        WorkManager.getInstance(Utils.getApp()).enqueue(request)
        // The id exists as soon as the request is built, before the job starts, which lets the
        // launcher report it and follow the work by id.
        val workId: UUID = request.id
        // The work id is reported first, then the work is followed until it finishes.
        viewModelScope.launch(getPostExecutionThread.main.plus(handlerError)) {
            // Unlike the other launches in this class, this one runs on the main dispatcher.
            DownloadFileLauncher(onDownloadId, workId, this@GroupViewModel, onResult, onProgress).run()
        }
    }

    /** Downloads the media as a temp file, then hands a share intent for it to onResult. */
    fun doShareFile(
        cacheMessage: Boolean,
        fileUrl: String,
        mediaId: String?,
        mediaIndex: Int?,
        fileName: String?,
        mediaType: Int,
        extension: String?,
        action: Action,
        onResult: (Boolean, Intent?) -> Unit,
        onProgress: (Int) -> Unit,
        onDownloadId: (String) -> Unit
    ) {
        // A null extension becomes an empty string before the handler sees it.
        val resultHandler = ShareFileResultHandler(mediaType, extension.orEmpty(), onResult)
        // isCache is fixed to true, so the file is a temp download. A null path reaches the share
        // handler as an empty string, and progress goes through ShareFileProgressHandler.
        downloadFile(
            cacheMessage, fileUrl, mediaId, mediaIndex, fileName, true,
            { isSuccess, path -> resultHandler(isSuccess, path.orEmpty()) },
            ShareFileProgressHandler(onProgress), onDownloadId, mediaType, extension, action
        )
    }

    fun getDownloadRepository(): DownloadRepository {
        return downloadRepository
    }

    fun openMoveMemberDialog(group: NeGroup) {
        navigationDispatcher.emit(OpenMoveMemberDialog(group))
    }

    fun updateNameForGroup(
        neGroup: NeGroup,
        groupName: String?,
        description: String?,
        callbackSuccess: (NeGroup) -> Unit
    ) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            // A null or non-numeric group id ends the coroutine without any callback or error.
            val id = neGroup.id ?: return@launchOnViewModelScope
            val groupId = id.toLongOrNull() ?: return@launchOnViewModelScope
            val response = updateGroup(groupId, groupName, description = description, newOwner = null)

            when (response) {
                is ResultData.Success -> {
                    val group = response.data ?: return@launchOnViewModelScope
                    val neGroupUpdated = groupRepository.saveGroupToDB(group) ?: return@launchOnViewModelScope
                    // The notification carries a name only when it changed. Renaming "A" to "A"
                    // gives null, so an edit of the description alone sends no name.
                    val shortNotificationName = if (neGroup.name == groupName) {
                        null
                    } else {
                        groupName
                    }
                    // Suspends until the notification helper resumes. The lambda runs onBack, then
                    // writes the requested name and description onto the saved group before
                    // handing it to callbackSuccess.
                    sendMessageUpdateGroupNotification(neGroupUpdated, null,
                        _contactCustomName = shortNotificationName){
                        onBack()
                        neGroupUpdated.name = groupName
                        neGroupUpdated.description = description
                        callbackSuccess(neGroupUpdated)
                    }
                }

                is ResultData.Failed -> {
                    Logger.e("updateNameForGroup :${response.message}")
                    // Failed posts the server message once to screenStateError. Any other
                    // non-success result posts the unknown-error string, and callbackSuccess is
                    // not called.
                    postErrorOnce(screenStateError, response.message)
                }

                else -> {
                    postErrorOnce(screenStateError, StringUtils.getString(R.string.common_error_unknown))
                }
            }
        }
    }

    /**
     * observeForever is not tied to a lifecycle. LiveData requires this call on the main thread.
     * Updates before a finished state (succeeded, failed or cancelled) are ignored.
     */
    internal fun observeUploadResult(
        uploadWorkRequest: OneTimeWorkRequest,
        callbackSuccess: (result: ResultData<String>) -> Unit,
        callbackError: (result: ResultData<String>) -> Unit
    ) {
        val workLiveData = WorkManagerImpl.getInstance(Utils.getApp())
            .getWorkInfoByIdLiveData(uploadWorkRequest.id)
        workLiveData
            .observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {
                    if (workInfo != null && workInfo.state.isFinished) {
                        val json = workInfo.outputData.getString("KEY_UPLOAD_RESULT")
                        val result = jsonSerializer.asObject(json, UploadResult::class.java)
                        // A missing or unparsable KEY_UPLOAD_RESULT, or a status that is neither
                        // SUCCESS nor FAIL, calls neither callback. The observer is still removed
                        // below.
                        if (result != null) {
                            if (result.status == UploadResult.UploadResultStatus.SUCCESS) {
                                callbackSuccess.invoke(ResultData.Success(data = result.fileUrl.orEmpty()))
                            } else if (result.status == UploadResult.UploadResultStatus.FAIL) {
                                callbackError.invoke(ResultData.Failed(message = result.error))
                            }
                        }
                        // Removing itself once finished keeps the forever-observer from leaking or
                        // firing again for the same work.
                        workLiveData.removeObserver(this)
                    }
                }

            })
    }

    /**
     * Finds the raw contact id for the phone number asynchronously, then applies one batch: a
     * structured-name update, a delete and an insert, in that order. A failed lookup does nothing.
     */
    internal fun updateContactName(context: Context, phone: String, newName: String) {
        ContactUtils.getContactIDByPhoneNumber(
            context,
            phone,
            object : CallbackResult<String> {
                override fun callBackSuccess(result: String) {
                    try {
                        val operationList = ArrayList<ContentProviderOperation?>()
                        //edit name and company
                        var builder: ContentProviderOperation.Builder =
                            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        // The update matches the structured-name row of the raw contact found for
                        // this phone number.
                        builder.withSelection(
                            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
                                    ContactsContract.Data.MIMETYPE + " = ?", arrayOf(
                                result,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                            )
                        )
                        // The whole new name goes into the given-name field. Middle name, family
                        // name and suffix are cleared, so no old name parts are left.
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, newName)
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, "")
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "")
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, "")
                        operationList.add(builder.build())

                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        builder.withSelection(
                            ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
                                    ContactsContract.Data.MIMETYPE + " = ? ",
                            arrayOf(
                                result,
                                ContactsContract.CommonDataKinds.Phone.TYPE
                            )
                        )
                        operationList.add(builder.build())
                        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, result)
                        builder.withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE
                        )
                        builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, newName)
                        operationList.add(builder.build())
                        // applyBatch runs on whichever thread delivers the lookup result. Any
                        // exception, including a missing contacts-write permission, is sent to
                        // Crashlytics and swallowed.
                        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList)
                        object : CallbackResult<String> {
                            override fun callBackSuccess(result: String) {
                            }

                            override fun callBackError(error: String?) {
                            }
                        }.callBackSuccess(newName)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.message
                    }
                }

                override fun callBackError(error: String?) {

                }
            }
        )
    }

    fun updateSingleContact(listContacts: List<ContactInfo>, userId: Long?, callbackResult: CallbackResult<Boolean>,  context: Context) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            // The flow may emit more than once, and each emission repeats the steps below. A false
            // value reports an error with an empty message.
            val stateSendContact = contactRepository.sendPhoneContacts("", 1, listContacts)
            stateSendContact.collect(FlowCollector {
                if (!it) {
                    callbackResult.callBackError("")
                    return@FlowCollector
                }
                // A null userId or a null name on the first contact ends that emission with no
                // callback. Only listContacts[0] is used, so an empty list would throw here.
                val neId = userId ?: return@FlowCollector
                val name = listContacts[0].name ?: return@FlowCollector
                // The device contact is edited only for a non-blank phone. The server-side name
                // update below runs either way.
                if (listContacts[0].phone.isNotBlank()) {
                    updateContactName(context, listContacts[0].phone, name)
                }

                val result = contactRepository.updateNameForContact(neId, name)
                // Success is reported only when updateNameForContact returns exactly true. false
                // or null leaves the callback uncalled.
                if (result == true) callbackResult.callBackSuccess(true)
            })
        }
    }

    fun showToastError(message: String?) {
        showFailureMessage(message)
    }

    /** Uploads the chosen avatar, if any, then creates the group or channel and opens its chat. */
    fun startGroupChat(
        avatarFile: String,
        listIDs: List<Long>,
        groupName: String,
        isChannel: Boolean,
        onDone: () -> Unit
    ) {
        // One mutable holder, starting empty, is shared by the upload action and the start
        // handler, so a value stored by one is seen by the other.
        val avatarUid = Ref.ObjectRef<String>().apply { element = "" }
        val callback = object : CallbackResult<Boolean> {
            override fun callBackSuccess(result: Boolean) {
                // onDone runs on the main dispatcher. An error posts to screenStateError instead,
                // and onDone is never called.
                viewModelScope.launch(getPostExecutionThread.main) { onDone() }
            }

            override fun callBackError(error: String?) {
                postErrorOnce(screenStateError, error)
            }
        }
        val startHandler = StartGroupChatResultHandler(this, listIDs, groupName, avatarUid, isChannel, callback)
        // An empty path skips the upload. The start handler runs at once on the caller's thread
        // with a Success holding the empty string.
        if (avatarFile.isEmpty()) {
            startHandler(ResultData.Success(avatarFile))
            return
        }
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // GroupChatUploadAction receives upload success. startHandler receives upload errors.
            uploadFile(
                avatarFile,
                GroupChatUploadAction(this@GroupViewModel, listIDs, groupName, avatarUid, isChannel, callback),
                startHandler
            )
        }
    }

    fun markAsRead(neGroup: NeGroup, callbackResult: CallbackResult<in Boolean>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // Marking happens inside MarkAsReadLaunch on the IO dispatcher, and callbackResult
            // gets its outcome.
            MarkAsReadLaunch(this@GroupViewModel, neGroup, callbackResult).run()
        }
    }

    fun groupActionPin(neGroup: NeGroup, callbackResult: CallbackResult<in Boolean>) {
        // A non-numeric group id returns before launching, with no callback. The same guard
        // appears in the admin, member, owner and avatar methods below.
        val groupId = neGroup.id?.toLongOrNull() ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            GroupActionPinInlined(groupId, neGroup, this@GroupViewModel, callbackResult).run()
        }
    }

    fun addAdminForGroup(
        neGroup: NeGroup,
        newAdminMembers: List<NeUser>,
        callbackResult: (NeGroup) -> Unit,
        callbackError: (String?) -> Unit
    ) {
        val groupId = neGroup.id?.toLongOrNull() ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // AddAdminsLaunch gets the parsed numeric id and both callbacks. Launch errors go to
            // handlerError.
            AddAdminsLaunch(this@GroupViewModel, groupId, newAdminMembers, callbackResult, callbackError).run()
        }
    }

    fun addMemberToGroup(neGroup: NeGroup, newMembers: List<NeUser>, callbackSuccess: (NeGroup) -> Unit) {
        val groupId = neGroup.id?.toLongOrNull() ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            addMemberToGroupLaunch(neGroup, newMembers, groupId, callbackSuccess)
        }
    }

    fun changeOwner(
        neGroup: NeGroup,
        owner: String,
        willLeaveGroup: Boolean,
        isBackToInfo: Boolean,
        callbackSuccess: (NeGroup) -> Unit
    ) {
        val groupId = neGroup.id?.toLongOrNull() ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // isBackToInfo and willLeaveGroup pass unchanged to changeOwnerLaunch, which chooses
            // the follow-up from them.
            changeOwnerLaunch(groupId, owner, isBackToInfo, callbackSuccess, willLeaveGroup)
        }
    }

    fun updateAvatarAndNameForGroup(
        avatarFilePath: Uri,
        neGroup: NeGroup,
        groupName: String?,
        description: String,
        loadingView: ProgressBar?,
        callbackSuccess: (NeGroup) -> Unit
    ) {
        val groupId = neGroup.id?.toLongOrNull() ?: return
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // The ProgressBar reference is passed into the IO coroutine together with the avatar
            // Uri and the new texts.
            uploadAvatarAndUpdateGroup(avatarFilePath, groupId, groupName, description, loadingView, callbackSuccess)
        }
    }

    fun getThreeMemberToDisplay(neGroup: NeGroup, callbackResult: CallbackResult<List<NeUser>>) {
        viewModelScope.launch(getPostExecutionThread.io.plus(handlerError)) {
            // loadThreeMembersToDisplay fills callbackResult with the member list.
            loadThreeMembersToDisplay(neGroup, callbackResult)
        }
    }

    /**
     * Aliases below only forward to the matching dialog methods, so behaviour changes belong in
     * those targets.
     */
    fun showGroupQrCode(neGroup: NeGroup, groupLink: String?) {
        openQrCodeDialog(neGroup, groupLink)
    }

    fun goToAddMember(neGroup: NeGroup) {
        showAddMemberDialog(neGroup)
    }

    fun goToCreateGroup(neUser: NeUser?) {
        openCreateGroupDialog(neUser)
    }
}

/*
 * Chat screen view model whose public methods mostly launch work on the IO dispatcher. Results
 * come back either through callbacks switched to the main dispatcher or through the
 * BroadcastEventBus fields. initNeGroup has to run first: most methods read neGroup or
 * messageConfig, and they quietly do nothing when the group or its numeric id is missing. Sending
 * media follows a fixed path: a temporary Message is built from the local files, WorkManager runs
 * compress then upload for each file and one merge, updateTempMessageUpload swaps in the uploaded
 * file ids, and the message then goes out over the socket. Downloads mirror this with parallel
 * DownloadWorker jobs that feed one DownloadMergeWorker, and navigation is only emitted to
 * navigationDispatcher.
 */
package com.pribelia.full.ui.main.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import androidx.work.ArrayCreatingInputMerger
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.worker.download.DownloadMergeWorker
import com.pribelia.full.worker.download.DownloadWorker
import com.pribelia.full.worker.upload.CompressWorker
import com.pribelia.full.worker.upload.MergeUploadWorker
import com.pribelia.full.worker.upload.UploadWorker
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.socket.EventType
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.NeCategory
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.message.NeAudio
import com.pribelia.lite.entity.ui.message.NeImage
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeRetryMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.mapper.Attachment_SK_DB_Mapper
import com.pribelia.lite.network.model.FileUpload
import com.pribelia.lite.repository.ContactRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.MessageRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.StickerRepository
import com.pribelia.lite.repository.configs.MessageConfig
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.socket.request.DeleteMessageRequest
import com.pribelia.lite.socket.request.EventRequest
import com.pribelia.lite.socket.request.GroupCallStatusRequest
import com.pribelia.lite.socket.request.ListPinMessageRequest
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pribelia.full.ui.main.chat.actionUpdateCompressProgressToUi as updateCompressProgressBody
import com.pribelia.full.ui.main.chat.actionUpdateUploadProgressToUi as updateUploadProgressBody
import com.pribelia.full.ui.main.chat.clearUnreadMessageCount as clearUnreadMessageCountBody
import com.pribelia.full.ui.main.chat.copyMessage as copyMessageBody
import com.pribelia.full.ui.main.chat.forwardMessage as forwardMessageBody
import com.pribelia.full.ui.main.chat.generateQrCode as generateQrCodeBody
import com.pribelia.full.ui.main.chat.loadMoreMessages as loadMoreMessagesBody

/**
 * View model of the chat screen: holds the open group, pages its messages and sends, uploads,
 * pins and deletes messages. Results reach the screen through the event buses below.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    val downloadRepository: DownloadRepository,
    val uploadRepository: UploadRepository,
    groupRepository: GroupRepository,
    socketRepository: SocketRepository,
    val messageRepository: MessageRepository,
    val contactRepository: ContactRepository,
    val stickerRepository: StickerRepository,
    val attachment_SK_DB_Mapper: Attachment_SK_DB_Mapper,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>,
    val jsonSerializer: JsonSerializer,
    @ApplicationContext val application: Context,
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {

    val screenState = StateModel(ScreenStateObj(ScreenState.EMPTY))

    /**
     * initNeGroup and updateNeGroup always set these two together; syncListPinMessages replaces
     * neGroup alone and keeps the messageConfig built earlier.
     */
    var neGroup: NeGroup? = null
    var messageConfig: MessageConfig? = null

    /**
     * The underscored vars hold the writable paging state, starting as first page and not loading;
     * isFirstPage and isLoading only read them.
     */
    var _isFirstPage = true
    val isFirstPage: Boolean get() = _isFirstPage
    var _isLoading = false
    val isLoading: Boolean get() = _isLoading
    internal var isMergeSuccess = false
    /**
     * Becomes true only through setLoadLastMessageSuccess, and nothing in this class sets it back
     * to false.
     */
    var isLoadLastMessageSuccess = false
        private set

    // CreateMessageCoroutine stops a send after maxFailures attempts.
    val maxFailures = 3

    // Forward and share state handed over from the forward dialog to the chat it opens.
    var messageForward: NeMessage? = null
    var forwardMedia: LocalFileModel? = null
    var forwardMediaType: MediaType? = null
    var forwardSelectedGroup: NeGroup? = null
    var sharedText: String? = null
    internal var isSharedMessage = false
    internal var isForwardMessage = false

    // Ids of messages whose upload the user paused, so a cancelled work is not taken as a failure.
    val pauseUpload = mutableListOf<String?>()
    /**
     * Starts false; as LiveData it lets the screen observe whether content search is on.
     */
    val isSearchContent = MutableLiveData(false)
    /**
     * Asks the contact repository on every read; nothing is cached here.
     */
    val listContactRegistered: List<NeUser>
        get() = contactRepository.getUser()

    /**
     * Each bus carries one kind of result to the screen. The three list buses all carry message
     * lists but stay apart, so the screen can tell a fresh page, an older page and search hits
     * from one another. deleteMessage and modifyMessage each carry a String.
     */
    val listNeMessage = BroadcastEventBus<List<NeSubMessage>>()
    val listNeMessageLoadMore = BroadcastEventBus<List<NeSubMessage>>()
    val listNeMessageSearchContent = BroadcastEventBus<List<NeSubMessage>>()
    val deleteMessage = BroadcastEventBus<String>()
    val modifyMessage = BroadcastEventBus<String>()
    val createGroupSuccess = BroadcastEventBus<NeGroup>()
    val downloadMediaMessage = BroadcastEventBus<Boolean>()
    val dataRetryMessage = BroadcastEventBus<NeRetryMessage>()
    val messageFunctionCopy = BroadcastEventBus<NeMessage>()
    val messageFunctionForward = BroadcastEventBus<NeMessage>()
    val messageFunctionReply = BroadcastEventBus<NeMessage>()
    val messageFunctionShare = BroadcastEventBus<NeMessage>()
    val groupCallStatus = BroadcastEventBus<Boolean>()
    val previewVideo = BroadcastEventBus<Uri>()
    val timeOutSecretChat = StateModel<Int?>(null)

    /**
     * Order matters: the group and a fresh MessageConfig are set and the secret-chat timer is
     * applied before the first page is requested, so the load that is launched last sees the new
     * group. With isConnectSocket false the group is only set, and no messages are loaded.
     */
    fun initNeGroup(group: NeGroup, isConnectSocket: Boolean = true) {
        neGroup = group
        messageConfig = MessageConfig(group = group)
        applyTimeOutToNeGroup()
        if (isConnectSocket) getListMessage()
    }

    /**
     * Unlike initNeGroup, this applies no timer and loads no messages; it only swaps the group and
     * rebuilds its config.
     */
    fun updateNeGroup(group: NeGroup) {
        neGroup = group
        messageConfig = MessageConfig(group = group)
    }

    fun setForwardMessage(isForward: Boolean) {
        isForwardMessage = isForward
    }

    fun setSharedMessage(isShared: Boolean) {
        isSharedMessage = isShared
    }

    fun setLoadLastMessageSuccess() {
        isLoadLastMessageSuccess = true
    }

    /**
     * With no open group, the repository receives a null id.
     */
    fun timeOutForSecretChat(): Int = groupRepository.getTimeOutForSecretChat(neGroup?.id)

    fun getListMessage(lastMessage: NeMessage? = null) {
        launchOnViewModelScope(getPostExecutionThread.io) { getListMessageCoroutine(lastMessage) }
    }

    fun loadMoreMessages(lastMessage: NeMessage?) {
        launchOnViewModelScope(getPostExecutionThread.io) { loadMoreMessagesBody(lastMessage) }
    }

    fun clearUnreadMessageCount() = launchOnViewModelScope(getPostExecutionThread.io) { clearUnreadMessageCountBody() }

    fun convertNeMessToNeSubMess(list: List<NeMessage>): List<NeSubMessage> =
        messageRepository.convertNeMessToNeSubMess(list)

    fun convertLatestNeMessage(lastMessage: NeSubMessage?, newMessage: NeMessage?) =
        messageRepository.convertLatestNeMessage(lastMessage, newMessage)

    fun getGroupDbById(groupId: String?) = groupRepository.getGroupDbById(groupId)

    fun getMessageById(messageId: String?): DbMessageEntity? = messageRepository.getMessageById(messageId)

    /**
     * True only for type 1 or 3; a null group or a null type gives false.
     */
    fun isSingleChat(group: NeGroup?): Boolean = group?.type == 3 || group?.type == 1

    fun isSecretGroup(groupId: String?): Boolean = getDbManager.isSecretGroup(groupId)

    /**
     * True when the current user wrote the message or owns the group; either check alone is
     * enough.
     */
    fun isSenderOrOwner(message: NeMessage?, group: NeGroup?): Boolean =
        message?.owner?.id == getUserId || group?.owner?.id == getUserId

    /** Members that can be mentioned: everyone but the current user, the id 1 "All" entry first when asked. */
    fun getMentionMembers(isIncludeAll: Boolean): List<NeUser> {
        // The current user is filtered out by id; a missing group or member list gives an empty
        // list.
        val members = neGroup?.members?.filter { it.id != getUserId } ?: emptyList()
        // Example: members A, B and the current user with isIncludeAll give All, A, B; without it
        // the result is A, B.
        return if (isIncludeAll) listOf(NeUser(1L, "All")) + members else members
    }

    /**
     * A null list from the database becomes empty, so callers need no null check.
     */
    suspend fun getListGroup(): List<NeGroup> = groupRepository.getListGroupDb() ?: emptyList()

    /**
     * Drops the open chat from the list; with no open group, only groups whose id is null are
     * dropped.
     */
    suspend fun getListGroupRecently(): List<NeGroup> = getListGroup().filter { it.id != neGroup?.id }

    fun searchContent(content: String?, groupId: String?, userId: Long?) {
        launchOnViewModelScope(getPostExecutionThread.io) { searchContentLaunch(content, groupId, userId) }
    }

    /** Sends a text message; optMessage is the replied or forwarded one (type 8 or 9). */
    fun createMessage(
        message: String,
        optMessage: NeMessage? = null,
        type: Int = 0,
        isMentionAll: Boolean = false,
        shareOrForwardGroup: NeGroup? = null,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (String, String) -> Unit,
    ) {
        // The whole send runs on the IO dispatcher; callbackSuccess and callbackError are the
        // caller's only way to learn the outcome.
        launchOnViewModelScope(getPostExecutionThread.io) {
            CreateMessageCoroutine(
                this, shareOrForwardGroup, optMessage, type, message, isMentionAll, callbackSuccess, callbackError
            ).run()
        }
    }

    /** Replaces the local row of a sent message with the server copy; local attachments and timer fill what the server left out. */
    suspend fun insertMessageAfterCreate(
        tempMessageId: String?,
        message: Message,
        tempMessage: DbMessageEntity,
    ): DbMessageEntity? {
        // The local row takes the server's id first, so the mapping finds it: a sent secret message keeps its own text
        // (its sender cannot decrypt it) instead of being taken as a new message.
        messageRepository.insertMessageAfterCreate(tempMessageId, tempMessage.apply { messageId = message.messageId }, message.groupId)
        // The server copy is mapped only after the first write, and the row is written twice under
        // the same tempMessageId: first the local entity carrying the server id, then the mapped
        // copy.
        val dbMessage = messageRepository.mapMessageSKToDb(message)
        // Example: a photo sent with timeOut 10 whose server copy has no timeOut and no
        // attachments is stored with the local photo attachment and 10.
        if (dbMessage.messageAttachments == null) dbMessage.messageAttachments = tempMessage.messageAttachments
        if (dbMessage.timeOut == null) dbMessage.timeOut = tempMessage.timeOut
        // The method returns the result of this second write; the result of the first one is
        // discarded.
        return messageRepository.insertMessageAfterCreate(tempMessageId, dbMessage, message.groupId)
    }

    fun createStickerMessage(
        neSticker: NeSticker,
        callbackSuccess: (MutableList<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (String?, String) -> Unit,
    ) {
        // With no open group nothing is sent and neither callback runs.
        val group = neGroup ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            // A chat that exists only locally is first created on the server, and the sticker is
            // sent into it afterwards.
            if (checkGroupExitsInDb(group)) {
                // The sticker holds a local category id; the server id is looked up among the
                // categories already loaded, and a category that is not loaded gives null.
                val categoryServerId = stickerRepository.stickerCategory.firstOrNull { it.id == neSticker.categoryId }?.serverId
                sendStickerMessageToGroup(neSticker, categoryServerId, group.id.orEmpty(), callbackSuccess)
            } else {
                // A group with no type is created as type 3.
                createGroupThenSendSticker(group.type ?: 3, callbackError, neSticker, callbackSuccess)
            }
        }
    }

    fun recentStickerClick(stickerId: String?, timestamp: Long) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            stickerRepository.dbManager.recentStickerClick(stickerId, timestamp)
        }
    }

    fun getStickerCategory(callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit) {
        launchOnViewModelScope(getPostExecutionThread.io) { stickerCategoryCoroutine(callbackSuccess) }
    }

    /** Maps the stored sticker categories, in their local order, and hands them to the callback. */
    fun setupStickers(
        dbEmotionEntityList: List<DbEmotionEntity>,
        callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit,
        isGetListMessage: Boolean,
    ) {
        // Sorting by localPosition keeps the stored tab order. Each entity is copied field by
        // field into a new NeCategory, and a null sticker list becomes an empty mutable one.
        val categories = dbEmotionEntityList.sortedBy { it.localPosition }.map { entity ->
            SubNeCategory(false, NeCategory().apply {
                id = entity.id
                serverId = entity.serverId
                name = entity.name
                thumbnail = entity.thumbnail
                imageUrl = entity.imageUrl
                updatedAt = entity.updatedAt
                localPosition = entity.localPosition
                isDefault = entity.isDefault
                stickerType = entity.stickerType
                stickers = entity.stickers?.mapTo(mutableListOf()) {
                    NeSticker().apply {
                        id = it.id
                        name = it.name
                        filePath = it.filePath
                        categoryId = it.categoryId
                        sentTime = it.sentTime
                        stickerType = it.stickerType
                    }
                } ?: mutableListOf()
            })
        }
        // Index 0 is the recently sent tab (DCategoryStickerAdapter, StickerCategoryAdapter), newest first; the
        // first tab holding stickers opens.
        val recent = NeCategory().apply {
            // Stickers whose sentTime is null or 0 are left out of the recent tab. Example: sent
            // times 5, null and 9 put only the stickers with 5 and 9 in it, ordered by
            // SentTimeDescendingComparator.
            stickers = categories.flatMap { it.neCategory.stickers.orEmpty() }.filter { (it.sentTime ?: 0L) > 0L }
                .sortedWith(SentTimeDescendingComparator()).toMutableList()
        }
        val tabs = listOf(SubNeCategory(false, recent)) + categories
        // Marks at most one tab. Example: an empty recent tab and a filled first category selects
        // that category; if every tab is empty, none is selected.
        tabs.firstOrNull { !it.neCategory.stickers.isNullOrEmpty() }?.isSelect = true
        // The callback is switched to the main dispatcher so it can touch views, whichever thread
        // called setupStickers.
        viewModelScope.launch(getPostExecutionThread.main) {
            callbackSuccess(tabs, isGetListMessage)
        }
    }

    fun deleteMessage(groupId: Long?, messageId: String?, isDeleteForAll: Boolean, callbackResult: CallbackResult<Any?>?) {
        // Without both ids nothing is sent and callbackResult is never called.
        if (groupId == null || messageId == null) return
        launchOnViewModelScope(getPostExecutionThread.io) {
            deleteMessageAndNotify(DeleteMessageRequest(groupId, messageId, isDeleteForAll), callbackResult, messageId)
        }
    }

    /** Deletes a secret message from the server once its timer, counted from now, runs out. */
    suspend fun removeMessageFromServer(timeOut: Int, messageId: String?, groupId: Long?) {
        if (messageId == null || groupId == null) return
        // Suspends, so if the calling coroutine is cancelled before the time is up, no delete is
        // sent. Example: timeOut 30 waits 30000 ms; the Int is widened to Long before multiplying,
        // so large timers do not overflow.
        delay(timeOut * 1000L)
        // The delete always applies for everyone and reports to no callback.
        deleteMessageAndNotify(DeleteMessageRequest(groupId, messageId, true), null, messageId)
    }

    fun copyMessage(neMessage: NeMessage) = launchOnViewModelScope { copyMessageBody(neMessage) }

    fun forwardMessage(neMessage: NeMessage) = launchOnViewModelScope { forwardMessageBody(neMessage) }

    fun replyMessage(neMessage: NeMessage) = launchOnViewModelScope { replyMessageSuspend(neMessage) }

    /**
     * These navigation methods only emit an action object; nothing navigates until the
     * dispatcher's collector applies it to a NavController.
     */
    fun actionShare(neMessage: NeMessage?, callbackResult: CallbackResult<Boolean>) =
        navigationDispatcher.emit(ChatViewModelActionShare(neMessage, callbackResult, this))

    fun actionForward() = navigationDispatcher.emit(ChatViewModelActionForward)

    fun openCamera() = navigationDispatcher.emit(OpenCameraNavigation)

    fun openStickersMarket() = navigationDispatcher.emit(OpenStickersMarketNavigation)

    /** The contact list, from which the secret chat is sent again (neGroup and the flag are not carried). */
    fun navToListContact(neGroup: NeGroup, isDefaultSendSecretChat: Boolean) =
        navigationDispatcher.emit { nav: NavController -> nav.navigateIfSafe(ActionOnlyNavDirections(R.id.contactFragment)) }

    fun openSOS() = navigationDispatcher.emit(OpenSosNavigation)

    fun openPinMessageList(group: NeGroup) = navigationDispatcher.emit(OpenPinMessageListNavigation(group))

    fun showAction(neMessage: NeMessage, group: NeGroup) = navigationDispatcher.emit(ShowActionNavigation(neMessage, group))

    fun showMentionFunction(neUser: NeUser) = navigationDispatcher.emit(ShowMentionFunctionNavigation(neUser))

    fun showMemberOrGroupInfo(group: NeGroup) = navigationDispatcher.emit(ShowMemberOrGroupInfoNavigation(group))

    fun showPickPhoto(neMessage: NeMessage) = navigationDispatcher.emit(ShowPickPhotoNavigation(neMessage))

    fun addNewContact(neUser: NeUser, className: String, isChat: Boolean = true) =
        navigationDispatcher.emit(ChatViewModelAddNewContact(neUser, className, isChat))

    fun openForward(group: NeGroup, callbackResult: () -> Unit) =
        navigationDispatcher.emit(OpenForwardNavigation(callbackResult, group))

    fun goToViewMedia(media: NeMedia?, group: NeGroup, isShowFromForward: Boolean) =
        navigationDispatcher.emit(GoToViewMediaNavigation(media, group, isShowFromForward))

    /**
     * Note that the order of arguments passed on differs from this signature: mediaType and
     * attachment come after senderName. Keep both in step when changing either.
     */
    fun displayMedia(
        url: String, group: NeGroup, mediaType: Int, isMove: Boolean = false, attachment: NeAttachments? = null,
        messageId: String? = null, senderId: Long = 0L, senderName: String? = null, createdDate: Long = 0L,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        displayMediaAndNavigate(url, group, isMove, messageId, senderId, senderName, mediaType, attachment, createdDate)
    }

    fun generateQrCode(text: String, callbackResult: CallbackResult<Bitmap>) =
        launchOnViewModelScope(getPostExecutionThread.io) { generateQrCodeBody(text, callbackResult) }

    fun setTyping(isTyping: Boolean) {
        // Sent directly on the socket from the calling thread, with no coroutine; with no open
        // group it does nothing.
        val groupId = neGroup?.id ?: return
        getIOSocket.sendEvent(EventRequest(groupId = groupId, senderUin = getUserId, type = if (isTyping) EventType.EVENT_TYPE_MESSAGING_START_TYPING.value else EventType.EVENT_TYPE_MESSAGING_STOP_TYPING.value))
    }

    /**
     * The answer arrives later through ChatViewModelGroupCallStatusCallback, which is given this
     * view model.
     */
    fun getGroupCallStatus(groupId: String, messageId: String) {
        getIOSocket.checkGroupCallStatus(
            GroupCallStatusRequest(groupId, messageId),
            ChatViewModelGroupCallStatusCallback(this)
        )
    }

    fun updateGroupInfo(callbackSuccess: (NeGroup) -> Unit) {
        // Group ids are strings, but the request needs a Long; an id that is not a number skips
        // the refresh, and callbackSuccess never runs.
        val groupId = neGroup?.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            // Every emission of the flow is handled by UpdateGroupInfoCollector, which holds
            // callbackSuccess.
            groupRepository.getGroupInfoById(groupId).collect(UpdateGroupInfoCollector(this, callbackSuccess))
        }
    }

    fun getBackgroundImages(callbackResult: CallbackResult<List<com.pribelia.lite.network.model.response.ImageBackgroundResponse.ImageBackground>>) =
        launchOnViewModelScope(getPostExecutionThread.io) { ChatViewModelBackgroundImagesLaunch(this, callbackResult).run() }

    fun updateGroupBackground(group: NeGroup, updateBackground: UpdateBackgroundRequest, callbackResult: CallbackResult<NeGroup?>? = null) {
        // An id that is not a number returns before any request, and callbackResult is never
        // called.
        val groupId = group.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            updateGroupBackgroundBody(group, groupId, updateBackground, callbackResult)
        }
    }

    fun updateGroupLocalBackground(group: NeGroup, updateBackground: UpdateBackgroundRequest) {
        // Same numeric id rule as updateGroupBackground; this variant receives no callback.
        val groupId = group.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) { updateGroupLocalBackgroundBody(groupId, updateBackground) }
    }

    fun sendMessageUpdateBackground(group: NeGroup, background: UpdateBackgroundRequest?) =
        SendMessageUpdateBackgroundCoroutine(this, group, background).run()

    fun saveTimeOutForSecretChat(timeOut: Int) =
        launchOnViewModelScope(getPostExecutionThread.io) { saveTimeOutForSecretChatLaunch(timeOut) }

    // Pin and unpin: the notice message is sent first, then the pinned list is synced.
    fun updatePinMessage(orderId: Long, group: NeGroup, neMessage: NeMessage, callbackResult: CallbackResult<NeGroup>) {
        // Both ids must parse as Long, or the pin is dropped without calling callbackResult.
        val messageId = neMessage.id?.toLongOrNull() ?: return
        val groupId = group.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            updatePinMessageAndSync(messageId, groupId, orderId, group, neMessage, callbackResult)
        }
    }

    fun unPinMessage(neMessage: NeMessage, group: NeGroup, callbackResult: CallbackResult<NeGroup>) {
        // Same parsing rule as updatePinMessage: a non-numeric message or group id drops the unpin
        // silently.
        val messageId = neMessage.id?.toLongOrNull() ?: return
        val groupId = group.id?.toLongOrNull() ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            unPinMessageBody(messageId, groupId, callbackResult, group, neMessage)
        }
    }

    /**
     * Hands over straight to pinMessagesFromDbCoroutine; this method launches nothing itself.
     */
    fun getPinMessagesFromDb(groupId: Long, callbackSuccess: (List<NeMessage>?) -> Unit) = pinMessagesFromDbCoroutine(groupId, callbackSuccess)

    suspend fun syncListPinMessages(groupId: Long, callbackSuccess: (NeGroup) -> Unit) {
        // A null answer from the socket leaves the local pin list, the group row and neGroup
        // unchanged, and the callback does not run.
        val listPin = getIOSocket.listPinnedMessage(ListPinMessageRequest(groupId)) ?: return
        // Entries without a messageId are dropped from the ids stored on the group row.
        val dbGroup = getDbManager.updateGroupListMessagePin(groupId.toString(), listPin.mapNotNull { it.messageId })
        socketRepository.saveListPinMessage(listPin)
        val group = groupRepository.convertDBToNeGroup(dbGroup)
        // The group row, the stored pin list and neGroup are updated in that order, all before the
        // callback is switched to the main dispatcher.
        neGroup = group
        withContext(getPostExecutionThread.main) { syncListPinMessagesSuccess(callbackSuccess, group) }
    }

    /**
     * The pin and unpin notices share one handler; the boolean passed to it is true for a pin and
     * false for an unpin.
     */
    fun sendMessageNotifyPinMessage(group: NeGroup, neMessage: NeMessage) = launchOnViewModelScope(getPostExecutionThread.io) {
        CreatePinMessageUpdateGroupHandler(group, messageRepository.mapNeMessageToMessage(neMessage), true, this, SendMessageNotifyPinMessageCallback(this)).run()
    }

    fun sendMessageNotifyUnpinMessage(group: NeGroup, neMessage: NeMessage) = launchOnViewModelScope(getPostExecutionThread.io) {
        CreatePinMessageUpdateGroupHandler(group, messageRepository.mapNeMessageToMessage(neMessage), false, this, SendMessageNotifyUnpinMessageCallback(this)).run()
    }

    // Media upload: a temp message is stored and shown first, then the files go through the
    // compress, upload and merge workers, then the message is sent with the uploaded file ids.
    fun processForUploadMediaMessage(
        listUploadMedia: List<LocalFileModel>,
        type: MediaType,
        context: Context?,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (Boolean, String?, String) -> Unit,
        callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
        callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
        ratio: Float? = null,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        // A mutable copy is passed, so the launch code can change the list without touching the
        // caller's.
        processForUploadMediaMessageLaunch(
            listUploadMedia.toMutableList(), type, callbackSuccess, context, ratio, callbackError,
            callbackCompressProgress, callbackUploadProgress
        )
    }

    fun processForUploadForwardMediaMessage(
        selectedForwardGroup: NeGroup,
        listUploadMedia: List<LocalFileModel>,
        mediaType: MediaType,
        context: Context,
        callbackError: (String, String) -> Unit,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        compressRatio: Float? = null,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        processForUploadForwardMediaMessageLaunch(selectedForwardGroup, listUploadMedia, mediaType, context, compressRatio, callbackError, callbackSuccess)
    }

    fun processForUploadPhotoLiveLocation(
        listUploadMedia: List<LocalFileModel>,
        context: Context?,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (Boolean, String?, String) -> Unit,
        callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
        callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        // With no open group nothing is uploaded and no callback runs.
        val group = neGroup ?: return@launchOnViewModelScope
        if (checkGroupExitsInDb(group)) {
            // The error adapter always passes false as the first flag, as
            // createMessageFailedCallback does, while retry failures pass true.
            processForUploadPhotoLiveLocationBody(
                listUploadMedia.toMutableList(), MediaType.LIVE_LOCATION, callbackSuccess, group.id.orEmpty(),
                { error, tempMessageId -> callbackError(false, error, tempMessageId) }, callbackCompressProgress, callbackUploadProgress
            )
        } else {
            // A group that is not yet in the database takes the sync path, which receives the
            // untouched list and the context.
            processForUploadGroupSync(callbackError, listUploadMedia, context, callbackSuccess, callbackCompressProgress, callbackUploadProgress)
        }
    }

    fun processFileBeforeUpload(
        uri: Uri?,
        file: File?,
        mediaType: MediaType,
        duration: Long,
        context: Context,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (Boolean, String?, String) -> Unit,
        callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
        callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
    ) = processFileBeforeUploadLaunch(
        this, uri, file, callbackError, duration, mediaType, context, callbackSuccess, callbackCompressProgress, callbackUploadProgress
    )

    fun sendForwardMessageAudio(
        forwardAudio: NeMessage,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
        callbackError: (String, String) -> Unit,
    ) {
        // The group id is read before the launch, so a later change of neGroup does not redirect
        // this send.
        val groupId = neGroup?.id ?: return
        launchOnViewModelScope(getPostExecutionThread.io) {
            SendForwardMessageAudioCoroutine(this, forwardAudio, groupId, callbackSuccess, callbackError).run()
        }
    }

    /**
     * All files share the temp message id, and each takes its list position as index, which ties
     * each upload result back to its message and slot. Example: three photos get indexes 0, 1 and
     * 2.
     */
    fun getListFileUploadByLocalFile(tempMessageId: String, listUploadMedia: List<LocalFileModel>, aliasType: MediaType): List<FileUpload> =
        listUploadMedia.mapIndexed { index, file ->
            FileUpload(file = file.filePath, messageId = tempMessageId, index = index)
        }

    /** Builds the not yet uploaded message; its attachments point at the local files. */
    fun createdTempMediaMessage(
        tempMessageId: String,
        listUploadMedia: List<LocalFileModel>,
        listFileUpload: List<FileUpload>,
        mediaType: MediaType,
    ): Message {
        val attachments = NeAttachments()
        // Only photo and camera use every file; every other type reads listUploadMedia[0] alone,
        // so the list must hold at least one file.
        when (mediaType) {
            // Image indexes follow list order, matching the index that
            // getListFileUploadByLocalFile gives each FileUpload.
            MediaType.PHOTO, MediaType.CAMERA -> attachments.images =
                listUploadMedia.mapIndexed { index, file -> NeImage(url = file.filePath, index = index) }
            // The map snapshot file is stored as image_url, next to the coordinates and the
            // address.
            MediaType.MAP -> attachments.location = listUploadMedia[0].let {
                NeLocation(lat = it.location?.latitude, long = it.location?.longitude, image_url = it.filePath, address = it.address)
            }
            // Video and audio take their duration from the local file; their url is replaced after
            // upload by applyUploadedFiles.
            MediaType.VIDEO -> attachments.video = NeVideo(url = listUploadMedia[0].filePath, duration = listUploadMedia[0].fileDuration)
            MediaType.AUDIO -> attachments.audio = NeAudio(url = listUploadMedia[0].filePath, duration = listUploadMedia[0].fileDuration)
            else -> attachments.file = listUploadMedia[0].let {
                NeDocument(url = it.filePath, name = it.fileName, extension = it.fileExtension, size = it.fileSize, sizeText = it.fileSizeText)
            }
        }
        // The temp id serves as the message id until the server copy replaces the row. In a secret
        // chat the message is marked encrypted and takes the group's timer; in other chats timeOut
        // stays null.
        return Message(
            messageId = tempMessageId,
            groupId = neGroup?.id,
            senderUin = getUserId.toString(),
            type = messageTypeOf(mediaType),
            attachments = jsonSerializer.asJson(attachments, NeAttachments::class.java),
            senderName = getUser?.getDisplayName,
            senderAvatar = getUser?.getDisplayAvatar,
            isEncrypted = neGroup?.isSecretChat == true,
            timeOut = if (neGroup?.isSecretChat == true) neGroup?.timeOut else null,
        )
    }

    fun createdTempLiveLocationMessage(
        tempMessageId: String,
        listUploadMedia: List<LocalFileModel>,
        isSos: Boolean?,
        mediaType: MediaType,
    ): Message = createdTempMediaMessage(tempMessageId, listUploadMedia, emptyList(), mediaType).apply {
        // Only the first file is used, as the map image; coordinates and the live duration are
        // stored as strings.
        val attachments = NeAttachments(images = listOf(NeImage(url = listUploadMedia[0].filePath)))
        attachments.liveLocation = NeLiveLocation(
            groupId = neGroup?.id,
            latitude = listUploadMedia[0].location?.latitude?.toString(),
            longitude = listUploadMedia[0].location?.longitude?.toString(),
            address = listUploadMedia[0].address,
            durationLiveLocation = listUploadMedia[0].liveDuration.toString(),
            isSos = isSos,
        )
        this.attachments = jsonSerializer.asJson(attachments, NeAttachments::class.java)
    }

    /** Puts the uploaded file ids (and video thumbnail) into the temp message's attachments. */
    fun updateTempMessageUpload(
        mediaType: MediaType,
        tempMessage: Message,
        videoThumb: String?,
        listUploadSuccess: MutableList<UploadFileSuccessModel>,
    ) {
        // Null or unparseable attachments start from an empty NeAttachments, so the result then
        // holds only the uploaded files.
        val attachments = jsonSerializer.asObject(tempMessage.attachments, NeAttachments::class.java) ?: NeAttachments()
        applyUploadedFiles(mediaType, attachments, listUploadSuccess, videoThumb)
        // tempMessage is changed in place; the caller goes on using the same object.
        tempMessage.attachments = jsonSerializer.asJson(attachments, NeAttachments::class.java)
    }

    fun createAttachmentByListUid(
        mediaType: MediaType,
        listUploadSuccess: MutableList<UploadFileSuccessModel>,
        attachmentEntity: DbMessageAttachmentEntity,
        videoThumb: String?,
    ): NeAttachments {
        // Same merge as updateTempMessageUpload, but the starting attachments are read from the
        // stored attachment entity.
        val attachments = jsonSerializer.asObject(messageRepository.parseDbAttachmentToJson(attachmentEntity), NeAttachments::class.java)
            ?: NeAttachments()
        applyUploadedFiles(mediaType, attachments, listUploadSuccess, videoThumb)
        return attachments
    }

    private fun applyUploadedFiles(
        mediaType: MediaType,
        attachments: NeAttachments,
        listUploadSuccess: List<UploadFileSuccessModel>,
        videoThumb: String?,
    ) {
        // Photos, camera shots and any type not listed take the else branch, which rebuilds the
        // image list from the uploads and drops the local images. Each image keeps the index
        // reported with its upload and falls back to its list position. Example: uploads reporting
        // 2, 0 and 1 keep those indexes, so images stay in their original slots even if the
        // uploads finished out of order.
        when (mediaType) {
            // The video keeps its local duration. Its url becomes the first upload's file id, and
            // the thumbnail passed in replaces any earlier one, even when it is null.
            MediaType.VIDEO -> attachments.video = (attachments.video ?: NeVideo()).apply {
                url = listUploadSuccess.firstOrNull()?.fileUid
                thumbnailUrl = videoThumb
                // Width and height are copied only when an upload exists; with an empty list the
                // earlier values stay.
                listUploadSuccess.firstOrNull()?.let { width = it.fileWidth; height = it.fileHeight }
            }
            // Audio and documents keep local fields such as name, size or duration; only the url
            // changes, and it becomes null when nothing was uploaded.
            MediaType.AUDIO -> attachments.audio = (attachments.audio ?: NeAudio()).apply { url = listUploadSuccess.firstOrNull()?.fileUid }
            MediaType.FILE -> attachments.file = (attachments.file ?: NeDocument()).apply { url = listUploadSuccess.firstOrNull()?.fileUid }
            MediaType.MAP -> attachments.location = (attachments.location ?: NeLocation()).apply {
                // For a map the uploaded file is the snapshot image; the coordinates and the
                // address stay as they were built locally.
                image_url = listUploadSuccess.firstOrNull()?.fileUid
                listUploadSuccess.firstOrNull()?.let { width = it.fileWidth; height = it.fileHeight }
            }
            else -> attachments.images = listUploadSuccess.mapIndexed { index, uploaded ->
                NeImage(url = uploaded.fileUid, width = uploaded.fileWidth, height = uploaded.fileHeight, index = uploaded.index ?: index)
            }
        }
    }

    /**
     * Photo, camera and any type not listed map to 2. mediaUrlsOf reads 2, 3, 4 and 12 back, so
     * the two mappings have to stay in step.
     */
    private fun messageTypeOf(mediaType: MediaType): Int = when (mediaType) {
        MediaType.VIDEO -> 4
        MediaType.AUDIO -> 3
        MediaType.FILE -> 12
        MediaType.MAP -> 14
        MediaType.LIVE_LOCATION -> 15
        else -> 2
    }

    /** Enqueues compress then upload for every file, and one merge work over all the uploads. */
    fun uploadFiles(
        ratio: Float?,
        isSecretChat: Boolean,
        listFile: List<FileUpload>,
        type: MediaType,
        successCallback: (List<UploadFileSuccessModel>) -> Unit,
        errorCallback: (Boolean?, String?) -> Unit,
        onProgressCallback: (String, Int, Int, String, String, String) -> Unit,
        onProgressGlobalCallback: (String, Long, Long, Int, String, String, String) -> Unit,
    ) {
        // Serialised once and shared by every compress and upload request.
        val mediaTypeJson = jsonSerializer.asJson(type, MediaType::class.java)
        // Compress and upload requests are built in the same order from listFile, so
        // compressors[i] and uploads[i] always belong to the same file.
        val compressors = listFile.map { file ->
            OneTimeWorkRequestBuilder<CompressWorker>().setInputData(
                workDataOf(
                    UploadWorker.KEY_UPLOAD_FILE_ARG to jsonSerializer.asJson(file, FileUpload::class.java),
                    UploadWorker.KEY_MEDIA_TYPE_ARG to mediaTypeJson,
                )
            ).build()
        }
        val uploads = listFile.map { file ->
            OneTimeWorkRequestBuilder<UploadWorker>().setInputData(
                workDataOf(
                    UploadWorker.KEY_THUMBNAIL_ARG to false,
                    UploadWorker.KEY_ENCRYPT_ARG to isSecretChat,
                    UploadWorker.KEY_MEDIA_TYPE_ARG to mediaTypeJson,
                    UploadWorker.KEY_UPLOAD_FILE_ARG to jsonSerializer.asJson(file, FileUpload::class.java),
                    UploadWorker.KEY_INDEX_ARG to file.index,
                )
            ).build()
        }
        // ArrayCreatingInputMerger gathers the outputs of all upload chains into arrays, so the
        // merge worker receives every file's result even though all uploads write the same keys.
        val merge = OneTimeWorkRequestBuilder<MergeUploadWorker>().setInputMerger(ArrayCreatingInputMerger::class.java).build()
        val workManager = WorkManager.getInstance(Utils.getApp())
        // Each file gets its own chain, compress then upload, so files run in parallel while each
        // upload waits for its own compression.
        val chains = compressors.indices.map { workManager.beginWith(compressors[it]).then(uploads[it]) }
        // combine makes the merge wait for every chain, and a chain that fails makes the merge
        // fail as well.
        WorkContinuation.combine(chains).then(merge).enqueue()
        // Observers start on the main dispatcher, and each call passes its own new result list, so
        // two uploads never share one.
        viewModelScope.launch(getPostExecutionThread.main) {
            launchUploadFileObservers(
                compressors, uploads, merge, onProgressCallback, listFile, errorCallback, onProgressGlobalCallback,
                mutableListOf(), successCallback
            )
        }
    }

    /** Uploads the first frame of a video as its thumbnail; the result comes back as a file url. */
    fun uploadThumbnailFile(
        fileId: String,
        isSecretChat: Boolean,
        uri: String,
        context: Context? = null,
        successCallback: (ResultData<String>) -> Unit,
        errorCallback: (ResultData<String>) -> Unit,
    ) {
        // The thumbnail reuses the FileUpload shape, with fileId in the messageId slot and no
        // index.
        val thumbnail = FileUpload(file = uri, messageId = fileId)
        // The thumbnail flag and the VIDEO type go to UploadWorker, and this request runs alone,
        // outside any compress or merge chain.
        val request = OneTimeWorkRequestBuilder<UploadWorker>().setInputData(
            workDataOf(
                UploadWorker.KEY_THUMBNAIL_ARG to true,
                UploadWorker.KEY_ENCRYPT_ARG to isSecretChat,
                UploadWorker.KEY_MEDIA_TYPE_ARG to jsonSerializer.asJson(MediaType.VIDEO, MediaType::class.java),
                UploadWorker.KEY_UPLOAD_FILE_ARG to jsonSerializer.asJson(thumbnail, FileUpload::class.java),
            )
        ).build()
        WorkManager.getInstance(Utils.getApp()).enqueue(request)
        viewModelScope.launch(getPostExecutionThread.main) {
            // this@ChatViewModel is needed because inside launch, this is the coroutine scope.
            observeUploadWorkResult(request, this@ChatViewModel, successCallback, errorCallback)
        }
    }

    fun actionUpdateCompressProgressToUi(
        tempMessageId: String, totalPercent: Int, maxProgress: Int?, name: String, path: String, extra: String,
        callback: (String, Int, Int?, String, String, String) -> Unit,
    ) = viewModelScope.launch(getPostExecutionThread.main) {
        updateCompressProgressBody(callback, tempMessageId, totalPercent, maxProgress, name, path, extra)
    }

    fun actionUpdateUploadProgressToUi(
        tempMessageId: String, progress: Long, total: Long, maxProgress: Int?, name: String, path: String, extra: String,
        callback: (String, Long, Long, Int?, String, String, String) -> Unit,
    ) = viewModelScope.launch(getPostExecutionThread.main) {
        updateUploadProgressBody(callback, tempMessageId, progress, total, maxProgress, name, path, extra)
    }

    /**
     * The boolean passed on is true exactly when a tempMessageId is given.
     */
    suspend fun actionUpdateTempMessageToUi(
        tempMessageId: String? = null,
        messageEntityDb: DbMessageEntity,
        callback: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    ) = actionUpdateTempMessageToUi(messageEntityDb, tempMessageId != null, tempMessageId, callback)

    fun sendMessageToSocket(
        groupId: String,
        tempMessageId: String,
        tempMessage: Message,
        senderName: String,
        senderAvatar: String,
        messageEntityDb: DbMessageEntity,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        SendMessageToSocketCoroutine(
            tempMessage, this, groupId, tempMessageId, senderName, senderAvatar, messageEntityDb, callbackSuccess
        ).run()
    }

    // Retry of failed messages: the files of a failed upload are uploaded again before resending.
    fun retryMessageFromDatabase(
        listUploadingMessages: List<String?>,
        context: Context,
        callbackError: (Boolean, String?, String) -> Unit,
        callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
        callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
    ) = launchOnViewModelScope(getPostExecutionThread.io) {
        // Null ids in the pending list are dropped before the retry starts.
        retryMessageFromDatabaseLaunch(listUploadingMessages.filterNotNull(), context, callbackError, callbackCompressProgress, callbackUploadProgress)
    }

    fun retryMessage(
        dbMessageEntity: DbMessageEntity,
        context: Context,
        callbackError: (Boolean, String?, String) -> Unit,
        callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
        callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
    ) {
        // A row missing its group id or message id cannot be resent, so it is skipped without any
        // callback.
        val groupId = dbMessageEntity.messageGroupId ?: return
        val messageId = dbMessageEntity.messageId ?: return
        // strAttachment and isTextType are shared mutable holders: the same Ref objects go to both
        // the callback action and the launch, so a value one of them writes is what the other
        // reads. They start as an empty string and false.
        val strAttachment = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "" }
        val isTextType = kotlin.jvm.internal.Ref.BooleanRef()
        // Sender name and avatar are captured now, and they are empty when no user is loaded.
        val callbackAction = ChatViewModelRetryMessageCallbackAction(
            dbMessageEntity, strAttachment, isTextType, groupId, dbMessageEntity.messageType ?: 0, messageId,
            getUser?.getDisplayName.orEmpty(), getUser?.getDisplayAvatar.orEmpty(), callbackError
        )
        launchOnViewModelScope(getPostExecutionThread.io) {
            RetryMessageLaunch(
                dbMessageEntity, callbackAction, strAttachment, isTextType, this, dbMessageEntity.messageType ?: 0,
                messageId, callbackError, callbackCompressProgress, callbackUploadProgress
            ).run()
        }
    }

    /**
     * The Refs are read when this runs, so whatever the launch stored in them before the call is
     * what gets sent.
     */
    suspend fun retryMessageLaunchBlock(
        dbMessageEntity: DbMessageEntity,
        strAttachment: kotlin.jvm.internal.Ref.ObjectRef<String>,
        isTextType: kotlin.jvm.internal.Ref.BooleanRef,
        groupId: String,
        messageType: Int,
        messageId: String,
        senderName: String,
        senderAvatar: String,
        callbackError: (Boolean, String?, String) -> Unit,
    ) = RetryMessageCreateCoroutine(
        this, dbMessageEntity, strAttachment.element, isTextType.element, groupId, messageType, messageId,
        senderName, senderAvatar, callbackError
    ).execute()

    /**
     * The first flag tells the screen whether the failure came from a retry: retry failures pass
     * true, and a first send passes false.
     */
    fun retryMessageFailCallback(callbackError: (Boolean, String?, String) -> Unit, error: Any?, messageId: String): () -> Unit =
        { callbackError(true, errorText(error), messageId) }

    /**
     * After a delete the retry failure carries no error text.
     */
    fun retryMessageFailCallbackAfterDelete(callbackError: (Boolean, String?, String) -> Unit, messageId: String): () -> Unit =
        { callbackError(true, null, messageId) }

    fun createMessageFailedCallback(callbackError: (Boolean, String?, String) -> Unit, error: Any?, messageId: String): () -> Unit =
        { callbackError(false, errorText(error), messageId) }

    /**
     * ResultData failures and exceptions give their message, a String is used as it is, and
     * anything else gives null.
     */
    private fun errorText(error: Any?): String? = when (error) {
        is ResultData.Failed<*> -> error.message
        is ResultData.Exception<*> -> error.exception?.message
        else -> error as? String
    }

    /**
     * thumbnail is wrapped in a mutable Ref holder, so UploadMediaCallbackSuccess may replace the
     * value after it has been built.
     */
    fun uploadFilesSuccessCallback(
        viewModel: ChatViewModel,
        type: MediaType,
        tempMessage: Message,
        thumbnail: String,
        groupId: String,
        tempMessageId: String,
        senderName: String,
        senderAvatar: String,
        dbMessageEntity: DbMessageEntity,
        callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    ): (List<UploadFileSuccessModel>) -> Unit = UploadMediaCallbackSuccess(
        viewModel, type, tempMessage, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = thumbnail },
        groupId, tempMessageId, senderName, senderAvatar, dbMessageEntity, callbackSuccess
    )

    // Download and share of media: one download work per url and a merge work over all of them.
    fun downloadMediaMessage(neMessage: NeMessage) {
        // A message with no attachments, or of a type without a known media url, downloads
        // nothing.
        val urls = mediaUrlsOf(neMessage)
        if (urls.isEmpty()) return
        // The files are saved, progress is ignored, and the outcome goes to
        // PostDownloadMediaResult. The type is never null here, because mediaUrlsOf has already
        // returned an empty list for a null type.
        downloadFiles(neMessage.type ?: 0, urls, neMessage.id, true, IgnoreDownloadProgress, PostDownloadMediaResult(this),
            neMessage.attachment?.file?.name, neMessage.attachment?.file?.extension)
    }

    /**
     * Downloads are not saved and carry no message id; null urls are dropped before any work is
     * built.
     */
    fun doShareFile(
        urls: List<String?>,
        messageType: Int,
        fileExtension: String,
        callbackResult: (Boolean, Intent?) -> Unit,
        callbackProgress: (Int) -> Unit,
    ) = downloadFiles(messageType, urls.filterNotNull(), null, false, callbackProgress, ShareFileResultHandler(messageType, fileExtension, callbackResult),
        null, fileExtension)

    private fun mediaUrlsOf(neMessage: NeMessage): List<String> {
        val attachment = neMessage.attachment ?: return emptyList()
        return when (neMessage.type) {
            // Images without a url are skipped, so the list can be shorter than the attachment's
            // image count.
            2 -> attachment.images?.mapNotNull { it.url } ?: emptyList()
            3 -> listOfNotNull(attachment.audio?.url)
            4 -> listOfNotNull(attachment.video?.url)
            12 -> listOfNotNull(attachment.file?.url)
            else -> emptyList()
        }
    }

    private fun downloadFiles(
        type: Int,
        urls: List<String>,
        messageId: String?,
        isSave: Boolean,
        callbackProgress: (Int) -> Unit,
        callbackResult: (Boolean, MutableList<String?>) -> Unit,
        fileName: String? = null,
        fileExtension: String? = null,
    ) {
        // Each url takes its list position as the index argument. The secret flag comes from the
        // open group at the moment the work is built, so a null group counts as not secret.
        val downloads = urls.mapIndexed { index, url ->
            OneTimeWorkRequestBuilder<DownloadWorker>().setInputData(
                workDataOf(
                    DownloadWorker.KEY_URL_INPUT_ARG to url,
                    DownloadWorker.KEY_IS_SECRET_CHAT_INPUT_ARG to (neGroup?.isSecretChat == true),
                    DownloadWorker.KEY_MESSAGE_ID_INPUT_ARG to messageId,
                    DownloadWorker.KEY_INDEX_INPUT_ARG to index,
                    DownloadWorker.KEY_IS_SAVE_INPUT_ARG to isSave,
                    DownloadWorker.KEY_TYPE_INPUT to type,
                    DownloadWorker.KEY_FILE_NAME_INPUT_ARG to fileName,
                    DownloadWorker.KEY_FILE_EXTENSION to fileExtension,
                )
            ).build()
        }
        val merge = OneTimeWorkRequestBuilder<DownloadMergeWorker>().setInputMerger(ArrayCreatingInputMerger::class.java).build()
        // All downloads run in parallel, and the merge starts only after every one of them has
        // finished.
        WorkManager.getInstance(Utils.getApp()).beginWith(downloads).then(merge).enqueue()
        // DownloadFilesLaunch watches the same request objects that were enqueued, and starts with
        // a fresh result list.
        DownloadFilesLaunch(type, downloads, merge, this, callbackProgress, mutableListOf(), callbackResult).run()
    }

    /** Removes the encrypted copies the upload repository leaves in files/upload_file. */
    fun clearTempUploadFiles() {
        // listFiles returns null when the folder is missing, and nothing happens then. Failed
        // deletes are ignored, and only entries directly inside the folder are touched.
        File("${application.filesDir.path}/upload_file").listFiles()?.forEach { it.delete() }
    }

    public override fun onCleared() {
        // This class's own cleanup runs before the base class's onCleared.
        cleanupOnCleared()
        super.onCleared()
    }
}

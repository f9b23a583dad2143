/*
 * Runs one chat conversation screen. It takes the group from the navigation arguments, builds the
 * message list and the sticker, mention, search and background widgets, and sends footer, header
 * and message-row events to ChatViewModel and the activity-wide MainSdkViewModel. The base class
 * calls initViews, initData, setupTheme and syncEvent; the others use listChatAdapter and neGroup,
 * which initViews sets, so initViews has to run first. Every send and upload reports back through
 * the callBack* methods, which update the adapter's rows. onResume and onPause publish and then
 * clear the active group on NetAloSDK and ChatSecretUtils, and onDestroyView saves the draft and
 * cancels pending download work.
 */
package com.pribelia.full.ui.main.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import com.abangfadli.shotwatch.ShotWatch
import com.blankj.utilcode.util.KeyboardUtils
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.adapter.RecyclerViewPaginator
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImageBackground
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.debounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.base.chat.util.isValid
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.databinding.setBackgroundColorTheme
import com.pribelia.full.extensions.LinearLayoutCountManager
import com.pribelia.full.extensions.MessageSwipeController
import com.pribelia.full.extensions.hideKeyboard
import com.pribelia.full.extensions.setAllEnabled
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.call.adapter.JoinedGroupCallAdapter
import com.pribelia.full.ui.main.chat.adapter.ChangeBackgroundAdapter
import com.pribelia.full.ui.main.chat.adapter.ChatMentionAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.DCategoryStickerAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.StickerCategoryAdapter
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.widget.chat_footer.ViewChatFooterCallBack
import com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack
import com.pribelia.full.widget.record.MediaRecordHelper
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.AppUtils
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/*
 * Chat screen: bindings to the view models and adapters, search-within-chat
 * navigation, mention jumping, background and blur toggles, and group call
 * status checks.
 */
@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment :
    Hilt_BaseChatFragment(
        R.layout.fragment_base_chat, ChatViewModel::class.java
    ) {

    /**
     * Holds the runtime class name, so log lines from a subclass carry the subclass's name, not
     * BaseChatFragment.
     */
    private val TAG = this.javaClass.simpleName
    /**
     * Navigation arguments. initViews reads neGroup, isAddNew and isDeepLink from them, and a
     * missing neGroup becomes an empty NeGroup.
     */
    private val args: BaseChatFragmentArgs by navArgs()

    /**
     * Built on first use from requireContext, so it only works while the fragment is attached.
     * initViews uses it to dismiss the group's notification.
     */
    private val notificationManager: NotificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * These are shared with the activity, so user status caches, registered contacts and socket
     * state outlive this screen and are seen by other fragments.
     */
    internal val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    internal val contactViewModel: ContactViewModel by activityViewModels()
    private val stickersViewModel: StickersMarketViewModel by activityViewModels()

    /**
     * Assigned inside initStickerView. getStickerCategory, scrollToStickerCategory and the pager
     * listener read it, so they must not run before initStickerView.
     */
    lateinit var stickerCategoryAdapter: StickerCategoryAdapter
    /**
     * Also assigned inside initStickerView, as the adapter of vpStickerList. initView(index) is
     * called on it before each programmatic page change.
     */
    lateinit var dCategoryStickerAdapter: DCategoryStickerAdapter

    /**
     * A new helper is created by each startRecordVoiceMessage. It stays null until the first
     * recording, and processSendVoiceMessage and onDestroyView treat null as no recording.
     */
    private var mediaRecordHelper: MediaRecordHelper? = null

    lateinit var listChatAdapter: ListChatDiffUtilAdapter
    /**
     * The chat on screen. initViews replaces it from the arguments, and updatePin, updateGroupInfo
     * and the secret-chat callbacks replace it later. Handlers read it when the event fires, not
     * when they were registered, so they always see the latest group.
     */
    var neGroup: NeGroup = NeGroup()

    /**
     * Last category list delivered by getStickerCategory.
     */
    private var listStickerCategory: List<SubNeCategory> = mutableListOf()
    /**
     * True when the screen was opened for a newly added contact. initHeaderGroup then hides the
     * new-contact prompt, and onBack resyncs contacts from the database.
     */
    private var isAddNew = false
    private var isShowInfo = false

    /**
     * The other member of a one-to-one chat (types 1 and 3), set by initHeaderGroup and onUnBlock.
     * The call, add-friend and block handlers do nothing while it is null.
     */
    var neUser: NeUser? = null

    var isTouch: Boolean = false
    /**
     * Id of the ongoing group call message, parsed by showPopupGroupCall. It is 0 when the id is
     * missing or not numeric, and checkGroupCallStatus sends it as a string.
     */
    var groupCallMessageId: Long = 0L

    /**
     * Position, in the reversed copy of the adapter data, of the mention last jumped to.
     * scrollToMentionMessage only moves to mentions past this position, so repeated taps walk in
     * one direction.
     */
    private var indexMention = 0
    /**
     * Search hits. countSearchContent indexes into this list, and closeSearchContent rebinds each
     * hit to remove its highlight.
     */
    var listSearchContent = mutableListOf<NeSubMessage>()
    private var recyclerViewPaginator: RecyclerViewPaginator? = null
    /**
     * -1 means no hit is selected. nextSearchResult moves it up to at most size - 1, and
     * previousSearchResult moves it down to at least 0.
     */
    var countSearchContent: Int = -1
    /**
     * Sender filter for search, set by addMention. onSearchEditorAction passes its id only while
     * the sender chip (layoutUserId) is visible.
     */
    private var neUserSearchContent: NeUser = NeUser()
    /**
     * Text left in the input, with mentions already turned into ids by getContentMention.
     * onDraftMessage updates it and onDestroyView saves it as the draft.
     */
    private var draftContent: String = ""

    var backgroundChangeAdapter: ChangeBackgroundAdapter? = null
    /**
     * Chooses in onChangeBackgroundClicked between a server update and a change to this group's
     * local background only. The check image on ivCheckForAll shows its value.
     */
    private var applyBackgroundForAll: Boolean = false
    /**
     * Blur flag for the previewed background. The checkbox toggles it, and setupBackground and
     * applyServerBackground set it from the stored background.
     */
    var isBlur: Boolean = false
    private lateinit var chatMentionAdapter: ChatMentionAdapter
    /**
     * 250 dp converted to pixels in onViewCreated.
     */
    var newMargin: Int = 0
    var maxY: Int = 0

    /**
     * URL of the background being previewed or shown. The blur toggle re-applies it, and
     * onChangeBackgroundClicked sends a request only when it is non-null.
     */
    var previewBackgroundUrl: String? = null

    /**
     * WorkManager request ids kept as strings. onDestroyView cancels each one and skips any string
     * that UUID.fromString rejects.
     */
    var currDownloadIds: List<String>? = null
    var currDownloadMergeId: String? = null

    /**
     * Registered in onResume and unregistered in onPause. Both calls are skipped while it is null.
     */
    var shotWatch: ShotWatch? = null

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var playerExoHelper: PlayerExoHelper

    companion object {
        /**
         * Request code checked in onActivityResult. A result carrying it sends the SOS message
         * whatever the result code.
         */
        const val LOCATION_SERVICE_REQUEST_CODE = 1002
    }

    /**
     * Bound in initData to taps on the pin bar. It hands the current group to the view model,
     * which opens the pinned-message list.
     */
    fun openPinMessageList() {
        viewModel.openPinMessageList(neGroup)
    }

    /**
     * Uses the checkbox image's drawable as its state. A drawable present means checked, so a tap
     * clears it and turns blur off, and an empty image means unchecked. The previewed background
     * is re-applied at once with the new blur flag.
     */
    fun toggleBlurBackground(imageView: AppCompatImageView) {
        if (imageView.drawable.isNotNull()) {
            isBlur = false
            imageView.setImageResource(0)
        } else {
            isBlur = true
            imageView.setImageResource(R.drawable.ic_single_check)
        }
        previewBackgroundUrl?.let { applyBackgroundChat(it, isBlur) }
    }

    /**
     * Shows the full member list in the search-mention panel when it is hidden, and hides and
     * empties it otherwise. For group types other than 2 and 4, both paths leave the panel as it
     * is.
     */
    fun toggleMentionList() {
        if (binding.rcvSearchMention.visibility == View.GONE) {
            try {
                // Mentions are only offered in group chats (types 2 and 4)
                if (neGroup.type != 2 && neGroup.type != 4) {
                    return
                }
                chatMentionAdapter.display(viewModel.getMentionMembers(true))
                binding.rcvSearchMention.visibility = View.VISIBLE
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            if (neGroup.type != 2 && neGroup.type != 4) {
                return
            }
            binding.rcvSearchMention.visibility = View.GONE
            chatMentionAdapter.display(emptyList())
        }
    }

    /**
     * Sends "0" when the group has no id. groupCallMessageId stays 0 until showPopupGroupCall
     * parses a call message id.
     */
    fun checkGroupCallStatus() {
        viewModel.getGroupCallStatus(
            neGroup.id ?: "0",
            groupCallMessageId.toString()
        )
    }

    /**
     * Smooth-scrolls to the last adapter row. With an empty adapter the position is -1, and
     * scrollToNewMessage returns without scrolling.
     */
    fun scrollToBottomOfChat() {
        scrollToNewMessage(
            binding.rcvChat,
            listChatAdapter.itemCount - 1,
            true
        )
    }

    /**
     * Brings back the toolbar and footer, clears the highlight keyword in the adapter, and rebinds
     * each hit row by its current adapter index so its highlight redraws without the keyword.
     */
    fun closeSearchContent() {
        binding.searchContentHeader.editText.text?.clear()
        binding.searchContentHeader.root.visibility = View.GONE
        binding.includeSearchContentBottom.root.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE
        binding.viewChatFooter.visibility = View.VISIBLE

        hideKeyboard()
        listChatAdapter.setSearchContent(searchContent = "")
        listSearchContent.forEach {
            listChatAdapter.notifyItemChanged(listChatAdapter.getData.indexOf(it))
        }
    }

    /**
     * Clears the keyword and the sender chip and resets the bottom bar: the calendar icon is
     * shown, the count is hidden, and the friend filter appears only for group types 2 and 4.
     */
    fun resetSearchContentFilters() {
        binding.searchContentHeader.editText.text?.clear()
        binding.searchContentHeader.layoutUserId.visibility = View.GONE
        binding.rcvMention.visibility = View.GONE
        binding.includeSearchContentBottom.imgSearchCalendar.visibility = View.VISIBLE
        binding.includeSearchContentBottom.tvSearchContentSize.visibility = View.GONE
        if (neGroup.type == 2 || neGroup.type == 4) {
            binding.includeSearchContentBottom.imgSearchFriend.visibility = View.VISIBLE
        } else {
            binding.includeSearchContentBottom.imgSearchFriend.visibility = View.GONE
        }
    }

    /**
     * The label counts from the far end of the list. With 5 hits, moving from index 2 to 1 passes
     * 5 - 1 = 4 as the displayed position. At index 0 nothing happens.
     */
    fun previousSearchResult() {
        if (countSearchContent > 0) {
            countSearchContent--
            searchContentScrollToPosition(listSearchContent.size - countSearchContent)
        }
    }

    /**
     * With 5 hits and index 1, moves to index 2 and passes 5 - 2 = 3 as the displayed position. At
     * index 4 (size - 1) nothing happens.
     */
    fun nextSearchResult() {
        if (countSearchContent < (listSearchContent.size - 1)) {
            countSearchContent++
            searchContentScrollToPosition(listSearchContent.size - countSearchContent)
        }
    }

    /**
     * Needs a stored user; without one nothing happens. It collects the rows whose content
     * mentions that user, takes the first one past indexMention in the reversed list, shows the
     * scroll-down button, and smooth-scrolls to that row's index in the unreversed data.
     */
    fun scrollToMentionMessage() {
        preferencesHelperImpl.user?.let { ownerUser ->
            val lstResult = listChatAdapter.getData.reversed()
            val listMentions = lstResult.filter {
                AppUtils.getMessagesHasOwnerMention(
                    it.neMessage?.content.toString(), ownerUser
                )
            }
            for (i in listMentions.indices) {
                if (lstResult.indexOf(listMentions[i]) > indexMention) {
                    binding.fabScrollDown.show()
                    indexMention = lstResult.indexOf(listMentions[i])
                    // Hide the mention button when no further mention follows
                    if (lstResult.find { item ->
                            AppUtils.getMessagesHasOwnerMention(
                                item.neMessage?.content.toString(),
                                ownerUser
                            ) && lstResult.indexOf(item) > indexMention
                        }.isNull()) {
                        binding.fabScrollMention.hide()
                    }
                    val idx = listChatAdapter.getData.indexOf(listMentions[i])
                    binding.rcvChat.smoothScrollToPosition(idx)
                    break
                }
            }
        }
    }

    /**
     * Acts only on the search IME action and only when the group has an id. An empty keyword shows
     * search_content_empty and hides the calendar and friend filters. Any other keyword is
     * highlighted in the adapter and searched, and the search is limited to neUserSearchContent
     * while the sender chip is visible.
     */
    fun onSearchEditorAction(v: TextView, actionId: Int) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            val keyword = v.text.toString().trim()
            neGroup.id?.let { groupId ->
                if (keyword.isEmpty()) {
                    binding.includeSearchContentBottom.tvSearchContentSize.text =
                        getString(R.string.search_content_empty)
                    binding.includeSearchContentBottom.imgSearchCalendar.visibility = View.GONE
                    binding.includeSearchContentBottom.imgSearchFriend.visibility = View.GONE
                } else {
                    listChatAdapter.setSearchContent(searchContent = keyword)
                    if (binding.searchContentHeader.layoutUserId.visibility == View.VISIBLE) {
                        viewModel.searchContent(
                            content = keyword,
                            groupId = groupId,
                            userId = neUserSearchContent.id
                        )
                    } else {
                        viewModel.searchContent(
                            content = keyword,
                            groupId = groupId,
                            userId = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Same drawable-as-state rule as toggleBlurBackground, but it only flips
     * applyBackgroundForAll. Nothing is applied until onChangeBackgroundClicked.
     */
    fun toggleApplyBackgroundForAll(imageView: AppCompatImageView) {
        if (imageView.drawable.isNotNull()) {
            applyBackgroundForAll = false
            imageView.setImageResource(0)
        } else {
            applyBackgroundForAll = true
            imageView.setImageResource(R.drawable.ic_single_check)
        }
    }


    /**
     * Sets the sender filter for search: the mention panel closes and the chip shows the chosen
     * member's display name. The shared mention adapter calls it only while rcvSearchMention is
     * visible.
     */
    private fun addMention(neUserSearchMention: NeUser) {
        this.neUserSearchContent = neUserSearchMention
        binding.rcvSearchMention.visibility = View.GONE
        binding.searchContentHeader.layoutUserId.visibility = View.VISIBLE
        binding.searchContentHeader.tvSearchContentUserId.text =
            neUserSearchMention.getDisplayName
    }

    /**
     * Passes compression progress to the adapter. The group and connection ids tell it which row
     * to update, and lifecycleScope is the scope it runs the update in.
     */
    internal fun callBackCompressProgressMessage(
        progress: String?,
        totalFile: Int,
        indexFile: Int?,
        groupId: String?,
        stickyConnectionId: String?,
        connectionId: String?
    ) {
        listChatAdapter.updateMessageCompressProgress(
            progress,
            totalFile,
            indexFile,
            groupId,
            stickyConnectionId,
            connectionId,
            lifecycleScope
        )
    }

    /**
     * Passes upload progress (uploaded out of total for the file at index) to the adapter, keyed
     * by uploadFileId and the connection ids, with lifecycleScope as the update scope.
     */
    internal fun callBackUploadProgressMessage(
        uploadFileId: String?,
        uploaded: Long,
        total: Long,
        index: Int?,
        groupId: String?,
        stickyConnectionId: String?,
        connectionId: String?
    ) {
        listChatAdapter.updateMessageUploadProgress(
            uploadFileId,
            uploaded,
            total,
            index,
            groupId,
            stickyConnectionId,
            connectionId,
            lifecycleScope
        )
    }

    /**
     * Common success path for every send in this class. Without an upload file id, the returned
     * rows are added as new messages. With one, the adapter marks the existing upload row as
     * created, matched by that id and oldNeMessage.
     */
    internal fun callBackSuccessMessage(
        listNeSubMessages: List<NeSubMessage>,
        finalUploadFileId: String?,
        oldNeMessage: NeMessage?
    ) {
        if (finalUploadFileId == null) {
            createMessageCallback(listNeSubMessages)
        } else {
            listChatAdapter.createMessageSuccess(finalUploadFileId, oldNeMessage, lifecycleScope)
        }
    }
    /**
     * Shows the jump-to-mention button as soon as any loaded row mentions the current user. It
     * never hides the button; scrollToMentionMessage does that.
     */
    internal fun detectMention() {
        val user = preferencesHelperImpl.user
        if (user != null) {
            val pair =
                listChatAdapter.getData.find { AppUtils.getMessagesHasOwnerMention(it.neMessage?.content.toString(),user) }
            if (pair != null) {
                binding.fabScrollMention.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("CognitiveComplexMethod")
    internal fun initHeaderGroup(neGroup: NeGroup) {
        // Returns when isBinding() is false, so a callback that arrives while no view is bound
        // does nothing here.
        if (!isBinding()) return
        // True when any of the group's last SOS messages was requested by the current user id. A
        // null list gives false.
        binding.toolbar.isSosActive = neGroup.lastSosMessages?.any { it.requestUin == preferencesHelperImpl.getUserId.toString() } == true
        // Types 2, 4 and 5 show the group itself in the header. Type 4 also hides the call
        // buttons, and type 5 hides them and the member/status line. Types 1 and 3 show the other
        // member.
        when (neGroup.type) {
            2, 4, 5 -> {
                binding.toolbar.setHeader(NeChatInfo(neGroup))
                when (neGroup.type) {
                    4 -> {
                        binding.toolbar.hideCallAndVideo(true)
                    }
                    5 -> {
                        binding.toolbar.hideCallAndVideo(true)
                        binding.toolbar.hideMemberOrStatus()
                    }
                }
            }
            3, 1 -> {
                // The header shows the first member that is not the current user
                val neUserShow: NeUser? = neGroup.members?.firstOrNull {
                    it.id != viewModel.getUserId
                }
                neUser = neUserShow
                if (neUserShow != null) {
                    binding.toolbar.setHeader(NeChatInfo(neUserShow))

                    // An online status cached by mainSdkViewModel overrides the member's own
                    // isOnline field.
                    val userStatus = mainSdkViewModel.cacheUsersStatus.find {
                        it.id == neUserShow.id
                    }
                    if (userStatus != null) {
                        binding.toolbar.updateStatus(userStatus.isOnline)
                    } else {
                        binding.toolbar.updateStatus(neUserShow.isOnline)
                    }
                    // New-contact prompt: hidden when opened as a new contact, shown when the
                    // contact was deleted, and otherwise shown unless the member is already a
                    // friend. For fcm groups while the registered-contact list is empty, it is
                    // hidden.
                    if (isAddNew) {
                        binding.toolbar.isNewContact(false)
                    } else {
                        if (neGroup.isDeletedContacts) {
                            // The block action is hidden when the group is not stored in the local
                            // database.
                            if (!viewModel.checkGroupExitsInDb(neGroup)) {
                                binding.toolbar.hideActionBlock(true)
                            }
                            binding.toolbar.isNewContact(true)
                        } else {
                            neUserShow.id?.let {
                                if (!viewModel.checkGroupExitsInDb(neGroup)) {
                                    binding.toolbar.hideActionBlock(true)
                                }
                                binding.toolbar.isNewContact(
                                    if (neGroup.isFcm() && mainSdkViewModel.listRegisteredContact.value().isEmpty()) false else {
                                        !ContactUtils.hasAddedFriend(
                                            it,
                                            mainSdkViewModel.listRegisteredContact.value()
                                        )
                                    }
                                )
                            }
                        }
                    }

                    // A non-null blockers list has the last word on the block action: hidden when
                    // it is non-empty, shown when it is empty.
                    neGroup.blockers?.let { binding.toolbar.hideActionBlock(it.isNotEmpty()) }
                }
            }
        }
    }

    @Suppress("CognitiveComplexMethod")
    internal fun initPinMessage(neGroup: NeGroup) {
        if (!isBinding()) return
        // A group id that is not numeric skips the pin sync entirely.
        neGroup.id?.toLongOrNull()?.let {
            // The synced group's pins go to the pin bar; no group clears it.
            viewModel.syncListPin(it, PinMessageHandler(this))
        }
    }

    /**
     * Needs read storage, write storage and microphone all granted before recording starts.
     * Otherwise it asks through checkPermissionRecordAudio, starts only on grant, and does nothing
     * on denial.
     */
    private fun processForStartRecordVoice() {
        val hasPermissionStore = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        Logger.d("Lumo - hasPermissionStore = $hasPermissionStore")
        if (hasPermissionStore) {
            startRecordVoiceMessage()
        } else {
            checkPermissionRecordAudio(
                { startRecordVoiceMessage() }, {}
            )
        }
    }

    /**
     * Has two paths. A pending media forward is uploaded only once isMergeSuccess is set, and
     * before that the call does nothing and keeps the state. A message forward is either shown in
     * the footer or, for audio, sent at once.
     */
    internal fun processSendForwardMessage() {
        if (viewModel.forwardMedia != null) {
            if (viewModel.isMergeSuccess) {
                val forwardMedia = viewModel.forwardMedia
                if (forwardMedia != null) {
                    // Uploads the single forwarded file as forwardMediaType, or FILE when that is
                    // null. Errors are ignored, and progress goes to the adapter.
                    viewModel.processForUploadMediaMessage(
                        listOf(forwardMedia),
                        viewModel.forwardMediaType ?: MediaType.FILE,
                        requireContext(),
                        callbackSuccess = { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                            callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                        },
                        callbackUploadProgress = { uploadFileId, uploaded, total, index, groupId, stickyConnectionId, connectionId ->
                            callBackUploadProgressMessage(
                                uploadFileId,
                                uploaded,
                                total,
                                index,
                                groupId,
                                stickyConnectionId,
                                connectionId
                            )
                        },
                        callbackCompressProgress = { progress, totalFile, indexFile, groupId, stickyConnectionId, connectionId ->
                            callBackCompressProgressMessage(
                                progress,
                                totalFile,
                                indexFile,
                                groupId,
                                stickyConnectionId,
                                connectionId
                            )
                        },
                        callbackError = { _, _, _ -> }
                    )

                    // Clearing all four forward fields afterwards stops a later call from sending
                    // the same media again.
                    viewModel.isForwardMessage = false
                    viewModel.forwardMedia = null
                    viewModel.forwardSelectedGroup = null
                    viewModel.forwardMediaType = null
                }
            }
        } else {
            // The server copy of the attachments replaces the local attachment before the message
            // is shown or sent.
            viewModel.messageForward?.let {
                val attachmentForMessage = it.serverAttachments
                if (attachmentForMessage != null) {
                    viewModel.messageForward?.attachment = attachmentForMessage
                }
            }

            // With no message to forward the type is 0, so the footer path runs with a null
            // message.
            val type = viewModel.messageForward?.type ?: 0

            // Audio messages are sent directly, other types open the forwarding footer
            if (type != 3) {
                binding.viewChatFooter.showForwarding(
                    viewModel.messageForward,
                    neGroup.members
                )
                viewModel.isForwardMessage = false
            } else {
                viewModel.messageForward?.also {
                    viewModel.sendForwardMessageAudio(
                        it,
                        { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                            callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                        },
                        { _, tempMessageId -> createMessageCallbackFailed(tempMessageId) }
                    )
                    viewModel.isForwardMessage = false
                }
            }
        }


    }

    /**
     * A duration below 1, or no recorded file, shows an alert instead of sending; stopping at once
     * gives a duration of 0. Only the success callback is wired; error and progress callbacks are
     * ignored.
     */
    private fun processSendVoiceMessage() {
        val voiceDuration = mediaRecordHelper?.recordDuration() ?: 0L
        val recordAudioFile = mediaRecordHelper?.recordFile()
        if (voiceDuration < 1 || recordAudioFile == null) {
            DialogUtil.show(
                requireContext(), themeHelper = themeHelperImpl,
                titleRes = R.string.common_notification,
                messageRes = R.string.alert_voice_file,
                okRes = R.string.btn_text_yes
            )
        } else {
            viewModel.processFileBeforeUpload(
                null,
                recordAudioFile,
                MediaType.AUDIO,
                voiceDuration,
                requireContext(),
                { listNeSubMessages, finalUploadFileId, oldNeMessage ->
                    callBackSuccessMessage(listNeSubMessages, finalUploadFileId, oldNeMessage)
                },
                { _, _, _ -> },
                { _, _, _, _, _, _ -> },
                { _, _, _, _, _, _, _ -> },
            )
        }
    }

    /**
     * Collects the loaded rows whose message status is 0 and retries them by id. A row without a
     * message adds a null id. The success callback is ignored, and compression and upload progress
     * go to the adapter.
     */
    internal fun retryCurrentFailMessages() {
        val list = listChatAdapter.getData.filter {
            it.neMessage?.status == 0L
        }
        viewModel.retryMessageFromDatabase(
            list.map { it.neMessage?.id },
            requireContext(),
            { _, _, _ -> },
            { progress, totalFile, indexFile, groupId, stickyConnectionId, connectionId ->
                callBackCompressProgressMessage(progress, totalFile, indexFile, groupId, stickyConnectionId, connectionId)
            },
            { uploadFileId, uploaded, total, index, groupId, stickyConnectionId, connectionId ->
                callBackUploadProgressMessage(
                    uploadFileId,
                    uploaded,
                    total,
                    index,
                    groupId,
                    stickyConnectionId,
                    connectionId
                )
            }
        )
    }

    /**
     * Smooth-scrolls to the position equal to the adapter's item count. Nothing happens when no
     * view is given.
     */
    private fun scrollToLastMessage(recyclerView: RecyclerView?) {
        recyclerView?.let {
            val lastMessagePosition = listChatAdapter.itemCount
            recyclerView.smoothScrollToPosition(lastMessagePosition)
        }
    }

    /**
     * Opens the sticker panel when it is collapsed, since closeStickerView sets its height to 0. A
     * message without a sticker id gives position 0, the first category. A negative position skips
     * every update. Otherwise the tab strip, the tab highlight and the pager all move to that
     * category.
     */
    private fun scrollToStickerCategory(message: NeMessage) {
        if (binding.llSticker.height <= 0) {
            binding.viewChatFooter.openStickerView()
        }
        val position = message.attachment?.stickerId?.let {
            viewModel.stickerRepository.getStickerCategoryPositionByStickerId(stickerCategoryAdapter.getData, it)
        } ?: 0
        if (position >= 0) {
            binding.rcvStickerCategory.smoothScrollToPosition(position)
            stickerCategoryAdapter.setSelect(position)
            dCategoryStickerAdapter.initView(position)
            binding.vpStickerList.setCurrentItem(position, false)
        }
    }

    /**
     * Confirmation dialog naming the user twice, in the title and the message. The confirm button
     * is red, and BlockUserAction carries the user and this fragment.
     */
    private fun showBlockPopup(blockUser: NeUser) {
        val title = requireContext().resources.getString(R.string.block_alert_title, blockUser.getDisplayName)
        val message = requireContext().resources.getString(R.string.block_alert_message, blockUser.getDisplayName)
        DialogUtil.show(
            requireContext(),
            null,
            null,
            R.string.block_alert_button,
            R.string.str_cancel,
            null,
            title,
            null,
            message,
            BlockUserAction(blockUser, this),
            null,
            null,
            false,
            themeHelperImpl,
            null,
            false,
            ContextCompat.getColor(requireContext(), R.color.color_red_d31027)
        )
    }

    /**
     * The call banner shows only for a type 16 message whose call group has stoppedAt equal to the
     * string "0". The joined-member list is refreshed in either case.
     */
    internal fun showPopupGroupCall(message: NeMessage?) {
        // An ongoing group call is a call message that has not been stopped yet
        val isShowGroupCall = message?.type == 16 && message.attachment?.callGroup?.stoppedAt == "0"
        binding.includeGroupCallOnGoing.mainGroupCallOnGoing.isVisible = isShowGroupCall
        showMemberJoined(message)
        if (isShowGroupCall) {
            binding.toolbar.hideCallAndVideo(true)
            // A missing or non-numeric message id stores 0.
            groupCallMessageId = message?.attachment?.callGroup?.messageId?.toLongOrNull() ?: 0L
        } else {
            // With no ongoing call, initTypeChat restores the call buttons for the group's type.
            initTypeChat(neGroup)
        }
    }

    /**
     * The joined count is the size of joinedUins, but avatars are only shown for group members
     * whose id string is in that list. With 3 uins of which 2 are members, the text shows 3 and 2
     * avatars appear. A new adapter is attached on each call.
     */
    private fun showMemberJoined(message: NeMessage?) {
        message?.attachment?.callGroup?.joinedUins?.let { joinedUins ->
            binding.includeGroupCallOnGoing.txtGroupCallJoined.text =
                getString(R.string.group_call_joined_member, joinedUins.size)
            neGroup.members?.let { members ->
                val joinedMembers = members.filter { joinedUins.contains(it.id.toString()) }
                val joinedMemberAdapter = JoinedGroupCallAdapter({ }, themeHelperImpl)
                binding.includeGroupCallOnGoing.rcvJoinedMember.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = joinedMemberAdapter
                }
                joinedMemberAdapter.display(joinedMembers)
            }
        }
    }

    /**
     * Ignores groups other than the one on screen. The pin shown is the one with the greatest id:
     * ids 4, 9 and 7 show 9. Exceptions are logged and reported to Crashlytics instead of thrown.
     */
    internal fun updatePin(group: NeGroup) {
        try {
            if (neGroup.id == group.id) {
                neGroup = group
                if (!group.pinListMessage.isNullOrEmpty()) {
                    group.pinListMessage?.let { pinList ->
                        if (pinList.isEmpty()) {
                            unPinMessage()
                        } else {
                            setPinMessage(pinList.sortedBy { it.id }.last())
                        }
                    } ?: unPinMessage()
                } else {
                    unPinMessage()
                }
            }
        } catch (e: Exception) {
            Logger.e(e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only a non-empty server URL is previewed, applied and marked as apply-for-all. The blur flag
     * is checked whenever the URL is non-null, even when it is empty.
     */
    private fun applyServerBackground(neGroup: NeGroup) {
        val neBackground = neGroup.background
        neBackground?.background_url?.let {
            if (it.isNotEmpty()) {
                previewBackgroundUrl = it
                applyBackgroundChat(it, neBackground.is_blur)
                applyBackgroundForAll = true
                binding.containChangeBackground.ivCheckForAll.setImageResource(R.drawable.ic_single_check)
            }

            if (neBackground.is_blur) {
                binding.containChangeBackground.ivCheckBlur.setImageResource(R.drawable.ic_single_check)
                isBlur = true
            }
        }
    }

    /**
     * A blank URL falls back to the default colour. Otherwise the background image (blurred if
     * asked) loads into llBackground, the toolbar gets the same URL, and its divider line is
     * hidden.
     */
    internal fun applyBackgroundChat(url: String, isBlur: Boolean) {
        Logger.d("apply local background url ==$url")
        if (url.isBlank()) {
            resetBackgroundDefault()
        } else {
            binding.llBackground.loadImageBackground(url, isBlur)
            binding.toolbar.applyBackground(url)
            binding.toolbar.showLineDevide(false)
        }
    }


    /**
     * Runs on a main-thread coroutine. The new rows are added first, then after a 200 ms pause the
     * list scrolls to the end and the row before the last is rebound. The scroll is skipped when
     * the activity is gone or finishing.
     */
    internal fun createMessageCallback(message: List<NeSubMessage>){
        try {
            MainScope().launch {
                listChatAdapter.addNewMessage(message, true)
                delay(200)
                try {
                    activity?.run {
                        if (!isFinishing) {
                            scrollToLastMessage(binding.rcvChat)
                            // With 10 rows after adding, index 8 is rebound, which is the row that
                            // was last before the new message.
                            listChatAdapter.notifyItemChanged(listChatAdapter.getData.size-2)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            Logger.e(e)
        }

    }
    

    internal fun getContentMention(content: String): String {
        var convertText = content
        viewModel.getMentionMembers(false).sortedByDescending { "@${it.getDisplayName}".length }.forEach {
            // Display names are replaced with ids longest first, so a name that begins another
            // member's name cannot be matched first.
            convertText = convertText.replace("@${it.getDisplayName}", "@${it.id}")
        }
        // A mention of id 1 stands for everyone
        convertText = if(convertText.contains("@1 ")) convertText.replace("@1 ","@All ") else convertText
        return convertText
    }

    /**
     * The callback receives the category list and whether messages should be loaded. It fills both
     * sticker adapters, opens the category flagged isSelect, and wires pager swipes to the tab
     * highlight.
     */
    internal fun getStickerCategory() {
        viewModel.getStickerCategory { subNeCategories, isGetListMessage ->
            listStickerCategory = subNeCategories
            if (isGetListMessage) {
                // The message list is only loaded when the category call asks for it.
                viewModel.getListMessage()
            }
            Logger.d("3626 - subNeCategories SIZE = ${subNeCategories.size}")
            Logger.d("3626 - subNeCategories map = ${subNeCategories.map { it.neCategory.name }}")
            dCategoryStickerAdapter.setPageData(subNeCategories.toMutableList())
            stickerCategoryAdapter.display(subNeCategories)
            // The first category with isSelect decides the opening page. When none is flagged, the
            // pager keeps its current page.
            for ((index, subNeCategory) in subNeCategories.withIndex()) {
                if (subNeCategory.isSelect) {
                    dCategoryStickerAdapter.initView(index)
                    binding.vpStickerList.setCurrentItem(index, false)
                    break
                }
            }
            binding.vpStickerList.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Swiping the pager highlights the tab of the same index.
                override fun onPageSelected(position: Int) {
                    stickerCategoryAdapter.setSelect(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * The secret-chat stores are set up first (RealmStatic and the stored key), then one of
     * several branches runs depending on whether the group is fcm, has a last message, and has the
     * partner's public key. Each branch that succeeds ends in initNeGroup.
     */
    internal fun initSecretChat() {
        RealmStatic.init(mainSdkViewModel.getDbManager)
        ChatSecretUtils.loadKeyAndInit(mainSdkViewModel.getPreferences)
        if (neGroup.isFcm()) {
            // An fcm chat with no messages yet shows the waiting view. It is accepted over the
            // socket only when connected; otherwise the waiting view stays.
            if (neGroup.lastMessage == null) {
                binding.viewSecretWaitingAccept.visibility = View.VISIBLE
                binding.rcvChat.visibility = View.GONE

                neGroup.id?.let {
                    if (mainSdkViewModel.isConnectSocket().value())
                        mainSdkViewModel.acceptSecretChat(it.toLong(), true, object : CallbackResult<NeGroup> {
                            override fun callBackError(message: String?) {
                                // A null error message shows the generic
                                // accept_secret_chat_content text.
                                if (message.isNull()) {
                                    showSnackBar(R.string.accept_secret_chat_content)
                                } else {
                                    showSnackBar(message)
                                }
                            }

                            override fun callBackSuccess(result: NeGroup) {
                                val group = result
                                binding.viewSecretWaitingAccept.visibility = View.GONE
                                binding.rcvChat.visibility = View.VISIBLE
                                neGroup = group
                                // The accepted group is stored with fcm forced to true before
                                // secret-chat set-up.
                                neGroup.fcm = true
                                mainSdkViewModel.initSecretChat(
                                    neGroup,
                                    object : CallbackResult<NeGroup?> {
                                        override fun callBackError(message: String?) {
                                            if (message.isNotNull()) {
                                                showSnackBar(message)
                                            }
                                        }

                                        override fun callBackSuccess(result: NeGroup?) {
                                            initNeGroup(neGroup)
                                        }
                                    }
                                )
                            }
                        })
                }
            } else {
                binding.viewSecretWaitingAccept.visibility = View.GONE
                binding.rcvChat.visibility = View.VISIBLE

                // With the partner key present, set-up runs at once. Without it, updateSecretChat
                // fetches the group and initNeGroup runs with the group it returns, while the
                // neGroup field is left as it was.
                if (neGroup.partnerPublicKey != null) {
                    mainSdkViewModel.initSecretChat(neGroup, object : CallbackResult<NeGroup?> {
                        override fun callBackError(message: String?) {
                            if (message.isNotNull()) {
                                showSnackBar(message)
                            }
                        }

                        override fun callBackSuccess(result: NeGroup?) {
                            initNeGroup(neGroup)
                        }
                    })
                } else {
                    neGroup.id?.toLongOrNull()?.let { mainSdkViewModel.updateSecretChat(it, object : CallbackResult<NeGroup?> {
                        override fun callBackError(message: String?) {
                            if (message.isNotNull()) {
                                showSnackBar(message)
                            }
                        }

                        override fun callBackSuccess(result: NeGroup?) {
                            val group = result
                            group?.let {
                                initNeGroup(it)
                            }
                        }
                    }) }
                }
            }
        } else {
            // A non-fcm secret chat waits while the partner key is missing. Once the key is
            // present, this group's temporary messages are removed, the list is shown, and set-up
            // runs.
            if (neGroup.partnerPublicKey == null) {
                binding.viewSecretWaitingAccept.visibility = View.VISIBLE
                binding.rcvChat.visibility = View.GONE
            } else {
                mainSdkViewModel.removeTempMessageByGroupId(neGroup.id)
                binding.viewSecretWaitingAccept.visibility = View.GONE
                binding.rcvChat.visibility = View.VISIBLE
                mainSdkViewModel.initSecretChat(neGroup, object : CallbackResult<NeGroup?> {
                    override fun callBackError(message: String?) {
                        if (message.isNotNull()) {
                            showSnackBar(message)
                        }
                    }

                    override fun callBackSuccess(result: NeGroup?) {
                        initNeGroup(neGroup)
                    }
                })
            }
        }
    }

    /**
     * Types 1 and 3 pick the footer from the blocker list, type 4 from channel leadership. Other
     * types leave the footer unchanged.
     */
    internal fun initFooterGroup(group: NeGroup, isNotJoinSnackBar: Boolean = false) {
        if (!isBinding()) return
        when (group.type) {
            3, 1 -> {
                group.id?.let { groupId ->
                    if (isNotJoinSnackBar) {
                        group.blockers =
                            viewModel.getGroupDbById(groupId)?.let { viewModel.groupRepository.convertDBToNeGroup(it) }?.blockers
                    }
                    group.blockers?.apply {
                        if (this.isNotEmpty()) {
                            // Only the first blocker counts. When it is the current user,
                            // showUserWasBlocked runs; otherwise the first member other than the
                            // current user goes to showOwnerBlocked.
                            when (this[0].id) {
                                viewModel.getUserId -> {
                                    binding.viewChatFooter.showUserWasBlocked()
                                }
                                else -> {
                                    group.members?.forEach { mem ->
                                        if (mem.id != viewModel.getUserId) {
                                            binding.viewChatFooter.showOwnerBlocked(mem)
                                            // forEach is inline, so this return leaves
                                            // initFooterGroup after the first other member.
                                            return
                                        }
                                    }
                                }
                            }
                        } else {
                            binding.viewChatFooter.showInputChat()
                        }
                    }
                }
            }

            4 -> {
                // In a channel only the leader gets the input bar; everyone else gets the
                // member-of-channel footer.
                if (viewModel.isLeaderInGroup(group.owner)) {
                    binding.viewChatFooter.showInputChat()
                } else {
                    binding.viewChatFooter.showMemberOfChannel(group)
                }
            }
        }
    }

    /**
     * MainScope launches on the main dispatcher, which queues the block. When called on the main
     * thread, viewModel.initNeGroup therefore starts before initWidgetChat runs. The socket state
     * is read at the time of the call.
     */
    internal fun initNeGroup(group: NeGroup) {
        Logger.d("initNeGroup == $group")
        MainScope().launch {
            initWidgetChat(group, true)
        }
        viewModel.initNeGroup(group, mainSdkViewModel.isConnectSocket().value())
    }


    /**
     * Builds both sticker adapters, keeps references to them in the lateinit fields, and then
     * requests the categories. The "more" button opens the sticker market.
     */
    internal fun initStickerView() {
        binding.btnStickerMore.clickDebounce { viewModel.openStickersMarket() }

        binding.vpStickerList.adapter = DCategoryStickerAdapter(requireContext()).apply {
            dCategoryStickerAdapter = this
            stickerClickListener = object : DCategoryStickerAdapter.StickerClickListener {
                override fun onClick(neSticker: NeSticker) {
                }

                override fun onClick(neSticker: NeSticker, categoryIndex: Long) {
                    // The recent-sticker record is written on the IO dispatcher, separately from
                    // sending.
                    lifecycleScope.launch(Dispatchers.IO) {
                        recordRecentStickerClick(neSticker, categoryIndex)
                    }
                    viewModel.createStickerMessage(neSticker, { list, tempMessageId, message ->
                        callBackSuccessMessage(list, tempMessageId, message)
                        // In a secret chat whose last message exists with empty content, a
                        // successful sticker send also opens the contact list in default
                        // secret-send mode.
                        neGroup.apply {
                            if (isSecretChat) {
                                lastMessage?.content?.let { content ->
                                    if (content.isEmpty()) {
                                        viewModel.navToListContact(
                                            neGroup = this, isDefaultSendSecretChat = true
                                        )
                                    }
                                }
                            }
                        }
                    }, { error, _ -> showSnackBar(error) })
                }
            }
        }
        // A tab tap gives the category index. The page is prepared with initView and then shown
        // without animation.
        binding.rcvStickerCategory.adapter = StickerCategoryAdapter(
            themeHelperImpl, { value ->
                val toScrollValue = value.toInt()
                dCategoryStickerAdapter.initView(toScrollValue)
                binding.vpStickerList.setCurrentItem(toScrollValue, false)
            }, { _, _, _ -> }
        ).also {
            stickerCategoryAdapter = it
        }
        getStickerCategory()
    }

    /**
     * callback onSearchContent
     * scroll down to content text searched
     */
    private fun searchContentScrollToPosition(selectPosition: Int) {
        // The label uses the displayed position, while the scroll uses the hit at
        // countSearchContent. A hit missing from the adapter gives -1, and scrollToNewMessage
        // ignores it.
        val content = getString(R.string.count_search_content, selectPosition, listSearchContent.size)
        binding.includeSearchContentBottom.tvSearchContentSize.text = content
        scrollToNewMessage(
            binding.rcvChat,
            listChatAdapter.getData.indexOf(listSearchContent[countSearchContent]),
            true
        )
    }

    /**
     * Type 4 hides the call buttons. Types 1 to 3 show them and then hide them again when anyone
     * is blocked. Other types, and a missing binding, change nothing.
     */
    internal fun initTypeChat(group: NeGroup) {
        if (isBinding()) {
            when (group.type) {
                //Hide videocall
                4 -> binding.toolbar.hideCallAndVideo(true)
                1, 2, 3 -> {
                    binding.toolbar.hideCallAndVideo(false)
                    //remove call and video call when block user
                    if (!group.blockers.isNullOrEmpty()) {
                        binding.toolbar.hideCallAndVideo(true)
                    } else {
                        binding.toolbar.showCallIcon()
                    }
                }
            }
        }
    }

    /**
     * The localised SOS text passes through getContentMention. Mention-all is decided on the raw
     * text. A successful send opens the SOS screen, and a failure marks the temporary row as
     * failed.
     */
    internal fun sentSosMessage() {
        val message = StringUtils.getString(R.string.sos_message)
        Logger.t(TAG)?.d("onSendMessage = $message")
        viewModel.createMessage(
            message = getContentMention(message),
            type = 0,
            isMentionAll = message.contains("@All"),
            callbackSuccess = { listMessage, messageContent, neMessage ->
                callBackSuccessMessage(
                    listMessage,
                    messageContent,
                    neMessage
                )
                viewModel.openSOS()
            },
            callbackError = { _, tempMessageId ->
                createMessageCallbackFailed(tempMessageId)
            })
    }

    /**
     * Reverses startRecordVoiceMessage: recording stops, the footer leaves record mode, and on a
     * main coroutine the dim layers go, the pin bar is enabled again, and the themed colours come
     * back. Exceptions are only printed.
     */
    private fun processForStopRecordVoice() {
        try {
            mediaRecordHelper?.stopRecord()
            binding.viewChatFooter.startAudioRecord(false)
            MainScope().launch {
                binding.dimToolbar.isVisible = false
                binding.dimChat.isVisible = false
                binding.dimInput.isVisible = false
                binding.containPinMessage.rootPinMessageLayout.isEnabled = true
                themeHelperImpl.setThemeColorForSubBackground(binding.containPinMessage.rootPinMessageLayout)
                binding.chatLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_line_view_list))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setBackground Default
     */
    internal fun resetBackgroundDefault() {
        // Clears any image background to the plain background colour and shows the toolbar divider
        // again, which applyBackgroundChat hides.
        binding.llBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_background))
        binding.toolbar.showLineDevide(true)
    }

    /**
     * Shows the pin bar with content built from the group's members. The author line uses the "by
     * you" string when the pin's owner id equals the current user id.
     */
    internal fun setPinMessage(messagePin: NeMessage) {
        val containPinMessage = binding.containPinMessage
        containPinMessage.rootPinMessageLayout.isVisible = true
        containPinMessage.tvPinMessage.text = AppUtils.getContentPinMessage(neGroup.members, messagePin)
        containPinMessage.tvAuthor.text = AppUtils.getSpannedText(
            requireContext().getString(
                if (messagePin.owner?.id == preferencesHelperImpl.getUserId) {
                    R.string.str_message_by_you
                } else {
                    R.string.str_message_by
                }, messagePin.owner?.getDisplayName
            )
        )
    }

    /**
     * Render background for chat
     * If background local exists, display local
     * Else display background server
     */
    private fun setupBackground() {
        //check background exits
        neGroup.id?.let { idGroup ->
            val neGroupSelected = viewModel.getGroupDbById(idGroup)?.let { viewModel.groupRepository.convertDBToNeGroup(it) }
            // A group missing from the database leaves the background unchanged.
            if (neGroupSelected != null) {
                if (neGroupSelected.localBackground.isNotNull()) {
                    // An empty local URL together with a non-empty server URL means the server
                    // background wins.
                    if (neGroupSelected.localBackground?.background_url?.isEmpty() == true &&
                        neGroupSelected.background?.background_url?.isNotEmpty() == true
                    ) {
                        //setBackground server
                        applyServerBackground(neGroupSelected)
                        return
                    }
                    // A non-empty local URL is previewed and applied with its own blur flag. The
                    // blur checkbox is set whenever the local URL is non-null.
                    neGroupSelected.localBackground?.let {
                        it.background_url?.let { urlBackground ->
                            if (urlBackground.isNotEmpty()) {
                                previewBackgroundUrl = urlBackground
                                applyBackgroundChat(urlBackground, it.is_blur)
                            }
                            if (it.is_blur) {
                                binding.containChangeBackground.ivCheckBlur.setImageResource(R.drawable.ic_single_check)
                                isBlur = true
                            }
                        }
                    }
                } else {
                    applyServerBackground(neGroupSelected)
                }
            }
        }
    }

    /**
     * Each recording gets a fresh helper. The toolbar, chat and input are dimmed and the pin bar
     * is disabled until processForStopRecordVoice reverses each step.
     */
    internal fun startRecordVoiceMessage() {
        mediaRecordHelper = MediaRecordHelper()
        mediaRecordHelper?.startRecord()
        binding.viewChatFooter.startAudioRecord(true)
        binding.dimToolbar.isVisible = true
        binding.dimChat.isVisible = true
        binding.dimInput.isVisible = true
        binding.containPinMessage.rootPinMessageLayout.isEnabled = false
        binding.containPinMessage.rootPinMessageLayout.setBackgroundColorTheme(R.color.dim_background)
        binding.chatLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_background))
    }
    /**
     * A group whose name or avatar changed replaces the cached one and redraws the header.
     */
    internal fun updateGroupInfo(group: NeGroup) {
        neGroup = group
        initHeaderGroup(group)
    }

    /**
     * Only hides the bar; the pin text is left in place for the next setPinMessage. Exceptions are
     * printed.
     */
    internal fun unPinMessage() {
        try {
            binding.containPinMessage.rootPinMessageLayout.isVisible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the last pin in the list, loads the group (or the group chosen for a pending forward),
     * attaches pagination, starts the screenshot watch once permission allows, and binds taps on
     * the pin bar and on the join-call button.
     */
    override fun initData() {
        if (neGroup.pinListMessage?.isNotEmpty() == true) {
            neGroup.pinListMessage?.last()?.let { setPinMessage(it) }
        }

        // When a forward is pending to another group, that group is loaded instead of the one from
        // the arguments.
        if (viewModel.isForwardMessage && viewModel.forwardSelectedGroup != null) {
            viewModel.forwardSelectedGroup?.let {
                initNeGroup(it)
            } ?: run { initNeGroup(neGroup) }
        } else {
            initNeGroup(neGroup)
        }

        // Pagination is skipped while viewModel.isLoading is true. The first adapter row that has
        // a message is passed to loadMoreMessages as the anchor.
        recyclerViewPaginator = RecyclerViewPaginator(
            binding.rcvChat,
            { viewModel.isLoading },
            true,
            {
                var message: NeMessage? = null
                listChatAdapter.run {
                    message = getData.firstOrNull {
                        it.neMessage != null && itemCount > 0
                    }?.neMessage
                }
                viewModel.loadMoreMessages(message)
            }
        )

        // Debounced on viewModelScope. A type 13 screenshot message is sent only for a secret chat
        // with a partner key, and only while NetAloSDK.fragmentDisplay is set, which onResume sets
        // and onPause clears. Both callbacks are ignored.
        val debounceScreenShot = viewModel.viewModelScope.debounce { _ ->
            if (neGroup.isSecretChat && neGroup.partnerPublicKey != null &&
                NetAloSDK.fragmentDisplay != null
            ) {
                viewModel.createMessage(message = StringUtils.getString(R.string.me_message_capture_screenshot), type = 13,
                    callbackSuccess = { _, _, _ ->
                    }, callbackError = { _, _ ->
                    })
            }
        }

        // The screenshot watcher is created only after storage read is granted; if it is refused,
        // screenshots are never reported.
        val shotWatchRequest = permissionsBuilder(Manifest.permission.READ_EXTERNAL_STORAGE).build()
        shotWatchRequest.addListener(ShotWatchPermissionListener(shotWatchRequest, this, debounceScreenShot))
        shotWatchRequest.send()

        // Both taps are debounced through clickDebounce.
        binding.containPinMessage.rootPinMessageLayout.clickDebounce { openPinMessageList() }
        binding.includeGroupCallOnGoing.btnJoinGroupCallOnGoing.clickDebounce { checkGroupCallStatus() }
    }

    /**
     * Reads the group, prepares the secret or normal footer, builds the list adapter from cached
     * messages, wires the mention panels, scroll buttons and search field, and applies the stored
     * background.
     */
    override fun initViews() {
        neGroup = args.neGroup ?: NeGroup()
        isAddNew = args.isAddNew
        // A group with no type returns before the adapter is created. syncEvent checks the same
        // condition.
        if (neGroup.type.isNull()) return
        Logger.d("open group = $neGroup")
        // Dismiss the notification posted for this group
        neGroup.id?.toLongOrNull()?.also {
            // The group id is narrowed with toInt, which keeps the low 32 bits of the Long.
            notificationManager.cancel(it.toInt())
        }

        if (neGroup.isSecretChat) {
            binding.toolbar.initForSecret()
            binding.viewChatFooter.initForSecret()
            initSecretChat()
        } else {
            binding.viewChatFooter.initForNormalChat()
            binding.viewSecretWaitingAccept.isVisible = false
        }

        // stackFromEnd keeps a short list against the bottom, so the newest rows sit next to the
        // input.
        binding.rcvChat.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
            reverseLayout = false
        }
        binding.rcvChat.setHasFixedSize(true)
        // No item animator, so diff updates redraw without animations.
        binding.rcvChat.itemAnimator = null
        listChatAdapter = ListChatDiffUtilAdapter(
            groupType = neGroup.type ?: 0,
            groupName = neGroup.getDisplayName,
            preferencesHelperImpl = preferencesHelperImpl,
            groupRepository = viewModel.groupRepository,
            downloadRepository = viewModel.downloadRepository,
            uploadRepository = viewModel.uploadRepository,
            stickerRepository = viewModel.stickerRepository,
            dbManager = viewModel.getDbManager,
            members = neGroup.members,
            onload = { _, _, _ -> },
            themeHelperImpl = themeHelperImpl,
            playerExoHelper = playerExoHelper,
            audioPlayer = audioPlayer
        )
        binding.rcvChat.adapter = listChatAdapter

        // Cached messages of this group are shown right away, before initData starts the group
        // load.
        val cacheListMessages: List<NeMessage> = mainSdkViewModel.getCacheListMessages()
        val sameMessages = arrayListOf<NeMessage>()
        cacheListMessages.forEach {
            if (it.groupId == neGroup.id) {
                sameMessages.add(it)
            }
        }

        listChatAdapter.display(viewModel.convertNeMessToNeSubMess(sameMessages))
        initStickerView()

        binding.rcvMention.layoutManager = LinearLayoutCountManager(context).apply {
            stackFromEnd = true
            setMaxCount()
        }
        // One adapter serves both mention panels. A tap goes to the search sender filter when
        // rcvSearchMention is visible, and otherwise into the footer input. Either way the list is
        // then emptied.
        chatMentionAdapter = ChatMentionAdapter(
            itemClickListener = { neUser, _, _ ->

                if (binding.rcvSearchMention.isVisible)
                    addMention(neUser)
                else
                    binding.viewChatFooter.addMention(neUser)

                chatMentionAdapter.display(emptyList())
            },
            themeHelperImpl = themeHelperImpl
        )
        binding.rcvMention.adapter = chatMentionAdapter

        binding.fabScrollDown.isInvisible = true

        // The scroll-down button is hidden whenever the list cannot scroll further down, that is,
        // when it is at the bottom.
        binding.rcvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.fabScrollDown.isInvisible = !recyclerView.canScrollVertically(1)
            }
        })

        // Jumps without animation to the last row.
        binding.fabScrollDown.clickDebounce {
            binding.rcvChat.scrollToPosition(listChatAdapter.itemCount - 1)
        }
        binding.fabScrollMention.clickDebounce { scrollToMentionMessage() }

        // A deep link into a channel (type 4) shows a follow dialog with the channel's description
        // and member count, and JoinLinkDialogListener handles cancel.
        if (args.isDeepLink && neGroup.type == 4) {
            DialogUtil.show(
                context = requireContext(),
                titleText = neGroup.name,
                subTitleText = String.format(StringUtils.getString(R.string.text_member_2), neGroup.members?.size),
                okRes = R.string.text_follow,
                cancelRes = R.string.str_cancel,
                messageText = neGroup.description,
                onCancelClick = JoinLinkDialogListener(this),
                themeHelper = themeHelperImpl
            )
        }

        binding.searchContentHeader.vExpand.isVisible = true
        // The search header height comes from the dp_88 dimension.
        binding.searchContentHeader.rlSearchHeader.layoutParams.height = requireContext().resources.getDimension(R.dimen.dp_88).toInt()
        // The listener consumes only the search action and returns false for every other key.
        binding.searchContentHeader.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchEditorAction(binding.searchContentHeader.editText, actionId)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        setupBackground()

        binding.containChangeBackground.ivCheckForAll.apply {
            clickDebounce { toggleApplyBackgroundForAll(this) }
        }

        binding.containChangeBackground.ivCheckBlur.apply {
            clickDebounce { toggleBlurBackground(this) }
        }
        // The search panel uses the same adapter as rcvMention, so both show whatever list was
        // displayed last.
        binding.rcvSearchMention.layoutManager = LinearLayoutCountManager(context).apply {
            stackFromEnd = true
            setMaxCount()
        }
        binding.rcvSearchMention.adapter = chatMentionAdapter
    }

    /**
     * Tears down what the screen owns: the view model is cleared unless a call is running, the
     * draft is saved, the players stop, any recording stops, and queued downloads are cancelled.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // isCalling keeps the view model's state while a call screen covers this one; onResume
        // sets it back to false.
        if (!viewModel.isCalling) {
            viewModel.onCleared()
        }
        // What is left in the input is kept as the group's draft for the next time the chat opens.
        viewModel.getDbManager.saveDraftMessage(neGroup.id?.toLongOrNull(), draftContent)

        // Player errors during release are swallowed, so the draft save and download cancels below
        // still run.
        try {
            playerExoHelper.stopExoPlayer()
            playerExoHelper.releaseExoPlayer()
            audioPlayer.stopAudio()
        } catch (e: Exception) {

        }

        // A recording still in progress is stopped and the UI restored, but nothing is sent.
        if (mediaRecordHelper != null) {
            if (mediaRecordHelper!!.isRecording()) {
                Logger.d("ALO-1923 - recording")
                processForStopRecordVoice()
            }
        }

        if (currDownloadIds != null) {
            currDownloadIds?.forEach {
                try {
                    // A stored id that is not a UUID throws IllegalArgumentException, which is
                    // ignored, and the remaining ids are still cancelled.
                    WorkManagerImpl.getInstance(requireContext()).cancelWorkById(UUID.fromString(it))
                } catch (_: IllegalArgumentException) {

                }
            }
        }

        // The merge job is cancelled separately, under the same rule for invalid ids.
        val mergeId = currDownloadMergeId
        if (mergeId != null) {
            try {
                WorkManagerImpl.getInstance(requireContext())
                    .cancelWorkById(UUID.fromString(mergeId))
            } catch (_: IllegalArgumentException) {

            }
        }
    }

    /**
     * Clearing the active group and fragmentDisplay stops the screenshot debounce from sending,
     * and stops this group being treated as active while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        shotWatch?.unregister()
        NetAloSDK.fragmentDisplay = null
        NetAloSDK.activeGroup = null
        ChatSecretUtils.clearActiveSecretGroupId()
    }

    /**
     * Marks this screen and group as active, registers the screenshot watcher, and resets
     * isCalling so a later onDestroyView clears the view model.
     */
    override fun onResume() {
        super.onResume()
        NetAloSDK.fragmentDisplay = "BASE_CHAT_FRAGMENT"
        NetAloSDK.activeGroup = neGroup.id
        viewModel.isCalling = false
        shotWatch?.register()
        // A group without an id stores the empty string.
        ChatSecretUtils.activeSecretGroupId = neGroup.id.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newMargin is 250 dp in pixels for this device.
        newMargin = AppUtils.dpToPx(requireContext(), 250f)

        // Global layout listeners are attached to the root and to the sticker panel; each receives
        // this fragment.
        binding.flRoot?.let {
            val listener = MaxYLayoutListener(
                it, false, this
            )
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
        binding.llSticker?.let {
            val listener = OverlayLayoutListener(
                it, false, this
            )
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Applies the theme colour to the header, footer, buttons and checkboxes, the secret or normal
     * variant to the search icons, and the sub-background colour to the pin bar and call banner.
     */
    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(
                arrayOf(
                    viewChatFooter,
                    toolbar,
                    fabScrollMention,
                    fabScrollDown,
                    containChangeBackground.ivCheckBlur,
                    containChangeBackground.ivCheckForAll,
                    containPinMessage.divider,
                    containPinMessage.imgClear,
                    btnStickerMore,
                    searchContentHeader.rlSearchHeader
                )
            )

            includeGroupCallOnGoing.btnJoinGroupCallOnGoing.setTextColor(getThemeColor(themeHelperImpl.mainColor))
            // Outline both state drawables of the join button's background with the theme colour
            (binding.includeGroupCallOnGoing.btnJoinGroupCallOnGoing.background.constantState as DrawableContainer.DrawableContainerState?)?.children.let { drawables ->
                drawables as Array<Drawable>
                val grd1 = (drawables[0] as GradientDrawable)
                val grd2 = (drawables[1] as GradientDrawable)
                // setStroke takes pixels, so the border is 4 px whatever the screen density.
                grd1.setStroke(4, themeHelperImpl.mainColor)
                grd2.setStroke(4, themeHelperImpl.mainColor)
            }

            // Secret chats use the secret colour set for the search header and icons.
            if (neGroup.isSecretChat) {
                themeHelperImpl.setThemeColorForSecretChat(arrayOf(searchContentHeader.rlSearchHeader))
                themeHelperImpl.setThemeColorForDrawableSecret(includeSearchContentBottom.imgSearchCalendar.drawable)
                themeHelperImpl.setThemeColorForDrawableSecret(includeSearchContentBottom.imgSearchFriend.drawable)
            } else {
                themeHelperImpl.setThemeColorForDrawable(includeSearchContentBottom.imgSearchCalendar.drawable)
                themeHelperImpl.setThemeColorForDrawable(includeSearchContentBottom.imgSearchFriend.drawable)
            }

            themeHelperImpl.setThemeColorForSubBackground(
                arrayOf(
                    containPinMessage.rootPinMessageLayout,
                    includeGroupCallOnGoing.mainGroupCallOnGoing
                )
            )
        }
    }

    /**
     * Registers swipe-to-reply, the fragment-result keys, the event collectors and the header,
     * footer and message-row callbacks, then restores the draft and wires the search controls.
     */
    final override fun syncEvent() {
        if (neGroup.type.isNull()) return
        val groupType = neGroup.type
        val groupOwnerId = neGroup.owner?.id
        // Swipe-to-reply is off in type 4 groups owned by the current user
        val isGroupChannel =
            groupType == 4 &&
            groupOwnerId == preferencesHelperImpl.getUserId

        if (!isGroupChannel) {
            ItemTouchHelper(
                MessageSwipeController(
                    requireContext(),
                    BaseChatFragmentMessageSwipeController(this@BaseChatFragment),
                    themeHelperImpl,
                    neGroup.isSecretChat
                )
            ).attachToRecyclerView(binding.rcvChat)
        }

        // Each result key has its own listener class holding this fragment. Pickers and other
        // screens deliver photo/video, file, location, live location, pin, search and group-info
        // results through these keys.
        setFragmentResultListener("SELECT_PHOTO_VIDEO", BaseChatFragmentResultListener(this@BaseChatFragment))

        setFragmentResultListener("SELECT_FILE", FileResultListener(this@BaseChatFragment))

        setFragmentResultListener("SHARE_LOCATION", MapResultListener(this@BaseChatFragment))

        setFragmentResultListener("SHARE_LIVE_LOCATION", LiveLocationResultListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_PIN", InitPinMessageListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_UPDATE_PIN", PinnedMessageUpdateListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_UNPIN", UnpinMessageListener(this@BaseChatFragment))

        setFragmentResultListener("SEARCH_CONTENT", SearchContentListener(this@BaseChatFragment))

        setFragmentResultListener("UPDATE_FROM_GROUP_INFO", GroupUpdateListener(this@BaseChatFragment))

        listenForCapturedImage()

        // The event collectors live as long as the view.
        launchSyncEventTasks(viewLifecycleOwner.lifecycleScope)

        // Collected only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainSdkViewModel.isUnblockUser.collect { isUnblock: Boolean ->
                    if (isUnblock) {
                        viewModel.getListMessage()
                        mainSdkViewModel.setUnblockUser(false)
                    }
                }
            }
        }
        binding.toolbar.registerCallBack(object : ViewChatHeaderCallBack {

            // With a valid group id, type 2 starts a group call with media 1 and marks it
            // audio-only, and other types open a one-to-one call. Without a valid id, checkCall
            // runs for the other member.
            override fun onVoiceCallClicked() {
                if (neGroup.id.isValid()) {
                    if (neGroup.type == 2) {
                        preferencesHelperImpl.isAudioOnlyJitsi = true
                        mainSdkViewModel.makeGroupCall(neGroup.id?.toLongOrNull() ?: 0L, 1)
                    } else {
                        mainSdkViewModel.openCall(neGroup, false)
                    }

                } else {
                    neUser?.let {
                        checkCall(it.id, false)
                    }
                }
            }

            // Same routing as voice, but a group call uses media 2 with audio-only off, and a
            // one-to-one call opens as video.
            override fun onVideoCallClicked() {
                if (neGroup.id.isValid()) {
                    if (neGroup.type == 2) {
                        preferencesHelperImpl.isAudioOnlyJitsi = false
                        mainSdkViewModel.makeGroupCall(neGroup.id?.toLongOrNull() ?: 0L, 2)
                    } else {
                        mainSdkViewModel.openCall(neGroup, true)
                    }
                } else {
                    neUser?.let {
                        checkCall(it.id, true)
                    }
                }
            }

            override fun onMakeFriendClicked() {
                neUser?.let { viewModel.addNewContact(it, TAG) }
            }

            override fun onGoneNewContact() {
                binding.toolbar.isNewContact(false)
            }

            // Type 5 has no info screen.
            override fun onMoreClicked() {
                if (neGroup.type == 5) return
                isShowInfo = true
                viewModel.showMemberOrGroupInfo(neGroup)
            }

            // While the background picker is open, back closes it and setupBackground puts back
            // the stored background, which drops the preview. Otherwise back hides the keyboard
            // and leaves, and contacts are resynced when the chat was opened for a new contact.
            override fun onBack() {
                if (binding.toolbar.isBackgroundChangeVisible()) {
                    binding.toolbar.hideChangeBackground()
                    binding.containChangeBackground.root.visibility = View.GONE
                    binding.viewChatFooter.setAllEnabled(true)
                    setupBackground()
                } else {
                    KeyboardUtils.hideSoftInput(binding.toolbar)
                    viewModel.onBack()
                    if (isAddNew) {
                        mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
                    }
                }
            }

            // Closes the picker and re-enables the footer. Nothing is saved unless a preview URL
            // exists.
            override fun onChangeBackgroundClicked() {
                binding.toolbar.hideChangeBackground()
                binding.containChangeBackground.root.visibility = View.GONE
                binding.viewChatFooter.setAllEnabled(true)
                previewBackgroundUrl?.let {
                    val request = UpdateBackgroundRequest(
                        isBlur, it
                    )

                    // With applyBackgroundForAll set, the server update is used and its result
                    // goes to UpdateBackgroundCallback. Otherwise only the local background of
                    // this group is updated.
                    if (applyBackgroundForAll) {
                        viewModel.updateGroupBackground(neGroup, request, UpdateBackgroundCallback(this@BaseChatFragment))
                    } else {
                        // An empty preview URL means reset. When the group has a server
                        // background, that background is shown again. The local update request is
                        // sent either way.
                        if (it.isEmpty()) {
                            var isChange = false
                            neGroup.background?.apply {
                                if (background_url.orEmpty().isNotEmpty()) {
                                    isChange = true
                                }
                            }
                            if (isChange) {
                                val neBackground = neGroup.background
                                if (neBackground != null) {
                                    val backgroundUrl = neBackground.background_url
                                    if (backgroundUrl != null) {
                                        applyBackgroundChat(
                                            backgroundUrl,
                                            (neGroup.background?.is_blur) ?: false

                                        )
                                    }
                                }
                            }
                        }
                        viewModel.updateGroupLocalBackground(
                            neGroup,request)

                    }
                }
            }

            // Confirmation first; SOS then starts on the IO dispatcher. Cancel does nothing.
            override fun onSosCallClicked() {
                DialogUtil.showMessage(
                    requireContext(),
                    R.string.sos_notice_title,
                    R.string.sos_notice_content,
                    R.string.btn_text_yes,
                    R.string.btn_text_no,
                    {
                        lifecycleScope.launch(Dispatchers.IO) {
                            mainSdkViewModel.sos()
                        }
                    },
                    {},
                    false,
                    false,
                    themeHelper = themeHelperImpl,
                    isDanger = true
                )
            }

            // Confirmation first; stopping SOS runs on the IO dispatcher.
            override fun onSosStopClicked() {
                DialogUtil.showMessage(
                    requireContext(),
                    R.string.sos_stop_notice_title,
                    R.string.sos_stop_notice_content,
                    R.string.popup_confirm_action_stop,
                    R.string.btn_text_no,
                    {
                        lifecycleScope.launch(Dispatchers.IO) {
                            mainSdkViewModel.stopSos()
                        }
                    },
                    {},
                    false,
                    false,
                    themeHelper = themeHelperImpl,
                    isDanger = true
                )
            }

            // When blockers are present and the first one is someone else, an unblock dialog is
            // shown. When the first blocker is the current user, a cannot-block notice is shown. A
            // null or empty list opens the block dialog.
            override fun onBlockUserClicked() {
                neUser?.let {
                    if (neGroup.blockers != null) {
                        if (neGroup.blockers?.isEmpty() == false) {
                            if (neGroup.blockers?.get(0)?.id != this@BaseChatFragment.viewModel.getUserId){
                                DialogUtil.show(
                                    requireContext(),
                                    titleText = requireContext().resources.getString(
                                        R.string.unblock_alert_title, it.getDisplayName
                                    ),
                                    messageText = requireContext().resources.getString(
                                        R.string.unblock_alert_message, it.getDisplayName
                                    ),
                                    okRes = R.string.unblock_alert_button,
                                    cancelRes = R.string.str_cancel,
                                    onOkClick = UnblockUserAction(this@BaseChatFragment, it),
                                    themeHelper = themeHelperImpl,
                                )
                            }else  {
                                DialogUtil.show(
                                    requireContext(),
                                    messageRes = R.string.cannot_block_message,
                                    okRes = R.string.btn_text_yes,
                                    themeHelper = themeHelperImpl,
                                )
                            }
                        } else {
                            showBlockPopup(it)
                        }
                    } else {
                        showBlockPopup(it)
                    }
                }

            }
        })
        binding.viewChatFooter.registerCallBack(object : ViewChatFooterCallBack {

            // Only one-to-one chats (types 1 and 3). The other member is found again from the
            // group, stored in neUser, and an unblock dialog is shown for them.
            override fun onUnBlock() {
                if (!(neGroup.type == 3 || neGroup.type == 1)) {
                    return
                }

                neUser = neGroup.members?.firstOrNull {
                    it.id != viewModel.getUserId
                }
                neUser?.let {
                    DialogUtil.show(
                        requireContext(),
                        titleText = requireContext().resources.getString(
                            R.string.unblock_alert_title, it.getDisplayName
                        ),
                        messageText = requireContext().resources.getString(
                            R.string.unblock_alert_message, it.getDisplayName
                        ),
                        okRes = R.string.unblock_alert_button,
                        cancelRes = R.string.str_cancel,
                        onOkClick = UnblockUserAction(this@BaseChatFragment, it),
                        themeHelper = themeHelperImpl,
                    )
                }
            }

            override fun isTyping(isTyping: Boolean) {
                Logger.d("__isTyping = $isTyping")
                viewModel.setTyping(isTyping)
            }

            // No dialog opens while the secret-chat timeout value is null.
            override fun openTimer() {

                val intValue = viewModel.timeOutSecretChat.value() ?: return

                SetTimeDeleteDialog().show(
                    childFragmentManager,
                    intValue
                )
            }

            // Opens the sticker panel under the chat line by animating the line's bottom margin
            // over 300 ms. With a footer 200 px tall, the margin is 100 px halfway through, and at
            // the end the line's weight becomes 0.3. The keyboard and focus are then dropped.
            override fun openStickerView() {
                // The panel has no height while closed (scrollToStickerCategory reads that); it opens
                // under the footer.
                binding.llSticker.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                val rcvChatLP = (binding.viewChatLine.layoutParams as LinearLayout.LayoutParams)
                val t = object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float, t: Transformation?
                    ) {
                        binding.viewChatLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = ((binding.viewChatFooter.height * interpolatedTime).toInt())
                        }
                        if (interpolatedTime == 1f) {
                            rcvChatLP.weight = 0.3f
                            binding.viewChatLine.layoutParams = rcvChatLP
                        }
                    }
                }
                t.duration = 300
                binding.viewChatLine.startAnimation(t)

                // Offset between the handle's top and the finger, captured on ACTION_DOWN, so
                // dragging moves the handle with the finger and no jump.
                var downDeltaY = 0f
                binding.flPullSticker.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> downDeltaY = view.y - event.rawY
                        MotionEvent.ACTION_MOVE -> {
                            // A move is ignored outside toolbar height + 30 to footer height + 30.
                            // With a toolbar of 56 and a footer of 200, y must lie between 86 and
                            // 230, and the margin becomes y - 30.
                            if ((event.rawY + downDeltaY) < (binding.toolbar.height + 30) || (event.rawY + downDeltaY) > ((binding.viewChatFooter.height) + 30)) {
                                return@setOnTouchListener false
                            }
                            val y = event.rawY + downDeltaY
                            binding.viewChatLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                bottomMargin = (y - 30).toInt()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // Releasing sets the line's weight to 0.7.
                            rcvChatLP.weight = 0.7f
                            binding.viewChatLine.layoutParams = rcvChatLP
                        }
                    }

                    binding.flPullSticker.onTouchEvent(event)
                }
                activity?.run {
                    currentFocus?.clearFocus()
                }
                KeyboardUtils.hideSoftInput(binding.viewChatFooter)
            }

            // Collapses the panel to height 0 and animates the margin from its current value down
            // to 0 over 300 ms (200 px gives 100 px halfway). At the end the line's weight is
            // restored to 1.
            override fun closeStickerView() {
                binding.llSticker.updateLayoutParams { height = 0 }
                val deltaHeight = (binding.viewChatLine.layoutParams
                    .let { it as? ViewGroup.MarginLayoutParams }?.bottomMargin
                    ?: 0)

                val heightAnim = (binding.viewChatLine.layoutParams as LinearLayout.LayoutParams)

                val t: Animation = (object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float, t: Transformation?
                    ) {
                        binding.viewChatLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin =
                                (deltaHeight - (deltaHeight * interpolatedTime)).toInt()
                        }
                        if (interpolatedTime == 1f) {
                            heightAnim.weight = 1f
                            binding.viewChatLine.layoutParams = heightAnim
                        }
                    }
                })
                t.duration = 300
                binding.viewChatLine.startAnimation(t)
            }

            override fun onResetRecordVoice() {}

            override fun onStartRecordVoice() {
                processForStartRecordVoice()
            }

            override fun processSendAudioMessage() {
                processSendVoiceMessage()
            }

            override fun onStopRecordVoice() {
                processForStopRecordVoice()
            }

            override fun onNotificationGroup() {
                // The result of the notification toggle goes to NotificationGroupCallback.
                mainSdkViewModel.groupActionNotification(neGroup, NotificationGroupCallback(this@BaseChatFragment))
            }

            // Sent as type 9 with the forwarded message attached, and the input is cleared on
            // success. messageForward is cleared right after the request starts, without waiting
            // for the result.
            override fun onSendForwardMessage(text: String, forwardMessage: NeMessage) {
                Logger.d("__onSendForwardMessage ***********")
                viewModel.createMessage(message = text,
                    optMessage = forwardMessage,
                    type = 9,
                    isMentionAll = text.contains("@All"),
                    callbackSuccess = { list, tempMessageId, message ->
                        Logger.t(TAG)?.d("onSendForwardMessage onSent")
                        callBackSuccessMessage(list, tempMessageId, message)

                        binding.viewChatFooter.clearInput()
                    },
                    callbackError = { _, _ ->
                        Logger.t(TAG)?.d("sendMessage onFail")
                    })
                if (viewModel.messageForward != null) {
                    viewModel.messageForward = null
                }
            }

            // The message is converted by getContentMention, mention-all is decided on the raw
            // text, the input is cleared on success, and failures are only logged.
            override fun onSendMessage(text: String) {
                Logger.t(TAG)?.d("onSendMessage = $text")
                // A sent message clears the stored draft.
                viewModel.getDbManager.saveDraftMessage(neGroup.id?.toLongOrNull(), "")
                viewModel.createMessage(message = getContentMention(text), type = 0, isMentionAll = text.contains("@All"), callbackSuccess = { list, tempMessageId, message ->
                    Logger.t(TAG)?.d("onSendMessage onSent")
                    callBackSuccessMessage(list, tempMessageId, message)

                    binding.viewChatFooter.clearInput()

                }, callbackError = { _, _ ->
                    Logger.t(TAG)?.d("doSendMessage onFail")
                }
                )

            }

            override fun onDraftMessage(content: String) {
                // The draft is stored in id form, so setDraftMessage later receives ids, not
                // display names.
                draftContent = getContentMention(content)
            }

            override fun onPickMediaClicked() {
                // The same PickMediaAction is passed as both callbacks of the permission check.
                checkPermissionStorage(PickMediaAction(this@BaseChatFragment), PickMediaAction(this@BaseChatFragment))
            }

            // Type is 0 with no attached message, 9 when forwarding, and 8 otherwise, the reply
            // type onSendReplyMessage also uses.
            override fun onSendSticker(isForward: Boolean, message: NeMessage?) {
                val type: Int = if (message == null) {
                    0
                }else{
                    if (isForward){
                        9
                    }else{
                        8
                    }
                }
                viewModel.createMessage(message = "👍", optMessage = message, type = type, callbackSuccess = { list, tempMessageId, sent ->
                    callBackSuccessMessage(list, tempMessageId, sent)
                    binding.viewChatFooter.clearInput()
                }, callbackError = { _, _ ->
                    Logger.t(TAG)?.d("createMessageLikeSticker onFail")
                }
                )
            }

            // Only groups of types 2 and 4. Members match when their display name, after
            // unAccentText, contains the filter after the same conversion, compared with a plain
            // contains.
            override fun openMentionFilter(filter: String) {
                if (neGroup.type != 2 && neGroup.type != 4) return
                chatMentionAdapter.display(
                    viewModel.getMentionMembers(false)
                        .filter { it.getDisplayName.unAccentText().contains(filter.unAccentText()) }
                )
                binding.rcvMention.visibility = View.VISIBLE
                binding.vMention.visibility = View.VISIBLE
            }

            // Same type rule. An exception while listing members is reported to Crashlytics and
            // the panel stays as it was.
            override fun openMention() {
                if (neGroup.type != 2 && neGroup.type != 4) return

                try {
                    chatMentionAdapter.display(viewModel.getMentionMembers(false))
                    binding.rcvMention.visibility = View.VISIBLE
                    binding.vMention.visibility = View.VISIBLE
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            // Types other than 2 and 4 return before hiding, matching openMention.
            override fun closeMention() {
                if (neGroup.type != 2 && neGroup.type != 4) return
                binding.rcvMention.visibility = View.GONE
                binding.vMention.visibility = View.GONE
                chatMentionAdapter.display(emptyList())
            }

            override fun onSendReplyMessage(text: String, replyMessage: NeMessage) {
                Logger.t(TAG)?.d("__onSendReplyMessage ********* $text")
                // Replies are type 8 with the replied message attached. The input is cleared on
                // success, and errors are ignored.
                viewModel.createMessage(message = text,
                    optMessage = replyMessage,
                    type = 8,
                    isMentionAll = text.contains("@All"),
                    callbackSuccess = { list, tempMessageId, message ->
                        callBackSuccessMessage(list, tempMessageId, message)
                        binding.viewChatFooter.clearInput()
                    },
                    callbackError = { _, _ ->
                    }
                )
            }


            // Drops the pending forward so the next send is a plain message.
            override fun onClearReplyOrForward() {
                if (viewModel.messageForward != null) {
                    viewModel.messageForward = null
                }
            }

        })
        // The draft left when the chat last closed comes back into the input.
        viewModel.getDbManager.getDraftMessage(neGroup.id?.toLongOrNull())?.takeIf { it.isNotEmpty() }?.let { binding.viewChatFooter.setDraftMessage(it) }

        // Handlers for taps inside message rows. Each one routes to the view model with the
        // current group.
        listChatAdapter.setItemClickListener(object : ItemClickListener {

            override fun onGoToWebsite(url: String) {

            }

            override fun onMentionClick(neMentionPosition: NeMentionPosition) {
                // A mention without a resolved user is ignored.
                val neUser = neMentionPosition.mentionUser ?: return
                viewModel.showMentionFunction(neUser)
            }

            override fun onLocationClick(location: NeLocation?, neMessage: NeMessage) {
                viewModel.showPickPhoto(neMessage)
            }

            // A document without a URL is ignored. It is shown as media type 12 with the file
            // wrapped in new attachments, and isMove is passed as false.
            override fun onDocumentAction(requestKey: String?, docItem: NeDocument, position: Int, isMove: Boolean) {
                Logger.d("display document : $docItem")
                val url = docItem.url ?: return
                try {
                    val attachment = NeAttachments()
                    attachment.file = docItem
                    viewModel.displayMedia(url, neGroup, 12, isMove = false, attachment = attachment)
                } catch (e: Exception) {
                    Logger.d("Document Action Exception = " + e.message)
                }
            }

            override fun onViewFile(position: Int, neFile: NeDocument, isMove: Boolean) {

            }

            override fun onAvatarClicked(user: NeUser?) {
                user?.run { viewModel.showSingleMember(this, neGroup) }
            }

            // The URL at position is shown as media type 2 with the sender and date. An index
            // outside the list throws, and the exception is reported to Crashlytics.
            override fun onDisplayImage(
                position: Int,
                listImg: List<String>?,
                requestKey: String?,
                isMove: Boolean,
                createAt: Long,
                fromAvatar: Long,
                fromAvatarName: String?,
            ) {
                Logger.d("display image : $listImg")
                if (listImg == null) return
                try {
                    viewModel.displayMedia(
                        url = listImg[position],
                        group = neGroup,
                        mediaType = 2,
                        messageId = requestKey,
                        isMove = isMove,
                        senderId = fromAvatar,
                        createdDate = createAt,
                        senderName = fromAvatarName
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            // A video without a URL is ignored. Sender, date and id come from the message and fall
            // back to 0 or null when it is missing.
            override fun onViewVideo(position: Int, neVideo: NeVideo, isMove: Boolean, message: NeMessage?) {
                Logger.d("display video : $neVideo")
                val url = neVideo.url ?: return
                try {
                    viewModel.displayMedia(
                        url = url,
                        group = neGroup,
                        isMove = isMove,
                        senderId = message?.owner?.id ?: 0L,
                        senderName = message?.owner?.getDisplayName,
                        createdDate = message?.createAt ?: 0L,
                        mediaType = 4,
                        messageId = message?.id,
                        attachment = message?.attachment
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            // Nothing happens without the other member, or while anyone is blocked. A chat with an
            // id opens the call directly; otherwise checkCall runs for that member.
            override fun onCallVoiceOrVideo(
                message: NeMessage?, isVoice: Boolean
            ) {
                if(isVoice)  {
                    neUser?.run {
                        if(neGroup.blockers != null && neGroup.blockers?.isNotEmpty() == true) return else {
                            if (neGroup.id != null) {
                                viewModel.openCall(neGroup, false)
                            } else {
                                checkCall(id, false)
                            }
                        }
                    }
                } else {
                    neUser?.run {
                        if(neGroup.blockers != null && neGroup.blockers?.isNotEmpty() == true) return else {
                            if (neGroup.id != null) {
                                viewModel.openCall(neGroup, true)
                            } else {
                                checkCall(id, true)
                            }
                        }
                    }
                }

            }

            override fun movePinMessage(message: NeMessage, messageId: Int) {

            }

            // A message without a category server id, or whose sticker is not stored, is ignored.
            override fun onStickerClick(message: NeMessage) {
                val stickerCategoryServerId = message.attachment?.stickerCategoryServerId ?: return
                val stickerId = stickerCategoryServerId.toInt()
                val stickerEntity = viewModel.getDbManager.getStickerEntityById(stickerId) ?: return
                if (stickerEntity.isDefault){
                    /*
                    * Trường hợp 1: nếu là sticker mặc định.
                    * */
                    scrollToStickerCategory(message)
                    return
                }else if (viewModel.getPreferences.currentUserStickers?.contains(stickerId) == true){
                    /*
                    * Trường hợp 2: nếu là sticker đã được download rồi.
                    * */
                    scrollToStickerCategory(message)
                    return
                }else {
                    // Reaching here means the list does not contain stickerId. The first part is
                    // therefore true only when no sticker list is stored, and then the category
                    // must also be available in the database.
                    val currentUserStickers = viewModel.getPreferences.currentUserStickers
                    if ((currentUserStickers == null || currentUserStickers.contains(stickerId)) &&
                        viewModel.getDbManager.checkStickerCategoryAvailable(stickerId)){
                        scrollToStickerCategory(message)
                        return
                    }else{
                        /*
                        * Trường hợp 3: nếu là sticker tự ngoài tải vào. => cho tải về.
                        * */
                        DialogUtil.show(
                            requireContext(),
                            titleRes = R.string.btn_stickers_download,
                            messageRes = R.string.text_ask_download_sticker,
                            okRes = R.string.btn_stickers_download,
                            cancelRes = R.string.common_cancel,
                            onOkClick = { _ ->
                                scrollToStickerCategory(message)
                            },
                            themeHelper = themeHelperImpl
                        )
                    }
                }
            }

            override fun onReplyClickedListener(messageId: Int) {
            }

            // Retries only messages still in the database. Errors and progress are ignored.
            override fun onRetryMessage(message: NeMessage) {
                viewModel.getMessageById(message.id)?.let {
                    viewModel.retryMessage(dbMessageEntity = it, context = requireContext(), callbackError = { _, _, _ ->

                    }, callbackCompressProgress = { _, _, _, _, _, _ ->

                    }, callbackUploadProgress = { _, _, _, _, _, _, _ ->
                    })
                }
            }

            // In type 2 groups, a tap asks to start a new group call through GroupCallAction.
            // Otherwise it asks to start a one-to-one call.
            override fun onItemClick(neMessage: NeMessage) {
                if (neGroup.type == 2) {

                    DialogUtil.show(
                        requireContext(),
                        titleText = getString(R.string.group_call_alert_make_new_call),
                        messageText = getString(R.string.group_call_make_new_call),
                        cancelRes = R.string.str_cancel,
                        okRes = R.string.start_secret_chat_ok,
                        onOkClick = GroupCallAction(this@BaseChatFragment, neMessage),
                        themeHelper = themeHelperImpl
                    )

                }else {
                    // The call's media type is passed on, and 1 is used when the message has none.
                    val mediaType: Int = neMessage.attachment?.call?.mediaType ?: 1
                    DialogUtil.show(
                        requireContext(),
                        titleText = getString(R.string.normal_call_alert_make_new_call),
                        messageText = getString(R.string.normal_call_make_new_call),
                        cancelRes = R.string.str_cancel,
                        okRes = R.string.start_secret_chat_ok,
                        onOkClick = OpenCallAction(this@BaseChatFragment, mediaType),
                        themeHelper = themeHelperImpl,
                    )
                }

            }

            // A long press opens the action menu for the message in this group.
            override fun onLongItemClick(neMessage: NeMessage) {
                viewModel.showAction(neMessage, neGroup)
            }

            override fun onScrollToPosition(position: Int) {
                binding.rcvChat.smoothScrollToPosition(position)
                MainScope().launch {
                    Logger.t(TAG)?.d("onScrollToPosition: $position|${listChatAdapter.getData.size}|")
                }
            }

        })

        // Search closes by posting false; the observer below closes the UI only if the header is
        // still visible.
        binding.searchContentHeader.layoutCancel.clickDebounce{
            viewModel.isSearchContent.postValue(false)
        }
        viewModel.isSearchContent.observe(viewLifecycleOwner) {
            if (it == false && binding.searchContentHeader.root.isVisible) closeSearchContent()
        }

        binding.searchContentHeader.imgClear.clickDebounce{
            // Clears only the field. Results and highlights stay until the next search or until
            // the panel closes.
            binding.searchContentHeader.editText.text = null
        }

        // The down arrow moves to the next hit and the up arrow to the previous one, matching the
        // label order in nextSearchResult and previousSearchResult.
        binding.includeSearchContentBottom.imgSearchDown.clickDebounce{
            nextSearchResult()
        }

        binding.includeSearchContentBottom.imgSearchUp.clickDebounce{
            previousSearchResult()
        }

        binding.includeSearchContentBottom.imgSearchFriend.clickDebounce{

        }
    }

    /**
     * The adapter marks the temporary row with this id as failed.
     */
    internal fun createMessageCallbackFailed(message: String) {
        listChatAdapter.createMessageFail(message)
    }

    /**
     * Negative positions and a null view are ignored. The scroll is posted so it runs after
     * pending layout. A smooth scroll also needs the position to exist in the adapter data, while
     * a direct scroll does not.
     */
    internal fun scrollToNewMessage(view: RecyclerView?, position: Int, but: Boolean = false) {
        if (view == null || position < 0) return
        view.post {
            if (but) {
                listChatAdapter.getData.getOrNull(position)?.let {
                    view.smoothScrollToPosition(position)
                }
            } else {
                view.scrollToPosition(position)
            }
        }
    }

    /**
     * Sends the SOS message when request 1002 returns.
     */
    @SuppressLint("MissingSuperCall")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the location-service request code is handled; every other result is dropped.
        if (requestCode == LOCATION_SERVICE_REQUEST_CODE) {
            sentSosMessage()
        }
    }

    /**
     * Binding variable id under which the base class binds the view model into the layout.
     */
    final override fun setViewModel(): Int = BR.viewModel
}

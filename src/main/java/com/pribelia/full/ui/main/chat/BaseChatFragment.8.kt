package com.pribelia.full.ui.main.chat

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.KeyboardUtils
import com.pribelia.base.chat.base.BaseDataFragment
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.base.chat.util.isValid
import com.pribelia.base.chat.util.unAccentText
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.extensions.MessageSwipeController
import com.pribelia.full.extensions.setAllEnabled
import com.pribelia.full.ui.main.chat.adapter.ChatMentionAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.widget.chat_footer.ViewChatFooterCallBack
import com.pribelia.full.widget.chat_header.ViewChatHeaderCallBack
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment :
    BaseDataFragment<FragmentBaseChatBinding, ChatViewModel>(R.layout.fragment_base_chat) {

    companion object

    private lateinit var listChatAdapter: ListChatDiffUtilAdapter

    private val TAG: String = javaClass.simpleName

    private var applyBackgroundForAll = false

    private var isAddNew = false

    var isBlur: Boolean = false

    var neUser: NeUser? = null

    var previewBackgroundUrl: String? = null

    var neGroup: NeGroup = NeGroup()

    private var draftContent: String = ""

    private lateinit var chatMentionAdapter: ChatMentionAdapter

    final override fun syncEvent() {
        // Nothing below runs until the group has a type, because the swipe, call and mention rules
        // all branch on it. A fragment whose group has no type yet gets no listeners and no
        // callbacks.
        if (neGroup.type.isNull()) return
        val groupType = neGroup.type
        val groupOwnerId = neGroup.owner?.id
        // Swipe-to-reply is off in type 4 groups owned by the current user
        val isGroupChannel =
            groupType == 4 &&
            groupOwnerId == preferencesHelperImpl.getUserId

        // The swipe helper is attached only when the check above is false. For that group the chat
        // list gets no swipe gesture at all.
        if (!isGroupChannel) {
            ItemTouchHelper(
                MessageSwipeController(
                    requireContext(),
                    BaseChatFragmentSwipeForReply(this@BaseChatFragment),
                    themeHelperImpl,
                    neGroup.isSecretChat()
                )
            ).attachToRecyclerView(binding.rcvChat)
        }

        // Each request key gets its own listener object bound to this fragment. A result sent
        // under a key that is not registered here is never delivered to this screen.
        setFragmentResultListener("SELECT_PHOTO_VIDEO", SelectPhotoVideoResultListener(this@BaseChatFragment))

        setFragmentResultListener("SELECT_FILE", SelectFileResultListener(this@BaseChatFragment))

        setFragmentResultListener("SHARE_LOCATION", ShareLocationResultListener(this@BaseChatFragment))

        setFragmentResultListener("SHARE_LIVE_LOCATION", ShareLiveLocationResultListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_PIN", ActionPinResultListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_UPDATE_PIN", ActionUpdatePinResultListener(this@BaseChatFragment))

        setFragmentResultListener("ACTION_UNPIN", ActionUnpinResultListener(this@BaseChatFragment))

        setFragmentResultListener("SEARCH_CONTENT", SearchContentResultListener(this@BaseChatFragment))

        setFragmentResultListener("UPDATE_FROM_GROUP_INFO", UpdateFromGroupInfoResultListener(this@BaseChatFragment))

        // Collection runs only while the view is at least STARTED. It stops when the view stops
        // and starts again on return, so the view model flag is read against the current view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainSdkViewModel().isUnblockUser.collect { isUnblock: Boolean ->
                    if (isUnblock) {
                        // Messages are reloaded first and the flag is cleared afterwards. If the
                        // flag were not set back to false, each restart of collection would see
                        // true again and reload the messages again.
                        viewModel.getMessages()
                        getMainSdkViewModel().setUnblockUser(false)
                    }
                }
            }
        }
        binding.toolbar.registerCallBack(object : ViewChatHeaderCallBack {

            override fun onVoiceCallClicked() {
                if (neGroup.id.isValid()) {
                    // Type 2 groups go through the group call path. Every other group that has an
                    // id uses openCall, and a chat with no group id falls back to a direct call to
                    // neUser.
                    if (neGroup.type == 2) {
                        // This flag is written before makeGroupCall is started, so the call reads
                        // the audio-only choice set by the button that was tapped.
                        preferencesHelperImpl.isAudioOnlyJitsi = true
                        // If the id does not parse as a number, 0 is passed instead of throwing.
                        // The last argument is 1 here and 2 in the video handler.
                        getMainSdkViewModel().makeGroupCall(neGroup.id?.toLongOrNull() ?: 0L, 1)
                    } else {
                        getMainSdkViewModel().openCall(neGroup, false)
                    }

                } else {
                    neUser?.let {
                        checkCall(it.id, false)
                    }
                }
            }

            override fun onVideoCallClicked() {
                if (neGroup.id.isValid()) {
                    if (neGroup.type == 2) {
                        preferencesHelperImpl.isAudioOnlyJitsi = false
                        getMainSdkViewModel().makeGroupCall(neGroup.id?.toLongOrNull() ?: 0L, 2)
                    } else {
                        getMainSdkViewModel().openCall(neGroup, true)
                    }
                } else {
                    neUser?.let {
                        checkCall(it.id, true)
                    }
                }
            }

            override fun onMakeFriendClicked() {
                viewModel.addNewContact(neUser, TAG)
            }

            override fun onGoneNewContact() {
                binding.toolbar.isNewContact(false)
            }

            override fun onMoreClicked() {
                // Type 5 groups never open the member or group info screen. showInfo is left
                // unchanged for them.
                if (neGroup.type == 5) return
                showInfo = true
                viewModel.showMemberOrGroupInfo(neGroup)
            }

            override fun onBack() {
                // Back first closes the background editor if it is open and does not leave the
                // chat. This restores the footer and reapplies the saved background, so the
                // unsaved preview is dropped. Only a second back calls viewModel.onBack.
                if (binding.toolbar.isBackgroundChangeVisible) {
                    binding.toolbar.hideChangeBackground()
                    binding.containChangeBackground.root.visibility = View.GONE
                    binding.viewChatFooter.setAllEnabled(true)
                    setupBackground()
                } else {
                    KeyboardUtils.hideSoftInput(binding.toolbar)
                    viewModel.onBack()
                    // The contact list is re-synced on exit only when isAddNew is set.
                    if (isAddNew) {
                        getMainSdkViewModel().syncContact(SyncType.LIST_SYNC_DB)
                    }
                }
            }

            override fun onChangeBackgroundClicked() {
                binding.toolbar.hideChangeBackground()
                binding.containChangeBackground.root.visibility = View.GONE
                binding.viewChatFooter.setAllEnabled(true)
                // With no preview URL the editor just closes and no request is sent. An empty
                // preview URL is still a value and still sends a request.
                previewBackgroundUrl?.let {
                    val request = UpdateBackgroundRequest(
                        isBlur, it
                    )

                    // With applyBackgroundForAll set, the server update is used and messages are
                    // refreshed in its callback. Otherwise only the local background of this group
                    // is updated.
                    if (applyBackgroundForAll) {
                        viewModel.updateGroupBackground(neGroup,request){
                             getToolbarBar()?.getMessages()
                        }
                    } else {
                        // An empty preview means the chat background is being cleared. If the
                        // group already has a non-empty saved URL, that URL and its blur flag are
                        // applied again on screen before the local update is sent.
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

            override fun onSosCallClicked() {
                DialogUtil.showMessage(
                    requireContext(),
                    R.string.sos_notice_title,
                    R.string.sos_notice_content,
                    R.string.btn_text_yes,
                    R.string.btn_text_no,
                    {
                        lifecycleScope.launch(Dispatchers.IO) {
                            getMainSdkViewModel().sos()
                        }
                    },
                    {},
                    false,
                    false,
                    themeHelperImpl,
                    true
                )
            }

            override fun onSosStopClicked() {
                DialogUtil.showMessage(
                    requireContext(),
                    R.string.sos_stop_notice_title,
                    R.string.sos_stop_notice_content,
                    R.string.popup_confirm_action_stop,
                    R.string.btn_text_no,
                    {
                        lifecycleScope.launch(Dispatchers.IO) {
                            getMainSdkViewModel().stopSos()
                        }
                    },
                    {},
                    false,
                    false,
                    themeHelperImpl,
                    true
                )
            }

            override fun onBlockUserClicked() {
                neUser?.let {
                    if (neGroup.blockers != null) {
                        if (neGroup.blockers?.isEmpty() == false) {
                            if (neGroup.blockers?.get(0)?.id != this@BaseChatFragment.viewModel.getUserId){
                                DialogUtil.show(
                                    requireContext(),
                                    message = requireContext().resources.getString(
                                        R.string.unblock_alert_title, it.getDisplayName
                                    ),
                                    infoText = requireContext().resources.getString(
                                        R.string.unblock_alert_message, it.getDisplayName
                                    ),
                                    title1 = R.string.unblock_alert_button,
                                    title2 = R.string.str_cancel,
                                    onOk = { _, _ ->
                                        viewModel.unBlock(it)
                                    },
                                    themeHelperImpl = themeHelperImpl,
                                )
                            }else  {
                                DialogUtil.show(
                                    requireContext(),
                                    messageRes = R.string.cannot_block_message,
                                    title1 = R.string.btn_text_yes,
                                    themeHelperImpl = themeHelperImpl,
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
                        message = requireContext().resources.getString(
                            R.string.unblock_alert_title, it.getDisplayName
                        ),
                        infoText = requireContext().resources.getString(
                            R.string.unblock_alert_message, it.getDisplayName
                        ),
                        title1 = R.string.unblock_alert_button,
                        title2 = R.string.str_cancel,
                        onOk = { _, _ ->
                            viewModel.unBlock(it)
                        },
                        themeHelperImpl = themeHelperImpl,
                    )
                }
            }

            override fun isTyping(isTyping: Boolean) {
                Logger.d("__isTyping = $isTyping")
                viewModel.setTyping(isTyping)
            }

            override fun openTimer() {

                // The timer dialog opens only once the secret chat timeout has a value. If it is
                // null, the tap does nothing.
                val intValue = viewModel.timeOutSecretChat.value() ?: return

                SetTimeDeleteDialog().show(
                    childFragmentManager,
                    intValue
                )
            }

            override fun openStickerView() {
                // The same LayoutParams instance is changed in place and assigned back. The weight
                // change only takes effect after the layoutParams assignment.
                val rcvChatLP = (binding.viewChatLine.layoutParams as LinearLayout.LayoutParams)
                val t = object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float, t: Transformation?
                    ) {
                        binding.viewChatLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            // The bottom margin grows from 0 to the full footer height over 300
                            // ms. For example, a 200 px footer at interpolatedTime 0.5 gives a
                            // margin of 100.
                            bottomMargin = ((binding.viewChatFooter.height * interpolatedTime).toInt())
                        }
                        // The weight is switched to 0.3 only on the last frame, so the size change
                        // from the weight does not fight the margin animation.
                        if (interpolatedTime == 1f) {
                            rcvChatLP.weight = 0.3f
                            binding.viewChatLine.layoutParams = rcvChatLP
                        }
                    }
                }
                t.duration = 300
                binding.viewChatLine.startAnimation(t)

                // downDeltaY holds the offset between the handle's top and the finger at
                // ACTION_DOWN. Later moves keep that same grip point under the finger.
                var downDeltaY = 0f
                binding.flPullSticker.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> downDeltaY = view.y - event.rawY
                        MotionEvent.ACTION_MOVE -> {
                            // A move is dropped when the new position is more than 30 px outside
                            // the toolbar height or the footer height. In that case false is
                            // returned and the margin stays where it was.
                            if ((event.rawY + downDeltaY) < (binding.toolbar.height + 30) || (event.rawY + downDeltaY) > ((binding.viewChatFooter.height) + 30)) {
                                return@setOnTouchListener false
                            }
                            val y = event.rawY + downDeltaY
                            binding.viewChatLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                // The 30 px is subtracted from the position before it is used as
                                // the margin. For example, y = 250 gives a bottom margin of 220.
                                bottomMargin = (y - 30).toInt()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // When the finger lifts, the weight becomes 0.7 whatever the drag
                            // position was.
                            rcvChatLP.weight = 0.7f
                            binding.viewChatLine.layoutParams = rcvChatLP
                        }
                    }

                    // The handle's own onTouchEvent result is what this listener returns for every
                    // event not rejected above.
                    binding.flPullSticker.onTouchEvent(event)
                }
                activity?.run {
                    currentFocus?.clearFocus()
                }
                // Focus is cleared and the keyboard is hidden so the sticker panel does not open
                // under the soft keyboard.
                KeyboardUtils.hideSoftInput(binding.viewChatFooter)
            }

            override fun closeStickerView() {
                // The margin reached by the open animation or by dragging is read once, before the
                // animation starts. If the params are not MarginLayoutParams, 0 is used.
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
                            // Weight 1 is set on the last frame, which undoes the 0.3 or 0.7 set
                            // while the panel was open.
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
                getMainSdkViewModel().groupActionNotification(neGroup) {
                    getToolbarBar()?.getMessages()
                }
            }

            override fun onSendForwardMessage(text: String, forwardMessage: NeMessage) {
                Logger.d("__onSendForwardMessage ***********")
                // Forwards are sent with type 9, replies with 8 and plain text with 0. Here the
                // raw text is sent without mention conversion.
                viewModel.createMessage(text = text,
                    message = forwardMessage,
                    type = 9,
                    hasMentionAll = text.contains("@All"),
                    onMessageSent = {
                        Logger.t(TAG)?.d("onSendForwardMessage onSent")

                        binding.viewChatFooter.clearInput()
                    },
                    onFail = {
                        Logger.t(TAG)?.d("sendMessage onFail")
                    })
                // messageForward is cleared right after createMessage is called, without waiting
                // for onMessageSent.
                if (viewModel.messageForward != null) {
                    viewModel.messageForward = null
                }
            }

            override fun onSendMessage(text: String) {
                Logger.t(TAG)?.d("onSendMessage = $text")
                // The converted mention content is what gets sent, but the @All check still reads
                // the raw input text.
                viewModel.createMessage(text = getContentMention(text), type = 0, hasMentionAll = text.contains("@All"), onMessageSent = {
                    Logger.t(TAG)?.d("onSendMessage onSent")

                    binding.viewChatFooter.clearInput()

                }, onFail = {
                    Logger.t(TAG)?.d("doSendMessage onFail")
                }
                )

            }

            override fun onDraftMessage(content: String) {
                // The draft keeps the converted mention form, the same form onSendMessage sends.
                draftContent = getContentMention(content)
            }

            override fun onPickMediaClicked() {
                checkPermissionStorage(action = PickMediaGrantedAction(this@BaseChatFragment), secondAction = PickMediaDeniedAction)
            }

            override fun onSendSticker(isForward: Boolean, message: NeMessage?) {
                // With no message the sticker goes out as plain type 0. With a message it is sent
                // as a forward (9) or a reply (8), depending on isForward.
                val type: Int = if (message == null) {
                    0
                }else{
                    if (isForward){
                        9
                    }else{
                        8
                    }
                }
                viewModel.createMessage(text = "👍", message = message, type = type, onMessageSent = {
                    binding.viewChatFooter.clearInput()
                }, onFail = {
                    Logger.t(TAG)?.d("createMessageLikeSticker onFail")
                }
                )
            }

            override fun openMentionFilter(filter: String) {
                // Mentions work only in type 2 and type 4 groups. In other chats the list is never
                // filled or shown.
                if (neGroup.type != 2 && neGroup.type != 4) return
                chatMentionAdapter.display(
                    viewModel.getMentionMembers(false)
                        .filter { unAccentText(it.getDisplayName).contains(unAccentText(filter)) }
                )
                binding.rcvMention.visibility = View.VISIBLE
                binding.vMention.visibility = View.VISIBLE
            }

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

            override fun closeMention() {
                if (neGroup.type != 2 && neGroup.type != 4) return
                binding.rcvMention.visibility = View.GONE
                binding.vMention.visibility = View.GONE
                // The adapter is emptied after it is hidden, so the next open starts from a new
                // list.
                chatMentionAdapter.display(emptyList())
            }

            override fun onSendReplyMessage(text: String, replyMessage: NeMessage) {
                Logger.t(TAG)?.d("__onSendReplyMessage ********* $text")
                viewModel.createMessage(text = text,
                    message = replyMessage,
                    type = 8,
                    hasMentionAll = text.contains("@All"),
                    onMessageSent = {
                        binding.viewChatFooter.clearInput()
                    },
                    onFail = {
                    }
                )
            }


            override fun onClearReplyOrForward() {
                if (viewModel.messageForward != null) {
                    viewModel.messageForward = null
                }
            }

        })

        listChatAdapter.setItemClickListener(object : ItemClickListener {

            override fun onGoToWebsite(url: String) {

            }

            override fun onMentionClick(neMentionPosition: NeMentionPosition) {
                // A mention with no user attached is ignored.
                val neUser = neMentionPosition.mentionUser ?: return
                viewModel.showMentionFunction(neUser)
            }

            override fun onLocationClick(location: NeLocation?, neMessage: NeMessage) {
                viewModel.showPickPhoto(neMessage)
            }

            // isMove is ignored here. Documents are always opened with isMove = false and media
            // type 12.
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
                // A null list shows nothing. A position outside the list throws inside the try and
                // is recorded, so it does not crash the screen.
                if (listImg == null) return
                try {
                    viewModel.displayMedia(
                        url = listImg[position],
                        neGroup = neGroup,
                        type = 2,
                        requestKey = requestKey,
                        isMove = isMove,
                        fromAvatar = fromAvatar,
                        createAt = createAt,
                        fromAvatarName = fromAvatarName
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            override fun onViewVideo(position: Int, neVideo: NeVideo, isMove: Boolean, message: NeMessage?) {
                Logger.d("display video : $neVideo")
                val url = neVideo.url ?: return
                try {
                    viewModel.displayMedia(
                        url = url,
                        neGroup = neGroup,
                        isMove = isMove,
                        fromAvatar = message?.owner?.id ?: 0L,
                        fromAvatarName = message?.owner?.getDisplayName,
                        createAt = message?.createAt ?: 0L,
                        type = 4
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            override fun onCallVoiceOrVideo(
                message: NeMessage?, isVoice: Boolean
            ) {
                if(isVoice)  {
                    neUser?.run {
                        // While the group has any blockers, calls from a message item do nothing.
                        // A chat with no group id calls neUser directly.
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

            override fun onStickerClick(message: NeMessage) {
                // Stickers without a category server id are ignored. The id must parse as an Int,
                // and the stored entity must exist for anything to happen.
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
                    val currentUserStickers = viewModel.getPreferences.currentUserStickers
                    // When no user sticker list is stored yet, the sticker is treated as owned
                    // provided its category is available locally. Only when that fails is the
                    // download dialog shown.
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
                            title1 = R.string.btn_stickers_download,
                            title2 = R.string.common_cancel,
                            onOk = { _, _ ->
                                scrollToStickerCategory(message)
                            },
                            themeHelperImpl = themeHelperImpl
                        )
                    }
                }
            }

            override fun onReplyClickedListener(messageId: Int) {
            }

            override fun onRetryMessage(message: NeMessage) {
                viewModel.getMessageById(message.id)?.let {
                    viewModel.retryMessage(message = it, context = requireContext(), onMessageDone = {

                    }, onMessageError = {

                    }, onFinished = {
                    })
                }
            }

            override fun onItemClick(neMessage: NeMessage) {
                if (neGroup.type == 2) {

                    DialogUtil.show(
                        requireContext(),
                        message = getString(R.string.group_call_alert_make_new_call),
                        infoText = getString(R.string.group_call_make_new_call),
                        title2 = R.string.str_cancel,
                        title1 = R.string.start_secret_chat_ok,
                        onOk = { _, _ ->
                            viewModel.makeGroupCallInGroup(neMessage.attachment?.call, requireContext())
                        },
                        themeHelperImpl = themeHelperImpl
                    )

                }else {
                    // When the call attachment has no media type, 1 is used.
                    val mediaType: Int = neMessage.attachment?.call?.mediaType ?: 1
                    DialogUtil.show(
                        requireContext(),
                        message = getString(R.string.normal_call_alert_make_new_call),
                        infoText = getString(R.string.normal_call_make_new_call),
                        title2 = R.string.str_cancel,
                        title1 = R.string.start_secret_chat_ok,
                        onOk = { _, _ ->
                            viewModel.makeForwardCall(media = mediaType)
                        },
                        themeHelperImpl = themeHelperImpl,
                    )
                }

            }

            override fun onLongItemClick(neMessage: NeMessage) {
                viewModel.showAction(neMessage, neGroup)
            }

            override fun onScrollToPosition(position: Int) {
                binding.rcvChat.smoothScrollToPosition(position)
                // The log runs in a new MainScope that is never cancelled, so it is not tied to
                // the fragment lifecycle.
                MainScope().launch {
                    Logger.t(TAG)?.d("onScrollToPosition: $position|${listChatAdapter.data.size}|")
                }
            }

        })

        binding.searchContentHeader.layoutCancel.clickDebounce{
            // postValue is used, so the flag changes on the main thread after this click handler
            // returns.
            viewModel.isSearchContent.postValue(false)
        }

        binding.searchContentHeader.imgClear.clickDebounce{
            binding.searchContentHeader.edSearch.text = null
        }

        binding.includeSearchContentBottom.imgSearchDown.clickDebounce{
            viewModel.next()
        }

        binding.includeSearchContentBottom.imgSearchUp.clickDebounce{
            viewModel.previous()
        }

        binding.includeSearchContentBottom.imgSearchFriend.clickDebounce{

        }
    }

}

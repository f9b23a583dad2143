package com.pribelia.full.ui.main.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abangfadli.shotwatch.ScreenshotData
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import com.pribelia.base.chat.adapter.RecyclerViewPaginator
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.debounce
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.extensions.LinearLayoutCountManager
import com.pribelia.full.ui.main.MainActivity
import com.pribelia.full.ui.main.chat.adapter.ChatMentionAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.ObsoleteCoroutinesApi

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment : Hilt_BaseChatFragment() {

    @JvmField
    var neGroup: NeGroup = NeGroup()
    private var isAddNew = false

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private val notificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var recyclerViewPaginator: RecyclerViewPaginator? = null

    lateinit var listChatAdapter: ListChatDiffUtilAdapter

    private lateinit var chatMentionAdapter: ChatMentionAdapter

    companion object

    override fun initData() {
        if (neGroup.pinListMessage?.isNotEmpty() == true) {
            neGroup.pinListMessage?.last()?.let { setPinMessage(it) }
        }

        // A forward target, when set, replaces the opened group as the one initialised; the run
        // fallback only covers the case where the value changes between the null check and the
        // let.
        if (viewModel.isForwardMessage && viewModel.forwardSelectedGroup != null) {
            viewModel.forwardSelectedGroup?.let {
                initNeGroup(it)
            } ?: run { initNeGroup(neGroup) }
        } else {
            initNeGroup(neGroup)
        }

        recyclerViewPaginator = RecyclerViewPaginator(
            binding.rcvChat,
            { viewModel.isLoading },
            true,
            {
                // The first adapter entry that holds a message is the oldest loaded one, and is
                // passed as the paging anchor; with no such entry null is passed.
                var message: NeMessage? = null
                listChatAdapter.run {
                    message = getData.firstOrNull {
                        // The itemCount check does not depend on the entry, so it only stops the
                        // search when the adapter is empty.
                        it.neMessage != null && itemCount > 0
                    }?.neMessage
                }
                viewModel.loadMoreMessages(message)
            },
            {}
        )

        // Screenshot events are debounced in the view model scope, so a burst of captures sends at
        // most one notice and stops with that scope.
        val debounceScreenShot = debounce(viewModel.viewModelScope) { _: ScreenshotData ->
            if (neGroup.isSecretChat && neGroup.partnerPublicKey != null &&
                NetAloSDK.fragmentDisplay != null
            ) {
                // The notice is sent only in a secret chat that has a partner key and while an SDK
                // fragment is on screen; success and failure are both ignored.
                viewModel.createMessage(content = StringUtils.getString(R.string.me_message_capture_screenshot), type = 13,
                    onSuccess = {
                    }, onError = {
                    })
            }
        }

        // The screenshot listener is installed on the activity only after storage read is granted;
        // if it is refused, screenshots are never reported.
        permissionsBuilder(Manifest.permission.READ_EXTERNAL_STORAGE).build().send { result ->
            if (result.allGranted()) {
                (activity as? MainActivity)?.activityListener = {
                    debounceScreenShot.invoke(it)
                }
            }
        }

        binding.containPinMessage.rootPinMessageLayout.clickDebounce { onClickPinMessage() }
        binding.includeGroupCallOnGoing.btnJoinGroupCallOnGoing.clickDebounce { onJoinGroupCall() }
    }

    override fun initViews() {
        // Runs before initData, which reads neGroup; a missing argument yields an empty NeGroup
        // rather than null.
        neGroup = args.neGroup ?: NeGroup()
        isAddNew = args.isAddNew
        // Without a group type the fragment stops here, so the notification cancel, adapters,
        // scroll listeners and search header below are never set up.
        if (neGroup.type.isNull()) return
        Logger.d("open group = $neGroup")
        // Dismiss the notification posted for this group
        neGroup.id?.toLongOrNull()?.also {
            // The notification id is taken as the group id narrowed to Int; an id that is not
            // numeric is skipped, and one above the Int range wraps, so it only matches if the
            // poster used the same narrowing.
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

        // stackFromEnd keeps a short history pinned to the bottom of the list, next to the input
        // footer.
        binding.rcvChat.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
            reverseLayout = false
        }
        binding.rcvChat.setHasFixedSize(true)
        // No item animator, so DiffUtil updates do not animate while paging or when new messages
        // arrive.
        binding.rcvChat.itemAnimator = null
        listChatAdapter = ListChatDiffUtilAdapter(
            type = neGroup.type ?: 0,
            displayName = neGroup.getDisplayName,
            preferencesHelper = preferencesHelperImpl,
            groupRepository = viewModel.groupRepository,
            downloadRepository = viewModel.downloadRepository,
            uploadRepository = viewModel.uploadRepository,
            stickerRepository = viewModel.stickerRepository,
            dbManager = viewModel.getDbManager,
            members = neGroup.members,
            onItemClick = { _, _, _ -> },
            onReaction = { _, _ -> },
            onLongClick = { _, _, _ -> },
            onDoubleTap = { _, _ -> },
            themeHelperImpl = themeHelperImpl,
            playerExoHelper = playerExoHelper,
            audioPlayer = audioPlayer
        )
        binding.rcvChat.adapter = listChatAdapter

        // Cached messages of every group are filtered down to this group, so the list can show
        // something before any loading finishes.
        val cacheListMessages: List<NeMessage> = mainSdkViewModel.cacheListMessages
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
            // The mention list layout manager is capped in size; the search mention list below is
            // set up the same way and shares the same adapter.
            setMaxCount()
        }
        chatMentionAdapter = ChatMentionAdapter(
            listener = { neUser, _, _ ->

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

        binding.rcvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll-down button shows only while the list can still scroll toward newer
                // messages.
                binding.fabScrollDown.isInvisible = !recyclerView.canScrollVertically(1)
            }
        })

        binding.fabScrollDown.clickDebounce {
            // On an empty list this scrolls to -1.
            binding.rcvChat.scrollToPosition(listChatAdapter.itemCount - 1)
        }
        binding.fabScrollMention.clickDebounce { scrollToMention() }

        // Type 4 groups opened from a deep link first ask the user to follow before joining.
        if (args.isDeepLink && neGroup.type == 4) {
            DialogUtil.show(
                context = requireContext(),
                title = neGroup.name,
                message = String.format(StringUtils.getString(R.string.text_member_2), neGroup.members?.size),
                rightBtnText = R.string.text_follow,
                leftBtnText = R.string.str_cancel,
                description = neGroup.description,
                btnEventListener = { joinGroupFromDeepLink() },
                isFullScreen = false,
                themeHelperImpl = themeHelperImpl
            )
        }

        binding.searchContentHeader.vExpand.isVisible = true
        binding.searchContentHeader.rlSearchHeader.layoutParams.height = requireContext().resources.getDimension(R.dimen.dp_88).toInt()
        binding.searchContentHeader.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchWithPaging(binding.searchContentHeader.editText.text.toString())
                // Returning true consumes the search action; any other action falls through to the
                // default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        setupBackground()

        binding.containChangeBackground.ivCheckForAll.apply {
            clickDebounce { isSelected = !isSelected }
        }

        binding.containChangeBackground.ivCheckBlur.apply {
            clickDebounce { isSelected = !isSelected }
        }
        binding.rcvSearchMention.layoutManager = LinearLayoutCountManager(context).apply {
            stackFromEnd = true
            setMaxCount()
        }
        binding.rcvSearchMention.adapter = chatMentionAdapter
    }

}

/*
 * Shows a group's pins in a bottom sheet by reusing the chat's message adapter. initViews builds
 * the adapter from the navigation group and the shared ChatViewModel's repositories, and initData
 * loads the pins from the database. Both the load and the unpin result end in showPins, which
 * converts messages to sub-messages before display. showPins needs listPinAdapter, which is set
 * only in initViews, so initViews must run first or the lateinit read throws.
 */
package com.pribelia.full.ui.main.chat

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ListPinMessageDialogBinding
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.utils.ItemClickListener
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sheet listing the pinned messages of a group, drawn with the chat's own message rows. A long
 * press opens the message actions for a pinned message; an unpin done there refreshes this list
 * and is passed on to the chat as ACTION_UNPIN.
 */
@AndroidEntryPoint
class ListPinMessageDialog : Hilt_ListPinMessageDialog<ListPinMessageDialogBinding, ChatViewModel>(
    R.layout.list_pin_message_dialog,
    ChatViewModel::class.java
) {
    /**
     * Passed to the adapter so rows in this list use the same injected video and audio players.
     */
    @Inject
    lateinit var playerExoHelper: PlayerExoHelper

    @Inject
    lateinit var audioPlayer: AudioPlayer

    /**
     * Navigation is emitted as a lambda on a NavController rather than done through this sheet's
     * own controller.
     */
    @Inject
    lateinit var navigationDispatcher: Dispatcher<(NavController) -> Unit>

    /**
     * Read lazily; the first access throws IllegalArgumentException if neGroup is missing or null
     * in the arguments bundle.
     */
    private val args: ListPinMessageDialogArgs by navArgs()

    private lateinit var listPinAdapter: ListChatDiffUtilAdapter

    override fun initViews() {
        val neGroup = args.neGroup
        // groupType falls back to 0 when the group's type is null; members and display name come
        // from the same navigation group.
        listPinAdapter = ListChatDiffUtilAdapter(
            groupType = neGroup.type ?: 0,
            groupName = neGroup.getDisplayName,
            preferencesHelperImpl = preferencesHelperImpl,
            groupRepository = viewModel.groupRepository,
            downloadRepository = viewModel.downloadRepository,
            uploadRepository = viewModel.uploadRepository,
            stickerRepository = viewModel.stickerRepository,
            dbManager = viewModel.getDbManager,
            members = neGroup.members,
            themeHelperImpl = themeHelperImpl,
            isPinMessage = true,
            playerExoHelper = playerExoHelper,
            audioPlayer = audioPlayer
        )
        listPinAdapter.setItemClickListener(PinItemClickListener(neGroup))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = listPinAdapter
        binding.icClose.clickDebounce { dismiss() }

        // Registered here, once the adapter exists, for results sent under
        // ACTION_UNPIN_FROM_LIST_MESSAGE. A bundle without a "data" group returns early and
        // neither refreshes the list nor forwards the result.
        setFragmentResultListener(MessageFunctionDialog.ACTION_UNPIN_FROM_LIST_MESSAGE) { _, bundle ->
            val group = bundle.getParcelable<NeGroup>("data") ?: return@setFragmentResultListener
            showPins(group.pinListMessage)
            // Forwarded under the same "data" key, so a listener for ACTION_UNPIN reads the group
            // exactly as this one did.
            setFragmentResult(MessageFunctionDialog.ACTION_UNPIN, bundleOf("data" to group))
        }
    }

    override fun initData() {
        // The id is a string parsed to Long; a null or non-numeric id skips loading and the list
        // stays empty. Example: "42" loads group 42's pins, while "g42" loads none.
        args.neGroup.id?.toLongOrNull()?.let { groupId ->
            viewModel.getPinMessagesFromDb(groupId) { showPins(it) }
        }
    }

    private fun showPins(pins: List<NeMessage>?) {
        // orEmpty turns a null list into an empty one, so conversion and display always get a
        // list.
        listPinAdapter.display(viewModel.convertNeMessToNeSubMess(pins.orEmpty()))
    }

    override fun setViewModel(): Int = BR.viewModel

    override fun setupTheme() {
    }

    override fun setLayoutHeight(): Int = 4

    /**
     * Only a long press acts on a pinned row; the other row callbacks do nothing in this list.
     */
    private inner class PinItemClickListener(private val neGroup: NeGroup) : ItemClickListener {
        override fun onLongItemClick(neMessage: NeMessage) {
            // Opens message actions from BaseChatFragmentDirections with the pinned message, this
            // group and true, through navigateIfSafe rather than navigate.
            navigationDispatcher.emit { nav ->
                nav.navigateIfSafe(BaseChatFragmentDirections.openMessageFunction(neMessage, neGroup, true))
            }
        }

        override fun onItemClick(neMessage: NeMessage) {}
        override fun onDisplayImage(
            position: Int, images: List<String>?, messageId: String?, isLocalLinkOrForward: Boolean,
            messageCreatedAt: Long, messageSenderId: Long, messageSenderName: String?
        ) {}
        override fun onDocumentAction(messageId: String?, docItem: NeDocument, itemClickedPos: Int, isDownload: Boolean) {}
        override fun onLocationClick(neLocation: NeLocation?, neMessage: NeMessage) {}
        override fun onMentionClick(neMentionPosition: NeMentionPosition) {}
        override fun onCallVoiceOrVideo(messageInfo: NeMessage?, isVoice: Boolean) {}
        override fun onGoToWebsite(url: String) {}
        override fun onRetryMessage(neMessage: NeMessage) {}
        override fun onAvatarClicked(member: NeUser?) {}
        override fun onScrollToPosition(position: Int) {}
        override fun onViewVideo(position: Int, neVideo: NeVideo, isLocalLinkOrForward: Boolean, neMessage: NeMessage?) {}
        override fun onViewFile(position: Int, neFile: NeDocument, isLocalLinkOrForward: Boolean) {}
        override fun movePinMessage(neMessage: NeMessage, currentPosition: Int) {}
        override fun onStickerClick(neMessage: NeMessage) {}
        override fun onReplyClickedListener(position: Int) {}
    }
}

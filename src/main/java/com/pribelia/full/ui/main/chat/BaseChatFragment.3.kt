package com.pribelia.full.ui.main.chat

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.imageloader.loadImageBackground
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.ui.main.call.adapter.JoinedGroupCallAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.DCategoryStickerAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.StickerCategoryAdapter
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment : BaseDaggerBindingFragment<FragmentBaseChatBinding, ChatViewModel>() {
    private var applyBackgroundForAll = false

    private lateinit var dCategoryStickerAdapter: DCategoryStickerAdapter

    private var groupCallMessageId: Long = 0L

    private var isBlur = false

    private lateinit var listChatAdapter: ListChatDiffUtilAdapter

    private var previewBackgroundUrl: String? = null

    private lateinit var stickerCategoryAdapter: StickerCategoryAdapter

    private var neGroup: NeGroup = NeGroup()

    private fun scrollToStickerCategory(message: NeMessage) {
        // A zero height means the sticker panel is closed, so it is opened before scrolling to a
        // category.
        if (binding.llSticker.height <= 0) {
            binding.viewChatFooter.openStickerView()
        }
        // A message with no sticker id falls to category 0, and a negative position from the
        // repository leaves the picker where it is.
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
            { viewModel.blockUser(blockUser) },
            null,
            null,
            false,
            themeHelperImpl,
            null,
            false,
            ContextCompat.getColor(requireContext(), R.color.color_red_d31027)
        )
    }

    private fun showPopupGroupCall(message: NeMessage?) {
        // An ongoing group call is a call message that has not been stopped yet
        val isShowGroupCall = message?.type == 16 && message.attachment?.callGroup?.stoppedAt == "0"
        binding.includeGroupCallOnGoing.mainGroupCallOnGoing.isVisible = isShowGroupCall
        showMemberJoined(message)
        if (isShowGroupCall) {
            binding.toolbar.hideCallAndVideo(true)
            // An id that is missing or not numeric is kept as 0.
            groupCallMessageId = message?.attachment?.callGroup?.messageId?.toLongOrNull() ?: 0L
        } else {
            // With no ongoing call, the toolbar is set back up from the cached group, so the call
            // buttons hidden above can come back.
            initTypeChat(neGroup)
        }
    }

    private fun showMemberJoined(message: NeMessage?) {
        message?.attachment?.callGroup?.joinedUins?.let { joinedUins ->
            binding.includeGroupCallOnGoing.txtGroupCallJoined.text =
                getString(R.string.group_call_joined_member, joinedUins.size)
            neGroup.members?.let { members ->
                val joinedMembers = members.filter { joinedUins.contains(it.id.toString()) }
                // A new adapter and layout manager are attached on every call, so the row always
                // matches the latest message.
                val joinedMemberAdapter = JoinedGroupCallAdapter({ }, themeHelperImpl)
                binding.includeGroupCallOnGoing.rcvJoinedMember.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = joinedMemberAdapter
                }
                joinedMemberAdapter.display(joinedMembers)
            }
        }
    }

    private fun updatePin(group: NeGroup) {
        try {
            // Updates for another group are ignored, so the cached group and pin bar change only
            // for the chat that is open.
            if (neGroup.id == group.id) {
                neGroup = group
                if (!group.pinListMessage.isNullOrEmpty()) {
                    group.pinListMessage?.let { pinList ->
                        if (pinList.isEmpty()) {
                            unPinMessage()
                        } else {
                            // Only the pinned message with the highest id is shown, so the latest
                            // pin wins whatever order the server sends.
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

    private fun applyServerBackground(neGroup: NeGroup) {
        val neBackground = neGroup.background
        // An empty url leaves the current background as it is, but the blur flag is still read
        // from the server.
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

    internal fun applyBackgroundChat(url: String, isBlur: Boolean) {
        Logger.d("apply local background url ==$url")
        // A blank url resets to the default background, and the toolbar divider line is hidden
        // only when an image is shown.
        if (url.isBlank()) {
            resetBackgroundDefault()
        } else {
            binding.llBackground.loadImageBackground(url, isBlur)
            binding.toolbar.applyBackground(url)
            binding.toolbar.showLineDevide(false)
        }
    }


    internal fun createMessageCallback(message: List<NeSubMessage>){
        try {
            MainScope().launch {
                listChatAdapter.addNewMessage(message, true)
                // The 200 ms pause lets the adapter take in the new rows before the scroll, and
                // the activity check skips the scroll if the screen is closing by then.
                delay(200)
                try {
                    activity?.run {
                        if (!isFinishing) {
                            scrollToLastMessage(binding.rcvChat)
                            // After the new message is added, the item just before it is redrawn,
                            // so a list holding one item targets -1.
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
        (viewModel as ChatViewModel).getMentionMembers(false).forEach {
            // Display names are replaced with ids in the order the members are listed, so a name
            // that begins another member's name can be matched first.
            convertText = convertText.replace("@${it.getDisplayName}", "@${it.id}")
        }
        // A mention of id 1 stands for everyone
        convertText = if(convertText.contains("@1 ")) convertText.replace("@1 ","@All ") else convertText
        return convertText
    }
    

    companion object
}

package com.pribelia.full.ui.main.chat

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.abangfadli.shotwatch.ShotWatch
import com.pribelia.base.chat.adapter.RecyclerViewPaginator
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBaseChatBinding
import com.pribelia.full.extensions.hideKeyboard
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.chat.adapter.ChangeBackgroundAdapter
import com.pribelia.full.ui.main.chat.adapter.ChatMentionAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.DCategoryStickerAdapter
import com.pribelia.full.ui.main.chat.adapter.sticker.StickerCategoryAdapter
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel
import com.pribelia.full.utils.AudioPlayer
import com.pribelia.full.widget.record.MediaRecordHelper
import com.pribelia.full.widget.video.PlayerExoHelper
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.ObsoleteCoroutinesApi
import timber.log.Timber

/*
 * Chat screen: bindings to the view models and adapters, search-within-chat
 * navigation, mention jumping, background and blur toggles, and group call
 * status checks.
 */
@AndroidEntryPoint
@ObsoleteCoroutinesApi
open class BaseChatFragment :
    BaseFragment<FragmentBaseChatBinding, ChatViewModel>(
        R.layout.fragment_base_chat, ChatViewModel::class.java
    ) {

    private val TAG = this.javaClass.simpleName
    private val args: BaseChatFragmentArgs by navArgs()

    /**
     * Lazy so the service is looked up on first use. requireContext() throws if that first use
     * happens while the fragment is detached.
     */
    private val notificationManager: NotificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    private val contactViewModel: ContactViewModel by activityViewModels()
    private val stickersViewModel: StickersMarketViewModel by activityViewModels()

    lateinit var stickerCategoryAdapter: StickerCategoryAdapter
    lateinit var dCategoryStickerAdapter: DCategoryStickerAdapter

    private var mediaRecordHelper: MediaRecordHelper? = null

    lateinit var listChatAdapter: ListChatDiffUtilAdapter
    var neGroup: NeGroup = NeGroup()

    private var listStickerCategory = mutableListOf<SubNeCategory>()
    private var isAddNew = false
    private var isShowInfo = false

    var neUser: NeUser? = null

    var isTouch: Boolean = false
    var groupCallMessageId: Long = 0L

    private var indexMention = 0
    var listSearchContent = mutableListOf<NeSubMessage>()
    private var recyclerViewPaginator: RecyclerViewPaginator? = null
    var countSearchContent: Int = -1
    private var neUserSearchContent: NeUser = NeUser()
    private var draftContent: String = ""

    var backgroundChangeAdapter: ChangeBackgroundAdapter? = null
    private var applyBackgroundForAll: Boolean = false
    var isBlur: Boolean = false
    private lateinit var chatMentionAdapter: ChatMentionAdapter
    var newMargin: Int = 0
    var maxY: Int = 0

    var previewBackgroundUrl: String? = null

    var currDownloadIds: List<String>? = null
    var currDownloadMergeId: String? = null

    var shotWatch: ShotWatch? = null

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var playerExoHelper: PlayerExoHelper

    companion object {
        const val LOCATION_SERVICE_REQUEST_CODE = 1002
    }

    fun openPinMessageList() {
        viewModel.openPinMessageList(neGroup)
    }

    fun toggleBlurBackground(imageView: AppCompatImageView) {
        // The check state is read from the image view itself: a drawable means checked.
        // setImageResource(0) clears the drawable, which makes the next toggle take the other
        // branch.
        if (imageView.drawable.isNotNull()) {
            isBlur = false
            imageView.setImageResource(0)
        } else {
            isBlur = true
            imageView.setImageResource(R.drawable.ic_single_check)
        }
        // Re-applies the current preview background so the blur change shows at once. Nothing
        // happens when no preview URL is set.
        previewBackgroundUrl?.let { applyBackgroundChat(it, isBlur) }
    }

    fun toggleMentionList() {
        if (binding.rcvSearchMention.visibility == View.GONE) {
            try {
                // Mentions are only offered in group chats (types 2 and 4)
                if (neGroup.type != 2 && neGroup.type != 4) {
                    return
                }
                // If display() throws, visibility is never set, so the list stays hidden and the
                // error is only logged.
                chatMentionAdapter.display(viewModel.getMentionMembers(true))
                binding.rcvSearchMention.visibility = View.VISIBLE
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // Chats that are not types 2 or 4 never show the list, so there is nothing to hide.
            if (neGroup.type != 2 && neGroup.type != 4) {
                return
            }
            binding.rcvSearchMention.visibility = View.GONE
            // Clears the members so a stale list is not shown when the list is reopened.
            chatMentionAdapter.display(emptyList())
        }
    }

    fun checkGroupCallStatus() {
        viewModel.getGroupCallStatus(
            neGroup.id ?: "0",
            groupCallMessageId.toString()
        )
    }

    fun scrollToBottomOfChat() {
        scrollToNewMessage(
            binding.rcvChat,
            listChatAdapter.itemCount,
            true
        )
    }

    fun closeSearchContent() {
        binding.searchContentHeader.editText.text?.clear()
        binding.searchContentHeader.root.visibility = View.GONE
        binding.includeSearchContentBottom.root.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE
        binding.viewChatFooter.visibility = View.VISIBLE

        hideKeyboard()
        // An empty search string removes the highlight. Each earlier result row is then redrawn to
        // drop it.
        listChatAdapter.setSearchContent(string = "")
        listSearchContent.forEach {
            listChatAdapter.notifyItemChanged(listChatAdapter.getData.indexOf(it))
        }
    }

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

    fun previousSearchResult() {
        // countSearchContent starts at -1 and this stops at 0. The position passed is size minus
        // count. For example, with 5 results and count 2 the position is 3.
        if (countSearchContent > 0) {
            countSearchContent--
            searchContentScrollToPosition(listSearchContent.size - countSearchContent)
        }
    }

    fun nextSearchResult() {
        // The count rises to at most size - 1, so the smallest position reached is 1. For example,
        // with 5 results and count 4 the position is 1.
        if (countSearchContent < (listSearchContent.size - 1)) {
            countSearchContent++
            searchContentScrollToPosition(listSearchContent.size - countSearchContent)
        }
    }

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
                    // Converts back to an index in the adapter's own order, because the reversed
                    // index does not match the adapter position.
                    val idx = listChatAdapter.getData.indexOf(listMentions[i])
                    binding.rcvChat.smoothScrollToPosition(idx)
                    break
                }
            }
        }
    }

    fun onSearchEditorAction(v: TextView, actionId: Int) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            val keyword = v.text.toString().trim()
            // Without a group id nothing is searched, but the keyboard has already been hidden.
            neGroup.id?.let { groupId ->
                if (keyword.isEmpty()) {
                    // A blank keyword triggers no search. It shows the empty message and hides the
                    // calendar and friend filters.
                    binding.includeSearchContentBottom.tvSearchContentSize.text =
                        getString(R.string.search_content_empty)
                    binding.includeSearchContentBottom.imgSearchCalendar.visibility = View.GONE
                    binding.includeSearchContentBottom.imgSearchFriend.visibility = View.GONE
                } else {
                    listChatAdapter.setSearchContent(string = keyword)
                    // The user filter applies only while the user chip is visible. Otherwise the
                    // whole group is searched.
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

    fun toggleApplyBackgroundForAll(imageView: AppCompatImageView) {
        // The image view's drawable serves as the checkbox state, as in toggleBlurBackground.
        if (imageView.drawable.isNotNull()) {
            applyBackgroundForAll = false
            imageView.setImageResource(0)
        } else {
            applyBackgroundForAll = true
            imageView.setImageResource(R.drawable.ic_single_check)
        }
    }

}

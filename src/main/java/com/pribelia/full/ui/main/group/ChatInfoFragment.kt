/*
 * Shows the info screen for one conversation: a group, a channel or a one-by-one chat with a
 * partner, all read from the navigation arguments. initViews takes the NeGroup from args.callInfo
 * and embeds a GalleryFragment. It then calls checkNeGroup, which switches to setupGroupInfo or
 * setupUserInfo on the main dispatcher, and fills the call log list when the screen was opened
 * from a call log. initData wires the toolbar, avatar, gallery, link sharing, back, background and
 * search actions. The background and search actions report back to the caller through fragment
 * results. neGroup is lateinit and is assigned only when callInfo is present, and initData reads
 * it at once, so a missing callInfo makes those reads throw UninitializedPropertyAccessException.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.util.AppUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseCoreCallCameraBottomDialog
import com.pribelia.full.databinding.FragmentChatInfoBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.call.adapter.CallLogAdapter
import com.pribelia.full.ui.main.chat.adapter.MemberChatInfoAdapter
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.group.syncEvent as syncChatInfoEvent
import com.pribelia.full.ui.main.group.adapter.GalleryAdapter
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt-injected fragment built on a generated base that is given the chat info layout and
 * GroupViewModel; the base supplies binding, viewModel, themeHelperImpl, preferencesHelperImpl,
 * dismiss and showSnackBar.
 */
@AndroidEntryPoint
class ChatInfoFragment : Hilt_ChatInfoFragment<FragmentChatInfoBinding, GroupViewModel>(R.layout.fragment_chat_info, GroupViewModel::class.java) {

    companion object {
        @JvmField
        val TAG: String = ChatInfoFragment::class.java.simpleName
        /**
         * Fragment result key sent when the change-background action is tapped; its bundle carries
         * neGroup under "data" and isChangeBackground = true.
         */
        const val UPDATE_FROM_GROUP_INFO = "UPDATE_FROM_GROUP_INFO"
        /**
         * Fragment result key sent when search is tapped; its bundle carries neGroup under "data"
         * and isSearchContent = true.
         */
        const val SEARCH_CONTENT = "SEARCH_CONTENT"
    }

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * rather than owned by this screen.
     */
    val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    val contactViewModel by activityViewModels<ContactViewModel>()

    private val args: ChatInfoFragmentArgs by navArgs()
    private var galleryFragment: GalleryFragment? = null
    private lateinit var galleryAdapter: GalleryAdapter
    /**
     * Copied from callInfo in initViews; it decides whether the change-background row opens a
     * one-by-one chat or just closes the screen.
     */
    private var isFromCallLog = false
    private lateinit var memberAdapter: MemberChatInfoAdapter
    private var neCallLog: NeCallLog? = null
    /**
     * Assigned only in initViews from callInfo, and every click handler and setup method reads it
     * afterwards.
     */
    lateinit var neGroup: NeGroup

    override fun onPause() {
        super.onPause()
        // Cleared on pause and set on resume, so the global flag is true only while this screen is
        // in the foreground.
        NetAloSDK.isInChatInfo = false
    }

    override fun onResume() {
        super.onResume()
        NetAloSDK.isInChatInfo = true
    }

    override fun initViews() {
        args.callInfo?.let { callInfo ->
            neGroup = callInfo.neGroup

            // Keeps initViews from adding a second gallery when it runs again while this fragment
            // instance still holds the earlier one.
            if (galleryFragment == null) {
                galleryFragment = GalleryFragment().apply {
                    setGroup(this@ChatInfoFragment.neGroup)
                    setIsViewSingle(false)
                    setIsFromChatInfo(true)
                }
                childFragmentManager.beginTransaction().run {
                    // The gallery is configured for this group before it is placed in flGallery,
                    // as a group gallery rather than a single view, opened from chat info.
                    replace(R.id.flGallery, galleryFragment!!)
                    commit()
                }
            }

            // checkNeGroup only launches a coroutine, so setupGroupInfo or setupUserInfo, and with
            // them binding.item and memberAdapter, are set after initViews returns.
            checkNeGroup(neGroup)

            binding.isMute = neGroup.isMute
            isFromCallLog = callInfo.isFromCallLog
            if (isFromCallLog) {
                neCallLog = callInfo.neCallLog
                binding.flowCallLogs.visibility = View.VISIBLE

                neCallLog?.let { callLog ->
                    // createAt may be in milliseconds; keep only the seconds part
                    val time = callLog.createAt?.let { createAt ->
                        var seconds = createAt
                        // A value longer than 10 digits is cut to its first 10: 1700000000123
                        // becomes 1700000000, which is then multiplied by 1000 to get milliseconds
                        // for formatting; a 10-digit value passes through unchanged.
                        if (seconds.toString().length > 10) {
                            seconds = seconds.toString().substring(0, 10).toLong()
                        }
                        DateTimeUtils.ParseDateTimeToString.parse(seconds * 1000, "EEEE, dd/MM/yyyy")
                    }
                    binding.tvTimeCall.text = time
                    val listCallLog = callLog.callLogGroup.toMutableList()
                    // The opened call log goes first, followed by its grouped entries: a
                    // callLogGroup of [b, c] displays as [callLog, b, c].
                    listCallLog.add(0, callLog)
                    val adapter =
                        CallLogAdapter(viewModel.getUser, LanguageUtils.language, true, themeHelperImpl, {

                        }, {

                        }, { _, _, _ ->

                        })
                    adapter.display(listCallLog)
                    binding.rcvCallLogs.adapter = adapter
                }
            }
        }

        //go to back
        binding.toolbar.setOnLeftClickListener {
            dismiss()
        }

        binding.flowNotification.clickDebounce {
            // The mute binding is re-read from neGroup inside the callback, so it shows whatever
            // neGroup.isMute holds once the action reports back.
            mainSdkViewModel.groupActionNotification(neGroup) {
                binding.isMute = neGroup.isMute
            }
        }
    }

    override fun initData() {
        binding.toolbar.setOnRightClickListener {
            // binding.item stays null until setupGroupInfo or setupUserInfo has run, so an earlier
            // tap on the toolbar's right action does nothing.
            binding.item?.let { item ->
                viewModel.goToEditGroupOrPartnerInfo(item, neGroup)
            }
        }

        binding.imgAvatar.clickDebounce {
            binding.item?.let { item ->
                viewModel.goToEditGroupOrPartnerInfo(item, neGroup)
            }
        }

        // Images and videos open the media viewer, documents go to file handling with the chat's
        // secret flag, and any other media type is ignored on tap.
        galleryAdapter = GalleryAdapter(function = { item, _, _ ->
            // 2: image, 4: video, 12: document
            when (item.mediaType) {
                2, 4 -> viewModel.goToMediaView(item, neGroup)

                12 -> {
                    item.attachments?.file?.let { file ->
                        mainSdkViewModel.handleFile(neGroup.isSecretChat, item.messId, file, requireContext())
                    }
                }
            }
        }, viewType = 2, themeHelperImpl = themeHelperImpl, isSecretChat = neGroup.isSecretChat)

        binding.flowShareContactOrGroup.clickDebounce {
            // Link sharing applies only to groups (2) and channels (4); a one-by-one chat only
            // gets an in-progress snack bar.
            if (neGroup.type != 2 && neGroup.type != 4) {
                showSnackBar(R.string.common_function_is_building)
                return@clickDebounce
            }
            // An id that is missing or not numeric ends the click silently.
            val groupId = neGroup.id?.toLongOrNull() ?: return@clickDebounce
            val isOwner = neGroup.owner?.id == preferencesHelperImpl.getUserId
            if (isOwner) {
                // The owner path passes no callback, so this tap only asks for a link to be
                // created and does not copy anything.
                mainSdkViewModel.createDeepLink(groupId, null)
            } else {
                // Non-owners fetch the existing link; an empty or null link shows the
                // contact-the-owner notice, otherwise the link is copied to the clipboard.
                mainSdkViewModel.getDeepLink(groupId, false) { link ->
                    if (link.isNullOrEmpty()) {
                        noticeNoDeepLink()
                    } else {
                        AppUtils.copyTextToClipboard(requireContext(), neGroup.type, link)
                    }
                }
            }
        }

        // Registered with this fragment as lifecycle owner, so back closes this screen and the
        // callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }

        binding.flowChangeBackground.clickDebounce {
            // From a call log, this row opens a chat with the first member who is not the current
            // user; otherwise it just closes. In both cases the result below is still sent.
            if (isFromCallLog) {
                neGroup.members?.firstOrNull { it.id != viewModel.getUserId }?.let { user ->
                    viewModel.startOneByOneChat(user)
                }
            } else {
                dismiss()
            }

            //notification update group info for list conversation
            setFragmentResult(UPDATE_FROM_GROUP_INFO, bundleOf("data" to neGroup, "isChangeBackground" to true))
        }

        binding.flowSearchMessage.clickDebounce {
            // The screen closes first, then the caller gets the search request through the
            // SEARCH_CONTENT result.
            dismiss()
            //notification search conversation
            setFragmentResult(SEARCH_CONTENT, bundleOf("data" to neGroup, "isSearchContent" to true))
        }

        syncEvent()
    }

    private fun syncEvent() {
        // Calls the imported extension, aliased to avoid a clash with this method's own name,
        // inside lifecycleScope so the work is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch {
            syncChatInfoEvent()
        }
    }

    fun noticeNoDeepLink() {
        // With no owner the check yields false, so the user is told to contact the group owner.
        val isOwner = neGroup.owner?.let { preferencesHelperImpl.getUserId == it.id } == true
        if (isOwner) {
            showSnackBar(R.string.message_cant_create_deeplink)
        } else {
            showSnackBar(R.string.message_contact_group_owner_for_deeplink)
        }
    }

    fun setupGroupInfo(group: NeGroup) {
        // The edit action shows for the owner or for a listed administrator. An empty
        // administrators list hides it, while a null list leaves the toolbar as it was, because
        // the let block is skipped.
        val isOwner = group.owner?.id == mainSdkViewModel.getUserId
        if (!isOwner) {
            if (group.administrators?.isEmpty() == true) {
                binding.toolbar.hideActionRight()
            } else {
                group.administrators?.let { administrators ->
                    administrators.firstOrNull { it.id == mainSdkViewModel.getUserId }?.let {
                        binding.toolbar.showActionRight()
                    } ?: binding.toolbar.hideActionRight()
                }
            }
        } else {
            binding.toolbar.showActionRight()
        }

        binding.ivCreateGroupOrAddMember.setImageResource(R.drawable.ic_add_member)
        // Adding members or followers is for the leader and the administrators of either type.
        val isLeaderOrAdmin = viewModel.isLeaderInGroup(group.owner) || viewModel.isAdminInGroup(group.administrators)
        // The add-member row is shown to leaders and administrators only.
        binding.flowCreateGroupOrAddMember.visibility = if (isLeaderOrAdmin) View.VISIBLE else View.GONE
        // 2: group, 4: channel
        when (group.type) {
            2 -> {
                // Ordinary members get the member layout group; leaders and admins get their own
                // layout group.
                if (!viewModel.isLeaderInGroup(group.owner) && !viewModel.isAdminInGroup(group.administrators)) {
                    binding.groupMember.visibility = View.VISIBLE
                } else {
                    binding.groupLeaderOrAdmin.visibility = View.VISIBLE
                }
                binding.tvCreateGroupOrAddMember.text = getString(R.string.add_member)
                binding.tvShareContactOrGroup.text = getString(R.string.message_link_sharing_group)
                binding.tvLeaveOrBlock.text = getString(R.string.leave_group)
                binding.tvMemberCount.text = String.format(getString(R.string.text_member), group.members?.size)
                // The QR handler captures this group: the owner creates a link and others fetch
                // the existing one. An empty or null link shows the deep link notice, otherwise
                // the QR dialog opens.
                binding.flowCreateQrCode.clickDebounce {
                    val groupId = group.id?.toLongOrNull() ?: return@clickDebounce
                    val isGroupOwner = group.owner?.id == preferencesHelperImpl.getUserId
                    if (isGroupOwner) {
                        mainSdkViewModel.createDeepLink(groupId) { link ->
                            if (link.isNullOrEmpty()) {
                                noticeNoDeepLink()
                            } else {
                                viewModel.showGroupQrCode(group, link)
                            }
                        }
                    } else {
                        mainSdkViewModel.getDeepLink(groupId, false) { link ->
                            if (link.isNullOrEmpty()) {
                                noticeNoDeepLink()
                            } else {
                                viewModel.showGroupQrCode(group, link)
                            }
                        }
                    }
                }
            }

            4 -> {
                // The channel description is shown only when it is not null.
                binding.tvGroupDescription.visibility = if (group.description.isNotNull()) View.VISIBLE else View.GONE
                binding.tvGroupDescription.text = group.description
                if (!viewModel.isLeaderInGroup(group.owner) && !viewModel.isAdminInGroup(group.administrators)) {
                    binding.groupChannelFollowers.visibility = View.VISIBLE
                } else {
                    binding.groupChannelLeaderOrAdmin.visibility = View.VISIBLE
                }
                binding.tvMemberCount.text = String.format(getString(R.string.text_followers), group.members?.size)
                binding.tvCreateGroupOrAddMember.text = getString(R.string.text_add_followers)
                binding.tvShareContactOrGroup.text = getString(R.string.text_message_link_sharing_channel)
                binding.tvLeaveOrBlock.text = getString(R.string.text_unfollow)
            }
        }
        // Setting item here is what enables the toolbar and avatar edit clicks in initData.
        binding.item = NeChatInfo(group)

        val ownerId = group.owner?.id
        // A new adapter is built on each call, and updateListMember below fills this instance.
        memberAdapter = MemberChatInfoAdapter(
            SetupGroupInfoMemberClick(this),
            group,
            SetupGroupInfoSelfClick(this),
            themeHelperImpl,
            RemoveMemberHandler(this, group),
            preferencesHelperImpl
        )
        // "View all" appears only when there are more than 3 members (5 shows it, 3 hides it). It
        // applies to any group, but to a channel only when the leader/admin layout was made
        // visible above.
        if (group.type == 2 || (group.type == 4 && binding.groupChannelLeaderOrAdmin.visibility == View.VISIBLE)) {
            binding.tvViewAll.visibility = if ((group.members?.size ?: 0) > 3) View.VISIBLE else View.GONE
        }
        binding.rcvMember.adapter = memberAdapter
        // Must follow the adapter assignment, because the callback writes into memberAdapter.
        updateListMember(group)

        binding.flowCreateGroupOrAddMember.clickDebounce {
            viewModel.goToAddMember(group)
        }
        binding.tvLeaveOrBlock.clickDebounce(LeaveGroupClickListener(group, this@ChatInfoFragment))
        binding.tvViewAll.clickDebounce {
            // The dialog is opened with the fragment's neGroup rather than the group parameter,
            // and a missing owner id is passed as 0.
            viewModel.showMembersDialog(neGroup, ownerId ?: 0L)
        }
    }

    /**
     * Fills the screen for a one-by-one chat partner: chat and call shortcuts, switching between
     * secret and normal chat, blocking, and whether the partner is a known contact.
     */
    fun setupUserInfo(user: NeUser) {
        binding.item = NeChatInfo(user)
        binding.ivStartChat.clickDebounce {
            viewModel.startOneByOneChat(user)
        }
        binding.imgVideoCall.clickDebounce {
            mainSdkViewModel.startCall(user, true)
        }
        binding.imgVoiceCall.clickDebounce {
            mainSdkViewModel.startCall(user, false)
        }
        binding.flowStartSecretChatOrNormal.clickDebounce {
            // Inside a secret chat this row opens the normal chat; otherwise it starts a secret
            // chat and closes this screen once that completes.
            if (neGroup.isSecretChat) {
                viewModel.startOneByOneChat(user)
            } else {
                mainSdkViewModel.startSecretChat(user) {
                    dismiss()
                }
            }
        }
        if (neGroup.isSecretChat) {
            binding.tvStartSecretChatOrNormal.text = StringUtils.getString(R.string.text_message_start_normal_message)
            binding.ivStartSecretChatOrNormal.setImageResource(R.drawable.ic_chat_blue)
        }
        binding.flowCreateGroupOrAddMember.clickDebounce {
            viewModel.goToCreateGroup(user)
        }
        binding.tvLeaveOrBlock.clickDebounce {
            // If the first blocker's id differs from the current user, an unblock dialog opens. If
            // it equals the current user, a cannot-block notice opens. A null or empty list opens
            // the block popup.
            if (neGroup.blockers != null) {
                neGroup.blockers?.let { blockers ->
                    if (blockers.isNotEmpty()) {
                        if (blockers[0].id != preferencesHelperImpl.getUserId) {
                            val unBlockTitle = getString(R.string.unblock_alert_title, user.getDisplayName)
                            val unBlockMessage = getString(R.string.unblock_alert_message, user.getDisplayName)
                            //unblock
                            DialogUtil.show(
                                context = requireContext(),
                                titleText = null,
                                okRes = R.string.unblock_alert_button,
                                cancelRes = R.string.str_cancel
                                , subTitleText = unBlockTitle,
                                messageText = unBlockMessage
                                , onOkClick = UnblockUserAction(user, this@ChatInfoFragment),
                                themeHelper = themeHelperImpl
                            )
                        } else {
                            DialogUtil.show(
                                context = requireContext(),
                                messageRes = R.string.cannot_block_message,
                                okRes = R.string.btn_text_yes,
                                themeHelper = themeHelperImpl
                            )
                        }
                    } else {
                        showBlockPopup(user)
                    }
                }
            } else {
                showBlockPopup(user)
            }
        }

        // A deleted partner is shown as an unknown user, with the edit action hidden.
        if (user.isDeleted) {
            binding.toolbar.hideActionRight()
            binding.strangerText = getString(R.string.unknown_user)
            binding.groupUnknownFriend.visibility = View.VISIBLE
        } else {
            // With a null partner id, neither the contact layout nor the unknown-user layout is
            // changed.
            user.id?.let { userId ->
                if (ContactUtils.hasAddedFriend(userId, mainSdkViewModel.listContact.value())) {
                    binding.groupOneByOne.visibility = View.VISIBLE
                    binding.ivCreateGroupOrAddMember.setImageResource(R.drawable.ic_create_group_info)
                    binding.tvCreateGroupOrAddMember.text = StringUtils.getString(R.string.message_create_group)
                    binding.tvShareContactOrGroup.text = StringUtils.getString(R.string.message_share_contact)
                    binding.strangerText = ""
                } else {
                    binding.toolbar.hideActionRight()
                    binding.strangerText = getString(R.string.unknown_user)
                    binding.groupUnknownFriend.visibility = View.VISIBLE
                }
            }
        }

        // Calls, the gallery and the block/unblock row are shown only when the conversation exists
        // in the local database.
        if (viewModel.checkGroupExitsInDb(neGroup)) {
            binding.flowCall.visibility = View.VISIBLE
            binding.flGallery.visibility = View.VISIBLE
            binding.tvLeaveOrBlock.visibility = View.VISIBLE
        } else {
            binding.tvLeaveOrBlock.visibility = View.GONE
        }
        // Mirrors the click logic above. A non-empty blocker list sets isBlock, hides
        // change-background, and labels the row unblock or block by the first blocker's id. A null
        // or empty list means not blocked.
        if (neGroup.blockers != null) {
            neGroup.blockers?.let { blockers ->
                if (blockers.isNotEmpty()) {
                    binding.isBlock = true
                    binding.flowChangeBackground.visibility = View.GONE
                    if (blockers[0].id != preferencesHelperImpl.getUserId) {
                        binding.tvLeaveOrBlock.text = getString(R.string.chat_un_block)
                    } else {
                        binding.tvLeaveOrBlock.text = getString(R.string.chat_block_user)
                    }
                } else {
                    binding.isBlock = false
                    binding.tvLeaveOrBlock.text = getString(R.string.chat_block_user)
                }
            }
        } else {
            binding.isBlock = false
            binding.tvLeaveOrBlock.text = getString(R.string.chat_block_user)
        }
        binding.tvAddContact.clickDebounce {
            viewModel.showAddContactDialog(user, TAG)
        }
    }

    private fun showBlockPopup(user: NeUser) {
        // Both texts are formatted with the partner's display name before the confirmation dialog
        // is shown.
        val blockTitle = getString(R.string.block_alert_title, user.getDisplayName)
        val blockMessage = getString(R.string.block_alert_message, user.getDisplayName)
        //block
        DialogUtil.show(
            context = requireContext(),
            titleText = null,
            okRes = R.string.block_alert_button,
            cancelRes = R.string.str_cancel,
            subTitleText = blockTitle,
            messageText = blockMessage,
            onOkClick = BlockUserAction(user, this@ChatInfoFragment),
            themeHelper = themeHelperImpl
        )
    }

    fun checkNeGroup(group: NeGroup) {
        // Runs on the main dispatcher because both branches touch views. Groups (2) and channels
        // (4) get group info. Any other type shows the first member who is not the current user,
        // and if there is no such member nothing is set up.
        lifecycleScope.launch(Dispatchers.Main) {
            // groups and channels show group info, a one-by-one chat shows the partner
            if (group.type == 2 || group.type == 4) {
                setupGroupInfo(group)
            } else {
                group.members?.firstOrNull { it.id != mainSdkViewModel.getUserId }?.let {
                    setupUserInfo(it)
                }
            }
        }
    }

    fun updateListMember(group: NeGroup) {
        // A successful result replaces the adapter's list, and an error is ignored, leaving the
        // list unchanged.
        viewModel.getThreeMemberToDisplay(group,
            object : CallbackResult<List<NeUser>> {
                override fun callBackSuccess(result: List<NeUser>) {
                    memberAdapter.display(result)
                }

                override fun callBackError(message: String?) {}
            })
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
        // Applies the theme color to the action icons, name and time texts, and the toolbar's left
        // button.
        binding.let { binding ->
            themeHelperImpl.setThemeColorForViews(
                binding.ivStartChat, binding.imgVoiceCall, binding.imgVideoCall,
                binding.ivCreateGroupOrAddMember, binding.ivShareContactOrGroup, binding.ivStartSecretChatOrNormal,
                binding.ivNotification, binding.tvName, binding.toolbar.buttonLeft,
                binding.txtTimeAgo, binding.tvAddContact, binding.ivCreateQrCode, binding.ivChangeBackground, binding.ivSearchMessage
            )
        }

    }
}

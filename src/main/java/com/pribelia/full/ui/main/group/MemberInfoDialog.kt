/*
 * Shows one chat member and the one-to-one group with them, with actions for chatting, voice and
 * video calls, secret chat, blocking, muting, changing the background and creating a group.
 * initViews reads the user and an optional group from the navigation arguments. When no group was
 * passed, it fetches the one-to-one group and then sets up the views through updateUi and
 * checkBlockUser. neUser and neGroup are shared state: click handlers read them, view-model
 * success callbacks replace neGroup and refresh the views, and user-status events collected in
 * initData replace neUser. Several callbacks switch to the main thread through MainScope before
 * they touch views.
 */
package com.pribelia.full.ui.main.group

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentChatInfoBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MemberInfoDialog : Hilt_MemberInfoDialog<FragmentChatInfoBinding, GroupViewModel>(
    R.layout.fragment_chat_info,
    GroupViewModel::class.java
) {

    /**
     * Created on the first updateUi call and kept, so later calls do not replace the gallery child
     * fragment.
     */
    private var galleryFragment: GalleryFragment? = null
    private val args by navArgs<MemberInfoDialogArgs>()
    private val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    /**
     * Null until it is set from the navigation arguments or from the one-to-one group lookup;
     * block, unblock and mute results replace it.
     */
    var neGroup: NeGroup? = null
    /**
     * Set in initViews before any handler reads it. Matching user-status events replace it later.
     */
    lateinit var neUser: NeUser


    private fun onBlockOrUnblockClick() {
        // A non-empty blockers list counts as blocked here. A null or empty list counts as not
        // blocked.
        if (!neGroup?.blockers.isNullOrEmpty()) {
            // Only the first blocker is compared with the signed-in user's id. Any other entries
            // in the list are ignored here.
            val isMyBlocker =
                neGroup?.blockers?.get(0)?.id == preferencesHelperImpl.getUserId
            // When the signed-in user is that first blocker, only an informational dialog is shown
            // and no request is sent.
            if (isMyBlocker) {
                DialogUtil.show(
                    requireContext(),
                    messageRes = R.string.cannot_block_message,
                    okRes = R.string.btn_text_yes,
                    themeHelper = themeHelperImpl
                )
            } else {
                val title = getString(R.string.unblock_alert_title, neUser.getDisplayName)
                val message = getString(R.string.unblock_alert_message, neUser.getDisplayName)
                // Confirming this dialog sends the unblock request.
                DialogUtil.show(
                    requireContext(),
                    titleText = title,
                    messageText = message,
                    okRes = R.string.unblock_alert_button,
                    cancelRes = R.string.str_cancel,
                    onOkClick = {
                        showUnblockPopup()
                    },
                    themeHelper = themeHelperImpl,

                    )
            }
        } else {
            val title = getString(R.string.block_alert_title, neUser.getDisplayName)
            val message = getString(R.string.block_alert_message, neUser.getDisplayName)
            // Confirming this dialog sends the block request through showBlockPopup.
            DialogUtil.show(
                requireContext(),
                titleText = title,
                messageText = message,
                okRes = R.string.block_alert_button,
                cancelRes = R.string.str_cancel,
                onOkClick = {
                    showBlockPopup()
                },
                themeHelper = themeHelperImpl
            )
        }
    }

    /**
     * The video button passes true and the voice button passes false; nothing happens when the
     * user has no id.
     */
    private fun checkCall(enable: Boolean) {
        neUser.id?.let { checkCall(it, enable) }

    }

    private fun startOneByOneChatFromUser() {
        viewModel.startOneByOneChat(neUser)
    }

    /**
     * For a secret-chat group the button reads "start normal message" (set in initViews), so it
     * opens the regular one-to-one chat instead.
     */
    private fun onSecretChatClick() {
        if (neGroup != null && neGroup?.isSecretChat == true) {
            viewModel.startOneByOneChat(neUser)
        } else {
            mainSdkViewModel.startSecretChat(neUser, object : CallbackResult<String?> {
                // Success needs no handling here.
                override fun callBackSuccess(result: String?) {

                }

                override fun callBackError(error: String?) {
                    // The error is shown on the main thread. A null error falls back to the
                    // generic secret-chat message.
                    MainScope().launch {
                        if (error.isNull()) {
                            showSnackBar(R.string.start_secret_chat_content)
                        } else {
                            showSnackBar(error)
                        }
                    }
                }
            })
        }
    }

    private fun openCreateGroupDialog() {
        viewModel.openCreateGroupDialog(neUser)
    }

    /**
     * The background change is handled by whoever listens for this result key. The bundle carries
     * the current neGroup (possibly null) and a true flag.
     */
    private fun dismissAndSendResult() {
        dismiss()
        setFragmentResult(
            "UPDATE_FROM_GROUP_INFO", bundleOf(
                "data" to neGroup,
                "isChangeBackground" to true
            )
        )
    }

    /**
     * Does nothing when there is no group yet; errors are ignored.
     */
    private fun groupActionNotificationClick() {
        neGroup?.run {
            mainSdkViewModel.groupActionNotification(this, object : CallbackResult<NeGroup> {
                override fun callBackSuccess(result: NeGroup) {
                    // The returned group replaces the local copy so the next toggle starts from
                    // the new mute state.
                    neGroup = result
                    val isMute = result.isMute
                    MainScope().launch {
                        checkNotification(isMute)
                    }
                }

                override fun callBackError(error: String?) {

                }
            })
        }
    }


    private fun checkCallEnable() {
        checkCall(true)
    }

    private fun checkCallDisable() {
        checkCall(false)
    }

    private fun showAddMember() {
        viewModel.showAddMember(neUser)
    }

    /**
     * Needs both a user id and a group; if either is missing, the click has no effect.
     */
    private fun showBlockPopup() {
        neUser.id?.let {
            neGroup?.run {
                mainSdkViewModel.blockUser(this, it, object : CallbackResult<NeGroup> {
                    override fun callBackSuccess(result: NeGroup) {
                        val group = result
                        showSnackBar(R.string.block_user_success)
                        // Storing the returned group keeps later block/unblock clicks in step with
                        // the server's blocker list.
                        neGroup = group
                        checkBlockUser(group)
                    }

                    override fun callBackError(error: String?) {
                        if (error.isNull()) {
                            showSnackBar(R.string.block_user_unsuccess)
                        } else {
                            showSnackBar(error)
                        }
                    }
                })
            }
        }
    }

    private fun showUnblockPopup() {
        // The group id is parsed as a Long, and a missing or non-numeric id becomes 0L.
        neUser.id?.let { id ->
            val groupId = neGroup!!.id?.toLongOrNull() ?: 0L
            mainSdkViewModel.unblockUser(groupId, id, object : CallbackResult<NeGroup> {
                override fun callBackSuccess(result: NeGroup) {
                    val group = result
                    showSnackBar(R.string.unblock_user_success)
                    neGroup = group
                    checkBlockUser(group)
                }

                override fun callBackError(error: String?) {
                    if (error.isNull()) {
                        showSnackBar(R.string.unblock_user_unsuccess)
                    } else {
                        showSnackBar(error)
                    }
                }

            })
        }
    }

    /**
     * Decides the visibility of the call row, gallery and leave/block row, and the block label,
     * from the group. If the group is not in the local database, only the leave/block row is
     * hidden; the call row and gallery keep their current visibility.
     */
    internal fun checkBlockUser(group: NeGroup) {
        with(binding) {
            val existsGroup = viewModel.checkGroupExitsInDb(group)
            if (existsGroup) {
                flowCall.visibility = View.VISIBLE
                flGallery.visibility = View.VISIBLE
                tvLeaveOrBlock.visibility = View.VISIBLE
            } else {
                tvLeaveOrBlock.visibility = View.GONE
            }
            MainScope().launch {
                // For example, when the blockers list's first entry is another user, the label
                // offers unblocking and background change is hidden. When the list is empty, the
                // label offers blocking and background change is shown.
                if (!group.blockers.isNullOrEmpty()) {
                    setIsBlock(true)
                    flowChangeBackground.visibility = View.GONE
                    val isMyBlocker = group.blockers?.get(0)?.id == preferencesHelperImpl.getUserId
                    if (!isMyBlocker) {
                        binding.tvLeaveOrBlock.text = getString(R.string.chat_un_block)
                    } else {
                        binding.tvLeaveOrBlock.text = getString(R.string.chat_block_user)
                    }
                } else {
                    setIsBlock(false)
                    flowChangeBackground.visibility = View.VISIBLE
                    binding.tvLeaveOrBlock.text = getString(R.string.chat_block_user)
                }
            }
        }
    }

    internal fun checkNotification(isMute: Boolean) {
        binding.setIsMute(isMute)
    }


    /**
     * Called from initViews when a group was passed in, and from the lookup callback otherwise.
     * Only the first call attaches the gallery, while every call refreshes the mute state.
     */
    internal fun updateUi(group: NeGroup) {
        binding.flGallery.visibility = View.VISIBLE
        binding.flowCall.visibility = View.VISIBLE
        if (galleryFragment == null) {
            galleryFragment = GalleryFragment().apply {
                // The gallery is configured before it is attached to the layout.
                setGroup(group)
                setIsViewSingle(true)
                setIsFromChatInfo(false)
            }
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flGallery, galleryFragment!!)
                commit()
            }
        }
        val isMute = group.isMute
        MainScope().launch {
            checkNotification(isMute)
        }
    }


    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    /**
     * repeatOnLifecycle cancels both collectors when the dialog drops below STARTED and relaunches
     * them on the next start.
     */
    override fun initData() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    callEvent()
                }
                launch {
                    mainSdkViewModel.userStatus.events.collect { it ->
                        binding.apply {
                            // Only an event entry with the same id as the displayed user is used.
                            // Finding one also clears the stranger label.
                            val user = it.find { it.id == item?.neUser?.id }
                            user?.let {
                                binding.setStrangerText("")
                                neUser = user
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupTheme() {
       binding.apply {
           themeHelperImpl.setThemeColorForViews(
               ivStartChat,
               imgVoiceCall,
               imgVideoCall,
               ivCreateGroupOrAddMember,
               ivShareContactOrGroup,
               ivStartSecretChatOrNormal,
               ivNotification,
               tvName,
               toolbar.buttonLeft,
               txtTimeAgo,
               ivCreateQrCode,
               tvAddContact,
               ivChangeBackground,
               ivSearchMessage,
           )
       }
    }

    /**
     * neUser and neGroup must be assigned from the arguments first, because every later step and
     * click handler reads them.
     */
    override fun initViews() {
        binding.viewContainer.setBackgroundColor(Color.TRANSPARENT)
        neUser = args.neUser
        neGroup = args.neGroup
        binding.item = NeChatInfo(neUser, neGroup)

        neUser.id?.let { userId ->
            MainScope().launch {
                // The registered-contact list value is cast to a list of users so the member's id
                // can be looked up among added friends.
                ContactUtils.hasAddedFriend(
                    userId,
                    mainSdkViewModel.listRegisteredContact.value() as List<NeUser>
                ).let { hasAddFriend ->
                    if (hasAddFriend) {
                        binding.groupOneByOne.visibility = View.VISIBLE
                        binding.ivCreateGroupOrAddMember.setImageResource(R.drawable.ic_create_group_info)
                        binding.tvCreateGroupOrAddMember.text =
                            StringUtils.getString(R.string.message_create_group)
                        binding.tvShareContactOrGroup.text =
                            StringUtils.getString(R.string.message_share_contact)
                        binding.setStrangerText("")
                    } else {
                        // For someone not added as a friend, the right toolbar action is hidden
                        // and the unknown-user label is shown.
                        binding.toolbar.hideActionRight()
                        binding.setStrangerText(getString(R.string.unknown_user))
                        binding.groupUnknownFriend.visibility = View.VISIBLE
                    }
                }
            }
            // Without a group in the arguments, the block state is checked only after the lookup
            // returns. On failure the call and leave/block rows are hidden.
            if (neGroup == null) {
                viewModel.getGroupOneToOneByUserId(userId, object : CallbackResult<NeGroup> {
                    override fun callBackSuccess(result: NeGroup) {
                        neGroup = result
                        MainScope().launch {
                            updateUi(result)
                            checkBlockUser(result)
                        }
                    }

                    override fun callBackError(error: String?) {
                        MainScope().launch {
                            binding.flowCall.visibility = View.GONE
                            binding.tvLeaveOrBlock.visibility = View.GONE
                        }
                    }
                })
            } else {
                updateUi(neGroup!!)
            }

        }

        // Applies only to a group that came from the arguments; a fetched group is checked in the
        // lookup callback.
        neGroup?.run { checkBlockUser(this) }
        // For a secret chat, this swaps the button's text and icon so it offers a normal chat,
        // matching onSecretChatClick.
        if (neGroup != null && neGroup?.isSecretChat == true) {
            binding.tvStartSecretChatOrNormal.text =
                StringUtils.getString(R.string.text_message_start_normal_message)
            binding.ivStartSecretChatOrNormal.setImageResource(R.drawable.ic_chat_blue)
        }

        // The mute toggle is offered only when the view model reports an existing conversation
        // with this user.
        binding.flowNotification.visibility =
            when (viewModel.userHasConversation(neUser)) {
                true -> View.VISIBLE
                else -> View.GONE
            }

        mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
        binding.toolbar.setOnLeftClickListener {
            dismiss()
        }
        binding.imgAvatar.clickDebounce {
            // The avatar preview gets an empty avatar when the user has none.
            viewModel.displayImage(neUser.avatar ?: "")
        }

        binding.ivStartChat.clickDebounce {
            startOneByOneChatFromUser()
        }

        binding.flowChangeBackground.clickDebounce {
            dismissAndSendResult()
        }

        binding.imgVideoCall.clickDebounce {
            checkCallEnable()
        }

        binding.imgVoiceCall.clickDebounce {
            checkCallDisable()
        }

        binding.tvAddContact.clickDebounce {
            showAddMember()
        }

        binding.tvLeaveOrBlock.clickDebounce {
            onBlockOrUnblockClick()
        }

        binding.flowStartSecretChatOrNormal.clickDebounce {
            onSecretChatClick()
        }
        // Opens the edit screen with the user and group that were bound to the layout in
        // initViews.
        binding.toolbar.setOnRightClickListener {
            binding.getItem()?.let {
                viewModel.goToEditGroupOrPartnerInfo(it)
            }
        }
        binding.flowNotification.clickDebounce {
            groupActionNotificationClick()
        }
        binding.flowCreateGroupOrAddMember.clickDebounce {
            openCreateGroupDialog()
        }
    }

    companion object {
        // Entry points of the shared click listeners (PrimaryActionClickListener, SecondaryActionClickListener) for
        // a member dialog: the main action opens the chat with the member, the other one closes.
        fun handleMemberInfoClick(dialog: MemberInfoDialog) = dialog.startOneByOneChatFromUser()

        fun handleMemberInfoOtherClick(dialog: MemberInfoDialog) = dialog.dismiss()
    }
}

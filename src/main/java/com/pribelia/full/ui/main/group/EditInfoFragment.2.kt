/*
 * Lets the user edit a chat's details: the name, the avatar, a description for type 4 groups, the
 * group's deep link, role-gated group actions, and blocking a user. initViews reads the navigation
 * args, picks the group, asks for its deep link, starts collecting avatar picks and link events,
 * and works out the owner and admin flags. initData wires the toolbar, back handling and click
 * listeners, then shows or hides rows by group type and role. Text watchers and the avatar
 * collector turn the toolbar's save action on or off, and onRightClick sends the edits through
 * GroupViewModel. The fields hasChangedAvatar, avatarFile, tokenDeepLink, isOwner and isAdmin are
 * shared between these steps.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.util.CallbackResult
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavController
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseCoreCallCameraBottomDialog
import com.pribelia.full.databinding.FragmentEditGroupInfoBinding
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.sdk.NetAloSDK
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * Hilt-injected fragment that binds FragmentEditGroupInfoBinding to GroupViewModel. The
 * activity-scoped MainSdkViewModel carries deep-link, group-update and block calls that outlive
 * this screen.
 */
@AndroidEntryPoint
class EditInfoFragment :
    Hilt_EditInfoFragment<FragmentEditGroupInfoBinding, GroupViewModel>(
        R.layout.fragment_edit_group_info,
        GroupViewModel::class.java
    ) {
    val args: EditInfoFragmentArgs by navArgs()
    val mainSdkViewModel: MainSdkViewModel by activityViewModels()
    /**
     * Set to true only by the image collector in initViews, and nothing in this class resets it.
     * Both text watchers and onRightClick read it, so a new avatar keeps the save action on even
     * when the text matches the original.
     */
    private var hasChangedAvatar = false
    private var avatarFile: Uri? = null
    /**
     * Non-null only while a non-empty link is shown. onDisableDeepLink uses it to choose between
     * disabling the link and creating one.
     */
    var tokenDeepLink: String? = null
    var neGroup: NeGroup? = null
    /**
     * Both role flags are only ever assigned by updateGroupInfo. initData reads them, so they
     * affect the layout only if updateGroupInfo has run before it.
     */
    private var isOwner = false
    private var isAdmin = false
    /**
     * Used only as the second number in the description counter text.
     */
    private val MAX_LENGTH_DESCRIPTION = 150

    /**
     * Assigned in initViews from the nav args. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var neChatInfo: NeChatInfo

    @Inject
    lateinit var navigationDispatcher: Dispatcher<(NavController) -> Unit>

    /**
     * Builds a logo bitmap for the confirm dialog from the avatar's drawable at its intrinsic
     * size. Any failure during conversion, such as a null drawable or a non-positive intrinsic
     * size, is caught and the dialog opens without a logo.
     */
    private fun onDeleteChannelClick(view: View) {
        binding.imgAvatar.invalidate()
        val bitmap = try {
            val drawable = binding.imgAvatar.drawable
            drawable.toBitmap(
                width = drawable.intrinsicWidth,
                height = drawable.intrinsicHeight,
            ).let {
                // The size check is on the clicked view passed in, not on the avatar image, so a
                // laid-out button always keeps the bitmap.
                if (view.width > 0 && view.height > 0) {
                    it
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // With no group loaded, no dialog is shown. Confirming hands the group to
        // viewModel.deleteChannel.
        neGroup?.let { group ->
            DialogUtil.show(
                context = requireContext(),
                messageText = StringUtils.getString(R.string.popup_delete_channel),
                okRes = R.string.delete_channel,
                cancelRes = R.string.str_cancel,
                titleText = StringUtils.getString(R.string.delete_channel),
                onOkClick = {
                    viewModel.deleteChannel(group)
                },
                themeHelper = themeHelperImpl,
                logoBitmap = bitmap
            )
        }
    }

    /**
     * Looks the group up again from the database by id rather than using the in-memory neGroup, so
     * the admin list reflects stored data. If the lookup yields null, nothing opens.
     */
    private fun onShowAdminList() {
        neGroup?.id?.let { id ->
            viewModel.getGroupFromDB(id)?.let {
                viewModel.showAdminList(it)
            }
        }
    }

    private fun onCopyDeepLink() {
        Logger.d("___DeepLink = ")
        // Copies only a non-blank shown URL, passing the group type along. Otherwise it tells the
        // user to create a link first.
        if (!binding.tvDeepLinkUrl.text.isNullOrBlank()) {
            AppUtils.copyTextToClipboard(
                requireContext(),
                neGroup?.type, binding.tvDeepLinkUrl.text.toString()
            )
        } else {
            DialogUtil.show(
                context = requireContext(),
                messageText = StringUtils.getString(R.string.deep_link_create_first),
                okRes = R.string.popup_confirm_deep_link_ok,
                titleText = StringUtils.getString(R.string.deep_link_notice_title),
                themeHelper = themeHelperImpl
            )
        }
    }

    /**
     * Does the same as the back-press callback registered in initData, so the two must be kept in
     * step. The group is pushed to the activity view model so other screens see the edits.
     */
    private fun onLeftClick() {
        viewModel.onBack()
        neGroup?.let {
            mainSdkViewModel.updateGroup(it)
        }
    }

    /**
     * For groups it saves the name, description and optionally the avatar. For one-to-one chats it
     * saves the typed name as a contact name once contact permission is granted.
     */
    private fun onRightClick() {
        if (neChatInfo.isGroup) {
            //Submit name of group chat
            neGroup?.let { group ->
                val newName: String? = binding.txtName.text?.let {
                    // An empty name is sent as null, not as an empty string.
                    if (it.isNotEmpty()) {
                        it.toString()
                    } else {
                        null
                    }
                }
                val description: String = binding.edtDescription.text.toString().let {
                    // An empty description is sent as a single space, so it never reaches the view
                    // model as empty.
                    if (it.isEmpty()) {
                        " "
                    } else {
                        it
                    }
                }

                // The avatar path needs both the flag and the Uri. The collector sets them
                // together, so a flag without a file does nothing.
                if (hasChangedAvatar) {
                    avatarFile?.let { file ->
                        binding.ivChangeAvatar.isVisible = false
                        // The camera icon is swapped for the progress bar during upload, and the
                        // completion callback swaps them back. This path does not disable the save
                        // action; the name-only path below does.
                        binding.prgUploadAva.isVisible = true
                        viewModel.updateAvatarAndNameForGroup(
                            file, group,
                            newName, description, binding.prgUploadAva
                        ) {
                            binding.prgUploadAva.visibility = View.GONE
                            binding.ivChangeAvatar.visibility = View.VISIBLE
                        }
                    }
                } else {
                    viewModel.updateNameForGroup(
                        group, newName, description
                    ) {
                        binding.toolbarInfo.setEnableActionRight(false)
                    }
                }
            }
        } else {
            // The second lambda is empty, so a denied permission drops the save silently. A chat
            // with no user sends an empty phone number.
            checkPermissionContact({
                val newName = binding.txtName.text.toString()
                viewModel.updateSingleContact(
                    listOf(ContactInfo(neChatInfo.neUser?.phone.orEmpty(), newName)), neChatInfo.neUser?.id,
                    UpdateContactCallback(this, newName), requireContext()
                )
            }, {})
        }
    }

    private fun onChangeLeader() {
        neGroup?.let { group ->
            viewModel.showChangeLeaderDialog(group)
        }
    }

    /**
     * Toggles the link. With a token it asks to disable that token; otherwise it creates a link
     * for the group id parsed as a Long, and a non-numeric or missing id does nothing. Results
     * arrive through the collectors in syncEvent.
     */
    private fun onDisableDeepLink() {
        tokenDeepLink?.run {
            mainSdkViewModel.disableDeepLink(this)
        } ?: neGroup?.id?.toLongOrNull()?.run {
            mainSdkViewModel.createDeepLink(this, null)
        }
    }

    /**
     * Keeps the delete row and its divider visible or hidden together.
     */
    private fun hideDeleteContactUI(hide: Boolean) {
        if (hide) {
            binding.tvDeleteContact.visibility = View.GONE
            binding.viewDelete.visibility = View.GONE
        } else {
            binding.tvDeleteContact.visibility = View.VISIBLE
            binding.viewDelete.visibility = View.VISIBLE
        }
    }

    /**
     * The owner check comes first, so an owner gets the owner layout even if also listed as admin.
     * Only the owner branch shows the move-member row. The block list is hidden in every branch.
     */
    private fun showUIForOwnerOrAdministrator() {
        if (isOwner) {
            binding.tvChangeOwner.text = getString(R.string.choose_owner)
            binding.tvChangeOwner.isVisible = true
            binding.tvListGroupAdmin.isVisible = true
            binding.tvMoveMember.isVisible = true
            binding.tvBlockList.isGone = true
        } else if (isAdmin) {
            binding.tvListGroupAdmin.isVisible = true
            binding.tvChangeOwner.isGone = true
            binding.tvBlockList.isGone = true
        } else {
            binding.tvChangeOwner.isGone = true
            binding.tvListGroupAdmin.isGone = true
            binding.tvBlockList.isGone = true
        }
    }

    /**
     * The owner is matched against preferencesHelperImpl.getUserId, but admins are matched against
     * mainSdkViewModel.getUserId. isAdmin is only assigned when the admin list is non-empty, and
     * never for an owner.
     */
    fun updateGroupInfo() {
        neGroup?.let {
            if (it.owner != null && it.owner?.id == preferencesHelperImpl.getUserId) {
                isOwner = true
            } else {
                if (it.administrators != null && it.administrators!!.isNotEmpty()) {
                    it.administrators?.let { admins ->
                        val hasId: Boolean = admins.any { admin ->
                            admin.id == mainSdkViewModel.getUserId
                        }
                        isAdmin = hasId
                    }
                }
            }
        }
    }

    /**
     * Registers all listeners and applies the type- and role-dependent layout. The layout uses
     * isOwner, so the role flags should already be set.
     */
    override fun initData() {
        binding.toolbarInfo.setOnLeftClickListener {
            onLeftClick()
        }
        // Tied to this fragment's lifecycle, so the back override is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBack()
            neGroup?.let {
                mainSdkViewModel.updateGroup(it)
            }
        }
        binding.toolbarInfo.setOnRightClickListener {
            onRightClick()
        }
        // Name length filter
        binding.txtName.filters += (InputFilter.LengthFilter(302))
        neGroup?.run {
            // Type 4 shows the channel-name title, the description box with its counter, and the
            // delete-channel row only for owners. Type 2 shows the group title and role rows. Any
            // other type shows the plain name title and the delete-contact row.
            when (type) {
                4 -> {
                    hideDeleteContactUI(true)
                    binding.tvTextTitle.text = getString(R.string.text_channel_name)
                    binding.tvListGroupAdmin.isGone = true
                    binding.tvBlockList.isGone = true
                    binding.llDescription.isGone = false
                    // The description is set here, before its watcher is attached below. Filling
                    // it in therefore does not enable the save action.
                    if (description?.trim()?.toString().isNullOrBlank()) {
                        binding.edtDescription.setHint(R.string.str_description)
                    } else {
                        binding.edtDescription.setText(description)
                    }
                    // The initial count uses the trimmed length, while the watcher counts the raw
                    // text. For example, "abc " first shows 3, then 4 after any edit.
                    val countDesString = String.format(
                        requireContext().resources.getString(R.string.str_block_user_count),
                        description?.trim()?.toString()?.length ?: 0,
                        MAX_LENGTH_DESCRIPTION
                    )
                    binding.tvDescriptionCount.text = countDesString
                    binding.tvDeleteChannel.visibility = if (isOwner) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.editGroupViewBreakLine4.visibility = if (isOwner) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    showUIForOwnerOrAdministrator()
                }
                2 -> {
                    binding.tvTextTitle.text = getString(R.string.group_name)
                    hideDeleteContactUI(true)
                    showUIForOwnerOrAdministrator()
                    binding.llDescription.isGone = true
                }
                else -> {
                    binding.tvTextTitle.text = getString(R.string.auth_text_name)
                    hideDeleteContactUI(false)
                    binding.tvListGroupAdmin.isGone = true
                    binding.llDescription.isGone = true
                    binding.tvBlockList.isGone = true
                }
            }
        } ?: kotlin.run {
            binding.tvTextTitle.text = getString(R.string.auth_text_name)
            binding.llDescription.isGone = true
            binding.ctlGroupAction.isGone = true
        }

        binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The action is on whenever the text differs from the stored description. For example,
            // with "Hi" stored, typing "Hi!" enables it and going back to "Hi" disables it unless
            // the avatar changed. With no group, any text differs from null.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.tvDescriptionCount.text = String.format(
                        requireContext().resources.getString(R.string.str_block_user_count),
                        it.length,
                        MAX_LENGTH_DESCRIPTION
                    )
                    //check change des
                    if (s.toString() != neGroup?.description) {
                        binding.toolbarInfo.setEnableActionRight(true)
                        binding.toolbarInfo.setColorTextRight(
                            getThemeColor(
                                themeHelperImpl.getMainColor()
                            )
                        )
                    } else {
                        if (hasChangedAvatar) {
                            binding.toolbarInfo.setEnableActionRight(true)
                            binding.toolbarInfo.setColorTextRight(
                                getThemeColor(
                                    themeHelperImpl.getMainColor()
                                )
                            )
                        } else {
                            binding.toolbarInfo.setEnableActionRight(false)
                            binding.toolbarInfo.setColorTextRight(
                                getThemeColor(
                                    R.color.color_grey_959595
                                )
                            )
                        }
                    }
                }
            }

        })
        binding.txtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // There are three cases, checked in order. Blank text or text equal to the current
            // display name leaves the action on only if the avatar changed. Any other text enables
            // it. Only the blank case hides the clear icon and only the last case shows it.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    try {
                        when {
                            s.toString().trim().length == 0 -> {
                                binding.toolbarInfo.setEnableActionRight(hasChangedAvatar)
                                binding.toolbarInfo.setColorTextRight(
                                    if (hasChangedAvatar) {
                                        getThemeColor(
                                            themeHelperImpl.getMainColor()
                                        )
                                    } else {
                                        getThemeColor(
                                            R.color.color_grey_959595
                                        )
                                    }
                                )
                                binding.imgClearName.visibility = View.GONE
                            }
                            s.toString().trim() == neChatInfo.getDisplayName -> {
                                binding.toolbarInfo.setEnableActionRight(hasChangedAvatar)
                                binding.toolbarInfo.setColorTextRight(
                                    if (hasChangedAvatar) {
                                        getThemeColor(
                                            themeHelperImpl.getMainColor()
                                        )
                                    } else {
                                        getThemeColor(
                                            R.color.color_grey_959595
                                        )
                                    }
                                )
                            }
                            s.isNotEmpty() -> {
                                binding.toolbarInfo.setEnableActionRight(true)
                                binding.toolbarInfo.setColorTextRight(
                                    getThemeColor(
                                        themeHelperImpl.getMainColor()
                                    )
                                )
                                binding.imgClearName.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }

        })
        binding.imgClearName.clickDebounce {
            // Setting empty text fires the name watcher's blank branch, which hides this button
            // and re-evaluates the save action.
            binding.txtName.setText("")
        }
        binding.imgAvatar.clickDebounce {
            // Opens the picker. Chosen images arrive through captureImage.events, collected in
            // initViews.
            requestOpenCamera()
        }
        binding.tvChangeOwner.clickDebounce {
            onChangeLeader()
        }
        binding.tvDeleteChannel.clickDebounce {
            onDeleteChannelClick(it)
        }

        // Edit Deep Link
        binding.tvDisableDeepLink.clickDebounce {
            onDisableDeepLink()
        }
        binding.tvCopyDeepLink.clickDebounce {
            onCopyDeepLink()
        }

        binding.tvListGroupAdmin.clickDebounce {
            onShowAdminList()
        }

        binding.tvMoveMember.clickDebounce {
            neGroup?.let { group ->
                viewModel.openMoveMemberDialog(group)
            }
        }

    }

    /**
     * All three collectors run in the view lifecycle scope, so they stop when the view is
     * destroyed.
     */
    private fun syncEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Results of the fetch started in initViews are shown as they are. A null or empty
            // result therefore resets the toggle to create.
            mainSdkViewModel.getDeepLink.events.collect { showDeepLink(it) }
        }
        // A link the toggle created (an empty one is a failure), and a link it turned off.
        viewLifecycleOwner.lifecycleScope.launch {
            mainSdkViewModel.createDeepLink.events.collect { if (!it.isNullOrBlank()) showDeepLink(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mainSdkViewModel.disableDeepLink.events.collect { if (it) showDeepLink(null) }
        }
    }

    /**
     * Each deep link replaces the token and URL. A null or empty link (the failure value) clears
     * both and switches the button back to create. The section is shown for a group or channel.
     */
    private fun showDeepLink(deepLink: String?) {
        // The section's visibility follows neChatInfo.isGroup each time a link arrives, not only
        // once.
        binding.setIsShowDeepLink(neChatInfo.isGroup)
        // The token is the part after the last slash of the link.
        tokenDeepLink = deepLink?.takeIf { it.isNotEmpty() }?.let { it.substring(it.lastIndexOf("/") + 1, it.length) }
        binding.tvDeepLinkUrl.text = deepLink
        binding.tvDisableDeepLink.text = if (tokenDeepLink != null) {
            getString(R.string.deep_link_disable_link)
        } else {
            getString(R.string.deep_link_create_link)
        }
    }

    /**
     * The save action starts off and grey; only the watchers and the avatar collector turn it on.
     */
    override fun initViews() {
        neChatInfo = args.neChatInfo
        binding.setItem(neChatInfo)
        binding.ivChangeAvatar.setImageResource(R.drawable.ic_icon_camera_avatar_group)
        binding.toolbarInfo.setEnableActionRight(false)
        binding.toolbarInfo.setColorTextRight(getThemeColor(R.color.color_grey_959595))
        // A group passed directly in the args takes priority over the one attached to the chat
        // info.
        neGroup = if (args.neGroup != null) {
            args.neGroup
        } else {
            neChatInfo.neGroup
        }
        neGroup?.let {
            // A link is requested only for a numeric group id. The reply is handled by the
            // getDeepLink collector in syncEvent.
            it.id?.toLongOrNull()?.let { id ->
                mainSdkViewModel.getDeepLink(id, true, null)
            }
        }

        // This sets the toggle label from whatever token is held before any link reply arrives.
        // syncEvent's collectors overwrite it later.
        tokenDeepLink?.let {
            binding.tvDisableDeepLink.text = getString(R.string.deep_link_disable_link)
        } ?: kotlin.run {
            binding.tvDisableDeepLink.text = getString(R.string.deep_link_create_link)
        }

        // Picked or captured avatar images
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collects on the IO dispatcher and switches to Main for view changes. Events that are
            // not a Uri are ignored.
            captureImage.events.collect { event ->
                if (event is Uri) {
                    avatarFile = event
                    hasChangedAvatar = true
                    withContext(Dispatchers.Main) {
                        binding.ivChangeAvatar.isGone = true
                        binding.imgAvatar.setImageURI(event)
                        binding.toolbarInfo.setEnableActionRight(true)
                        binding.toolbarInfo.setColorTextRight(
                            getThemeColor(themeHelperImpl.getMainColor())
                        )
                    }
                }
            }
        }

        // Resolve the current user's owner/admin role in the group
        updateGroupInfo()

        syncEvent()
        binding.tvDeleteContact.clickDebounce {
            // The emptiness check looks at the user's display name, but the text shown comes from
            // the chat info's display name.
            val name = if (neChatInfo.neUser?.getDisplayName?.isEmpty() == true) {
                " "
            } else {
                neChatInfo.getDisplayName
            }
            DialogUtil.show(
                context = requireContext(),
                messageText = StringUtils.getString(
                    R.string.block_user,
                    " $name vào danh sách chặn"
                ),
                okRes = R.string.dialog_confirm_OK,
                cancelRes = R.string.dialog_confirm_cancel,
                titleText = StringUtils.getString(R.string.str_block_user),
                onOkClick = {
                    neChatInfo.neUser?.id?.let { uId ->
                        neGroup?.let { group ->
                            mainSdkViewModel.blockUser(group, uId, object : CallbackResult<NeGroup> {
                                override fun callBackSuccess(result: NeGroup) {
                                    showSnackBar(R.string.block_user_success)
                                }

                                override fun callBackError(error: String?) {
                                    // The server's error text is preferred, with the generic
                                    // failure string as a fallback.
                                    showSnackBar(error ?: getString(R.string.block_user_unsuccess))
                                }
                            })
                        }
                    }
                },
                themeHelper = themeHelperImpl
            )
        }
    }

    override fun setLayoutHeight(): Int {
        return 4
    }

    override fun setViewModel(): Int {
        // Returns the data-binding variable id under which the view model is bound.
        return BR.viewModel
    }

    /**
     * The SDK flag is true only while this screen is resumed; onPause clears it and onResume sets
     * it.
     */
    override fun onPause() {
        super.onPause()
        NetAloSDK.isInChatInfo = false
    }

    override fun onResume() {
        super.onResume()
        NetAloSDK.isInChatInfo = true
    }

    /**
     * Applies the theme colour to the back button, the name field, the link text and the
     * description field.
     */
    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(
            binding.toolbarInfo.buttonLeft,
            binding.txtName,
            binding.tvDeepLinkUrl,
            binding.edtDescription
        )
    }
}

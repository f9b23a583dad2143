/*
 * Edits a group's display name and avatar, and manages a shareable deep link for the group's room.
 * initData fills the name field and avatar from neGroup, builds the name checks that the text
 * listener runs, and asks the shared MainSdkViewModel for the link when isLink holds. initViews,
 * initObserver and initToolbar wire clicks, focus and the Done action, while syncEvent collects
 * view-model events that set avatarFile, the link texts and tokenDeepLink. Done saves the name
 * through updateSingleContact, also renaming a matching contact in the device's contacts provider,
 * then uploads any picked avatar; or it uploads only the avatar. hasChangedGroupName and
 * hasChangedAvatar decide whether back asks before leaving.
 */
package com.pribelia.full.ui.main.group

import android.content.ContentProviderOperation
import android.net.Uri
import android.provider.ContactsContract
import android.text.InputType
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.base.chat.imageloader.loadAvatar
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentEditGroupInfoBinding
import com.pribelia.lite.entity.ui.contact.ContactInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Binds the edit-group layout to GroupViewModel, with NeGroup as the edited entity in
 * InfoBaseFragment.
 */
class EditInfoFragment : InfoBaseFragment<FragmentEditGroupInfoBinding, GroupViewModel, NeGroup>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_group_info
    }

    override fun getSubClass(): Class<GroupViewModel> {
        return GroupViewModel::class.java
    }

    override val title: String
        get() = getString(R.string.edit_group_navigation_title)

    /**
     * Set true when the name field loses focus while empty; while true, the text listener recolors
     * Done as the text empties or refills, and clears the error once text returns.
     */
    private var isTitleRequired = false
    /**
     * Empty until initData replaces it; each condition reads binding.txtName through a lambda, so
     * it checks the text at the time of the check, not at build time.
     */
    private var nameConditions = mutableListOf<Condition>()
    /**
     * The add-device handler in initViews navigates only when this is non-empty, while the one in
     * initObserver passes it as it stands.
     */
    private var deviceAdd = ""
    /**
     * Set true once a media URI arrives in syncEvent; it then blocks the avatar preview and makes
     * back ask for confirmation.
     */
    private var hasChangedAvatar = false

    /**
     * The picked image not yet uploaded; it is set back to null inside each setUserAvatar
     * callback, and whether it is null picks the Done branch.
     */
    private var avatarFile: Uri? = null

    /**
     * activityViewModels scopes this to the host activity, so deep-link state and its events are
     * shared with other fragments of that activity.
     */
    private val mainSdkViewModel by activityViewModels<MainSdkViewModel>()

    /**
     * Holds the part of the current link after its last "/", and is null after the link is
     * disabled.
     */
    private var tokenDeepLink: String? = null

    override fun initData() {
        initContactName()

        // Checked in list order: the empty check first, then the special-character check, each
        // carrying its own error text.
        nameConditions = mutableListOf(
            NotEmpty(
                textToValidate = {
                    binding.txtName.text.toString()
                },
                errorMessage = getString(R.string.name_is_required)
            ),
            SpecificCharactersCheckCondition(
                textToValidate = {
                    binding.txtName.text.toString()
                },
                errorMessage = getString(R.string.special_characters_not_allowed)
            )
        )

        // Requests both the current link and the link URL for the group's room; the results come
        // back through the getDeepLink collector in syncEvent.
        if (isLink) {
            mainSdkViewModel.getDeepLink()
            mainSdkViewModel.getDeepLinkUrl(neGroup?.roomId.asString())
        }
    }

    override fun initViews() {
        binding.txtName.doAfterTextDidChange { text ->
            if (isTitleRequired) {
                if (text?.isEmpty() == true) {
                    binding.toolbarInfo.setColorEnableRight(getLightColor(getColorNotEdtName()))
                } else {
                    binding.toolbarInfo.setColorEnableRight(getThemeColor(mainColor))
                    binding.groupContainerText12.setTextError("")
                }
            }
            // Any edit marks the name as changed, even typing the original name back, so back will
            // then ask for confirmation.
            hasChangedGroupName = true
            // The conditions are checked only for non-empty text; clearing the field disables
            // the Done action.
            if (text?.isNotEmpty() == true) {
                // Hands the checks and the Done button to the view model together so it can set
                // the button from the current text.
                viewModel.checkConditionsDisableAction(
                    nameConditions,
                    binding.toolbarInfo.getRightButton()
                )
            } else {
                binding.toolbarInfo.setEnableActionRight(false)
            }
        }

        binding.btnTakePhoto.setOnSingleClick {
            viewModel.openCaptureImage()
        }

        binding.btnPickPhoto.setOnSingleClick {
            viewModel.openChooseMediaFragment(false)
        }

        // Runs for the whole lifecycleScope rather than only while STARTED like the collectors in
        // syncEvent; each captured result is passed as a string to the confirm screen.
        lifecycleScope.launch {
            viewModel.createImage.events.collect { result ->
                viewModel.openConfirmImageCapture(result.toString())
            }
        }

        showMoveMembers()

        binding.layoutAddDevice.setOnSingleClick {
            if (deviceAdd.isNotEmpty()) {
                navController.navigateSafe(
                    EditInfoFragmentDirections.actionOpenKnownDeviceFragment(deviceAdd)
                )
            }
        }

        binding.tvDisableDeepLink.setOnSingleClick {
            if (binding.isShowDeepLink == false) {
                mainSdkViewModel.createDeepLink()
            } else {
                mainSdkViewModel.disableDeepLink()
            }
        }
    }

    /**
     * The remove-photo button opens the move-member dialog for the current group and does nothing
     * while neGroup is null.
     */
    private fun showMoveMembers() {
        binding.btnRemovePhoto.setOnSingleClick {
            neGroup?.let { group ->
                viewModel.openMoveMemberDialog(group)
            }
        }
    }

    /**
     * With an unsaved name or avatar, only the dialog's right button leaves; the left button runs
     * an empty handler and the fragment stays.
     */
    override fun onBackPressed() {
        if (hasChangedGroupName || hasChangedAvatar) {
            binding.root.showConfirmDialog(
                title = getString(R.string.warning),
                message = getString(R.string.confirm_cancel_edit_group_info_title),
                imageResource = R.drawable.ic_dialog_delete,
                leftButtonText = getString(R.string.cancel),
                rightButtonText = getString(R.string.no),
                onClickLeftButton = {},
                onClickRightButton = {
                    super.onBackPressed()
                }
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Moves the cursor to the end of the name and draws the avatar from the display name and the
     * base class's avatar value.
     */
    private fun initContactName() {
        val contactName = neGroup?.displayName.asString()
        binding.txtName.setText(contactName)
        binding.txtName.setSelection(contactName.length)
        binding.toolbarInfo.setTitle(contactName)
        binding.imgAvatar.loadAvatar(
            contactName = contactName,
            avatar = avatar
        )
    }

    /**
     * Sets the toolbar to a Done-text right action whose click saves, and routes the left button
     * through onBackPressed so the unsaved-change dialog applies.
     */
    override fun initToolbar() {
        binding.toolbarInfo.setTitle(neGroup?.displayName ?: "")
        binding.toolbarInfo.setTitleChange(getString(R.string.edit_group_navigation_title))
        binding.toolbarInfo.setTypeResText(BaseRightAction.Done)
        binding.toolbarInfo.clickLeft {
            onBackPressed()
        }
        binding.toolbarInfo.clickRight {
            // The flag is read and then cleared before any work, so a later tap after only picking
            // an avatar takes the avatar-only branch. Example: name edited and avatar picked gives
            // nameChanged true, so the name is saved and then the avatar uploaded.
            val nameChanged = hasChangedGroupName
            hasChangedGroupName = false
            // With no picked avatar or an edited name, Done saves the name and then uploads any
            // picked avatar; otherwise it uploads only the avatar.
            if (avatarFile == null || nameChanged) {
                // A null number becomes "" for ContactInfo and the Phone query, while the lookup
                // below encodes the raw value.
                val phoneNumber = neChatInfo.phoneNumber ?: ""
                val name = binding.txtName.text.toString()
                val listContact = mutableListOf(ContactInfo(phoneNumber, name))

                // Rename the contact saved on the device too, when the number exists there
                val lookupCursor = requireContext().contentResolver.query(
                    Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(neChatInfo.phoneNumber)
                    ),
                    arrayOf("_id", "number", "display_name"),
                    null,
                    null,
                    null
                )
                // Only whether the lookup cursor has a first row matters; the cursor is closed on
                // both paths.
                val contactExists = if (lookupCursor != null && lookupCursor.moveToFirst()) {
                    lookupCursor.close()
                    true
                } else {
                    lookupCursor?.close()
                    false
                }
                if (contactExists) {
                    // Matches Phone rows whose data1 equals the number exactly, unlike
                    // PhoneLookup's number matching, so a number stored in another format can give
                    // no row here and skip the rename.
                    val phoneCursor = requireContext().contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf("contact_id", "data1", "raw_contact_id"),
                        "data1=?",
                        arrayOf(phoneNumber),
                        null
                    )
                    var rawContactId: String? = null
                    // When several rows share the number, only the first row's contact and raw
                    // contact ids are used.
                    val contactId: String? = if (phoneCursor != null && phoneCursor.count != 0) {
                        phoneCursor.moveToFirst()
                        val id = phoneCursor.getString(phoneCursor.getColumnIndex("contact_id"))
                        rawContactId = phoneCursor.getString(phoneCursor.getColumnIndex("raw_contact_id"))
                        phoneCursor.close()
                        id
                    } else {
                        phoneCursor?.close()
                        null
                    }
                    if (contactId != null) {
                        // In the StructuredName row, data2 is the given name, data3 the family
                        // name, data5 the middle name and data6 the suffix; the update puts the
                        // whole new name in data2 and blanks the others.
                        val operations = ArrayList<ContentProviderOperation>()
                        operations.add(
                            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(
                                    "contact_id = ? AND mimetype = ?",
                                    arrayOf(contactId, "vnd.android.cursor.item/name")
                                )
                                .withValue("data2", name)
                                .withValue("data5", "")
                                .withValue("data3", "")
                                .withValue("data6", "")
                                .build()
                        )
                        // The raw_contact_id from the phone query is used both in this delete
                        // and in the insert after it.
                        operations.add(
                            ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                                .withSelection(
                                    "raw_contact_id = ? AND mimetype = ? ",
                                    arrayOf(rawContactId, "vnd.android.cursor.item/name")
                                )
                                .build()
                        )
                        // Re-creates a name row for the raw contact holding only the given name,
                        // after the delete above removed its old name rows.
                        operations.add(
                            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValue("raw_contact_id", rawContactId)
                                .withValue("mimetype", "vnd.android.cursor.item/name")
                                .withValue("data2", name)
                                .build()
                        )
                        // The three operations go to the contacts authority as one batch; a
                        // failure is only printed, and the save still goes on to
                        // updateSingleContact.
                        try {
                            requireContext().contentResolver.applyBatch("com.android.contacts", operations)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The success callback reads avatarFile when it runs, uploads it if set, and only
                // goes back and shows the success toast after that upload's own callback.
                viewModel.updateSingleContact(
                    requireContext(),
                    listContact,
                    {
                        val pickedAvatar = avatarFile
                        if (pickedAvatar != null) {
                            viewModel.setUserAvatar(requireContext(), pickedAvatar) {
                                avatarFile = null
                                goBack()
                                binding.root.showToast(getString(R.string.edit_group_info_success_toast))
                            }
                        } else {
                            goBack()
                            binding.root.showToast(getString(R.string.edit_group_info_success_toast))
                        }
                    },
                    neChatInfo.getUserId
                )
            } else {
                // The branch condition already makes avatarFile non-null here; let reads it once
                // for the upload.
                avatarFile?.let { uri ->
                    viewModel.setUserAvatar(requireContext(), uri) {
                        avatarFile = null
                        goBack()
                        binding.root.showToast(getString(R.string.edit_group_info_success_toast))
                    }
                }
            }
        }

        // Sets Done's enabled and disabled colors for light and dark themes; the disabled light
        // color is the faded transparency color from getColorNotEdtName.
        binding.toolbarInfo.setLightColorEnableRight(getLightColor(getThemeColor(mainColor)))
        binding.toolbarInfo.setDarkColorEnableRight((getThemeColor(mainColor)))
        binding.toolbarInfo.setLightColorDisableRight(getLightColor(getColorNotEdtName()))
        binding.toolbarInfo.setDarkColorDisableRight(getThemeColor(mainColor))
    }

    override fun initObserver() {
        // Previews the stored avatar only while it exists and no new image has been picked, since
        // a picked image is not yet that avatar.
        binding.imgAvatar.avatarClick {
            if (avatar.isNotEmpty() && hasChangedAvatar.not()) {
                viewModel.openImagePreview(avatar)
            }
        }

        binding.txtName.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                binding.containerText2.isSelected = hasFocus
                if (!hasFocus) {
                    // TYPE_NULL stops keyboard input once focus leaves; focus coming back restores
                    // TYPE_CLASS_TEXT below.
                    binding.txtName.inputType = InputType.TYPE_NULL
                    // An empty name on blur shows the required error, faded in the Done color, and
                    // sets isTitleRequired so typing can clear it.
                    if (binding.txtName.getString().isEmpty()) {
                        binding.containerText2.setTextError(
                            getLightColor(getColorNotEdtName()),
                            getString(R.string.name_is_required)
                        )
                        isTitleRequired = true
                        binding.toolbarInfo.setEnableEditTextName(true)
                        binding.toolbarInfo.setColorEnableRight(getLightColor(getColorNotEdtName()))
                    } else {
                        isTitleRequired = false
                    }
                } else {
                    binding.txtName.inputType = InputType.TYPE_CLASS_TEXT
                    binding.txtName.setSelection(binding.txtName.getString().length)
                    binding.toolbarInfo.setEnableEditTextName(true)
                    binding.toolbarInfo.setColorEnableRight(getThemeColor(mainColor))
                    binding.groupContainerText12.setTextError("")
                }
            }

        // Shares the shown link as text, and ignores taps while no link is shown.
        binding.layoutDeepLinkUrl.setOnSingleClick {
            if (binding.tvDeepLinkUrl.text.isNullOrEmpty().not()) {
                requireContext().shareText(
                    binding.tvDeepLinkUrl.text.toString()
                )
            }
        }

        binding.layoutAddDevice.setOnSingleClick {
            val openKnownDeviceFragment =
                EditInfoFragmentDirections.actionOpenKnownDeviceFragment(deviceAdd)
            navController.navigateSafe(openKnownDeviceFragment)
        }
    }

    /**
     * Resolves the theme attribute blackColorTransparency with references followed, and returns
     * its data field as a color int.
     */
    private fun getColorNotEdtName(): Int {
        val valueBgBlackTransparency = with(TypedValue()) {
            requireContext().theme.resolveAttribute(
                R.attr.blackColorTransparency,
                this,
                true
            )
            data
        }
        return valueBgBlackTransparency
    }

    override fun syncEvent() {
        lifecycleScope.launch {
            // These collectors run only while the fragment is at least STARTED and restart on each
            // return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainSdkViewModel.getDeepLink.events.collect {
                        // A null value is ignored; an empty string means the room has no link, so
                        // the button offers to create one.
                        it?.let { deepLink ->
                            if (deepLink.isNotEmpty()) {
                                binding.isShowDeepLink = true
                                // The token is the last path segment of the link
                                tokenDeepLink = deepLink.substring(deepLink.lastIndexOf("/") + 1, deepLink.length)
                                binding.tvDeepLinkUrl.setText(deepLink)
                                binding.tvDisableDeepLink.setText(getString(R.string.deep_link_disable_link))
                            } else {
                                binding.isShowDeepLink = false
                                binding.tvDisableDeepLink.setText(getString(R.string.deep_link_create_link))
                            }
                        }
                    }
                }
                launch {
                    mainSdkViewModel.disableDeepLink.events.collect {
                        // Only a true result clears the link; false leaves the shown link and
                        // token unchanged.
                        if (it) {
                            binding.isShowDeepLink = false
                            binding.tvDeepLinkUrl.setText("")
                            binding.tvDisableDeepLink.setText(getString(R.string.deep_link_create_link))
                            tokenDeepLink = null
                        }
                    }
                }
                launch {
                    // A picked or captured image is only shown and stored here; the upload waits
                    // for Done, which this enables even if the name is unchanged.
                    viewModel.mediaUri.events.collect { uri ->
                        avatarFile = uri
                        binding.imgAvatar.loadAvatar(uri)
                        hasChangedAvatar = true
                        binding.toolbarInfo.setEnableActionRight(hasChangedAvatar)
                        binding.toolbarInfo.setColorTextRight(getThemeColor(themeHelperImpl.mainColor))
                    }
                }
            }
        }
        // Server errors from the shared view model are shown as toasts, with null values skipped.
        mainSdkViewModel.errorServer.observe(this@EditInfoFragment) {
            it?.showAsToast(false)
        }
    }
}

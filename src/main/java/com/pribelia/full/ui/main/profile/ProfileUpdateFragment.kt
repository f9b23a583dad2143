/*
 * Lets the user set a display name and, optionally, a new avatar, then sends the change through
 * the view model. initData fills the name field from the stored name, or from the phone number
 * when the user is new or the stored name equals the unknown-user string. A new avatar comes
 * either from a fragment result or from the captureImage event flow. Both paths set avatarFile and
 * hasChangedAvatar, which actionUpdateProfile reads to pick the avatar update or the name-only
 * update. The update result, collected while the view is STARTED, closes the activity and opens
 * the SDK for a new user, or goes back otherwise.
 */
package com.pribelia.full.ui.main.profile

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadAvatar
import com.pribelia.base.chat.type.Result
import com.pribelia.base.chat.util.setup
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentUpdateProfileBinding
import com.pribelia.full.extensions.hideKeyboard
import com.pribelia.full.ui.sdk.NetAloSDK
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileUpdateFragment :
    Hilt_ProfileUpdateFragment<FragmentUpdateProfileBinding, ProfileViewModel>(R.layout.fragment_update_profile, ProfileViewModel::class.java) {
    /**
     * Both avatar sources set this flag together with avatarFile, and actionUpdateProfile needs
     * both before it sends an avatar.
     */
    private var hasChangedAvatar = false
    private var avatarFile: Uri? = null
    /**
     * When the name field is emptied, a true value keeps the update button enabled.
     */
    private var isUploadImage = false
    override fun setViewModel(): Int = BR.viewModel

    private val args: ProfileUpdateFragmentArgs by navArgs()
    override fun initData() {
        // This is reset to false each time initData runs.
        isUploadImage = false
        // Image confirmed on the capture screen becomes the new avatar
        setFragmentResultListener("CONFIRM_CAPTURED_IMAGE") { _, result ->
            val imageUri = result.getParcelable<Uri>("data")
            // A result without a Uri is ignored, so any avatar picked earlier stays in place.
            if (imageUri != null) {
                avatarFile = imageUri
                hasChangedAvatar = true
                binding.ivProfileAvatar.loadAvatar(imageUri)
                binding.tvUpdate.isEnabled = true
            }
        }

        if (!args.isNewUser) {
            // For a user still named with the unknown-user string, the phone number is shown
            // instead. If the phone is null, the field stays empty.
            if(viewModel.getUserName == StringUtils.getString(R.string.unknown_user)){
                viewModel.getUser?.phone?.let {
                    binding.apply {
                        txtName.setText(it)
                        txtName.hint = it
                        imgClearName.visibility = View.VISIBLE
                    }
                }
            }else{
                binding.apply {
                    txtName.setText(viewModel.getUserName)
                    txtName.hint = viewModel.getUserName
                    imgClearName.visibility = View.VISIBLE
                }
            }
        } else {
            viewModel.getUser?.phone?.let {
                binding.apply {
                    txtName.setText(it)
                    txtName.hint = it
                    imgClearName.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun initViews() {
        binding.toolbarInfo.setColorTextLeft(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_text_left_toolbar
            )
        )
        // A new user gets a "skip" left action and an existing user gets "cancel". Both are
        // handled by the left click listener in syncEvent.
        if (args.isNewUser) {
            binding.toolbarInfo.setTitle(requireContext().resources.getString(R.string.update_info))
            binding.toolbarInfo.setTextLeft(requireContext().resources.getString(R.string.skip))
        } else {
            binding.toolbarInfo.setTitle(requireContext().resources.getString(R.string.profile_title))
            binding.toolbarInfo.setTextLeft(requireContext().resources.getString(R.string.common_cancel))
        }

        // The right action starts disabled. afterTextChanged shows or hides it as the name
        // changes.
        binding.toolbarInfo.setEnableActionRight(false)
    }

    override fun setupTheme() {
        themeHelperImpl.apply {
            // The `!!` throws if the toolbar has no right text view.
            setThemeColorForViews(
                binding.toolbarInfo.textRight!!,
                binding.txtName,
                binding.txtPhoneNumber,
                binding.imgPhoneLock
            )

            setThemeStateListForButtonAction(binding.tvUpdate)
        }
    }

    override fun syncEvent() = with(binding) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start again each time the view reaches STARTED and are cancelled
            // when it drops below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    captureImage.events.collect {
                        avatarFile = it
                        hasChangedAvatar = true
                        binding.ivProfileAvatar.loadAvatar(it)
                        binding.tvUpdate.isEnabled = true
                    }
                }

                launch {
                    // setup ties the button to updateAction, with the confirm-password string as
                    // its prompt. The callback receives each status along with an optional
                    // message.
                    tvUpdate.setup(
                        activity, viewModel.updateAction,
                        R.string.popup_confirm_create_password,
                    ) { status, oneTimeHandler, message ->
                        when (status) {
                            Result.SUCCESS -> {
                                if (args.isNewUser) {
                                    // The activity is finished first, and then the SDK is opened
                                    // with the fragment's context.
                                    activity?.finish()
                                    NetAloSDK.openNetAlo(requireContext())
                                } else {
                                    // Back navigation runs on MainScope after a 100 ms delay, so
                                    // it does not depend on the fragment's lifecycle scope.
                                    MainScope().launch {
                                        delay(100)
                                        viewModel.onBack()
                                    }
                                }
                            }

                            Result.FAIL -> {
                                // With no message from the server, the generic failure string is
                                // shown.
                                showSnackBar(message ?: getString(R.string.common_failure))
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
        // This mirrors the success path: an existing user hides the keyboard and goes back after
        // 100 ms, and a new user finishes and opens the SDK.
        binding.toolbarInfo.setOnLeftClickListener {
            if (!args.isNewUser) {
                hideKeyboard()
                MainScope().launch {
                    delay(100)
                    viewModel.onBack()
                }
            } else {
                activity?.finish()
                NetAloSDK.openNetAlo(requireContext())
            }
        }

        binding.toolbarInfo.setOnRightClickListener {
            actionUpdateProfile()
        }
        binding.imgClearName.clickDebounce {
            binding.txtName.text?.clear()
        }
        binding.txtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so a name made only of spaces takes the empty branch.
                val newPhoneFull = s.toString().trim()
                if (newPhoneFull.isNotEmpty()) {
                    binding.imgClearName.visibility = View.VISIBLE
                    // For example, with username "Anna", typing "Anna " trims to "Anna" and
                    // disables both update controls. This check does not look at hasChangedAvatar.
                    if (newPhoneFull == viewModel.user.value()?.username) {
                        binding.toolbarInfo.hideActionRight()
                        binding.tvUpdate.isEnabled = false
                    } else {
                        binding.toolbarInfo.showActionRight()
                        binding.tvUpdate.isEnabled = true
                    }
                } else if (newPhoneFull.isEmpty()) {
                    if (isUploadImage) {
                        binding.tvUpdate.isEnabled = true
                        binding.toolbarInfo.hideActionRight()
                    } else {
                        binding.tvUpdate.isEnabled = false
                        binding.imgClearName.visibility = View.INVISIBLE
                        binding.toolbarInfo.hideActionRight()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.layoutAvatar.clickDebounce {
            // Once the permission is granted below API 33, the media chooser opens with false as
            // its argument.
            checkPermissionStorage(
                onPermissionMediaApiBelow33Granted = {
                    viewModel.openChooseMediaFragment(false)
                },
                onPermissionMediaApi33Granted = {
                },
            )
        }

        binding.tvUpdate.clickDebounce {
            actionUpdateProfile()
        }
    }

    /**
     * Both the update button and the toolbar's right action call this. The name is sent untrimmed.
     * When an avatar is set, its Uri is first turned into a File through UriUtils.
     */
    private fun actionUpdateProfile() {
        if (hasChangedAvatar && avatarFile != null) {
            viewModel.updateProfileWithAvatar(
                UriUtils.uri2File(avatarFile),
                binding.txtName.text.toString()
            )
        } else {
            viewModel.updateProfile(binding.txtName.text.toString())
        }
    }
}

/*
 * Shows a popup with a contact's name and phone and lets the user text them an invitation.
 * onCreate copies the navigation arguments into fields, and initViews binds those fields and wires
 * the invite and back buttons. setupTheme tints two views, and initData does nothing.
 */
package com.pribelia.full.ui.main.contact

import android.os.Bundle

import androidx.navigation.fragment.navArgs

import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewInviteFriendPopupBinding
import com.pribelia.lite.util.AppUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteFriendInfoFragment :
    Hilt_InviteFriendInfoFragment<ContactViewModel, ViewInviteFriendPopupBinding>(
        R.layout.view_invite_friend_popup,
        ContactViewModel::class.java
    ) {

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int {
        return 4
    }

    private var name: String? = ""
    private var phone: String? = ""

    private val args: InviteFriendInfoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let {
            // Reading args parses the fragment's arguments through
            // InviteFriendInfoFragmentArgs.fromBundle, so both the name and phone keys must be
            // present.
            name = args.name
            phone = args.phone
        }

    }

    override fun initViews() {

        binding.name = name
        binding.phone = phone

        binding.tvInvite.text =
            getString(R.string.text_invite_friend).format(getString(R.string.app_name))

        binding.tvInvite.clickDebounce {
            // With a null phone the click does nothing and the popup stays open; otherwise it
            // sends an SMS intent and then dismisses.
            phone?.let {
                AppUtils.sendSMSIntent(it, requireContext())
                dismiss()
            }
        }

        binding.toolbar.setOnLeftClickListener {
            dismiss()
        }

    }

    companion object {
        const val TAG = "_InviteFriendInfoFragment"
    }

    override fun initData() {

    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(
            binding.textView5,
            binding.toolbar.buttonLeft,
        )
    }
}

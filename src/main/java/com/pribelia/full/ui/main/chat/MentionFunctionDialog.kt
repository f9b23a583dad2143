/*
 * Binds the mentioned user from the navigation arguments into the layout and wires three buttons,
 * each of which dismisses the sheet first. Both actions go through the shared ChatViewModel: one
 * opens a one-to-one chat, and the other shows the user as a member of the view model's current
 * group.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupMentionMoreBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sheet opened by tapping a mention in a message: send the mentioned user a message, or view the
 * user's info in the current group.
 */
@AndroidEntryPoint
class MentionFunctionDialog : Hilt_MentionFunctionDialog<PopupMentionMoreBinding, ChatViewModel>(
    R.layout.popup_mention_more,
    ChatViewModel::class.java
) {
    /**
     * neUser is required; reading args throws if it is absent or null.
     */
    private val args: MentionFunctionDialogArgs by navArgs()

    override fun initViews() {
        val neUser = args.neUser
        binding.setUser(neUser)
        binding.tvGoMessage.clickDebounce {
            dismiss()
            viewModel.startOneByOneChat(neUser, openChat = true)
        }
        binding.tvGoInfo.clickDebounce {
            dismiss()
            viewModel.showSingleMember(neUser, viewModel.neGroup)
        }
        binding.btnCancel.clickDebounce { dismiss() }
    }

    override fun initData() {
    }

    override fun setViewModel(): Int = BR.viewModel

    override fun setupTheme() {
        // Only the cancel button is tinted with the theme colour.
        themeHelperImpl.setThemeColorForViews(binding.btnCancel)
    }

    override fun setLayoutHeight(): Int = 5
}

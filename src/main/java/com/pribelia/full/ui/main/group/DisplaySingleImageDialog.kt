/*
 * Shows one image, loaded from the navigation argument with a placeholder, in a dialog closed by
 * its close icon.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewDisplayImageChatPopupBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DisplaySingleImageDialog : Hilt_DisplaySingleImageDialog<ViewDisplayImageChatPopupBinding, GroupViewModel>(R.layout.view_display_image_chat_popup, GroupViewModel::class.java) {

    private val args: DisplaySingleImageDialogArgs by navArgs()

    override fun initData() {
    }

    override fun initViews() {
        // A null or failed imageId leaves the ic_image_holder drawable shown.
        binding.ivAvatar.loadImage(args.imageId, R.drawable.ic_image_holder)
        binding.icClose.clickDebounce { dismiss() }
    }

    override fun setLayoutHeight() = 4

    override fun setViewModel() = BR.viewModel

    override fun setupTheme() {
        // The theme color is applied to the close icon.
        themeHelperImpl.setThemeColorForViews(binding.icClose)
    }

}

/*
 * Shows a bottom sheet with forward and share rows for an image, tints both row icons with the
 * theme colour, and gives each row a debounced click handler. Forward closes the sheet and hands
 * the FORWARD action to the GroupViewModel. Share only shows a short toast.
 */
package com.pribelia.full.ui.main.group

import android.widget.Toast
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupImageActionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageActionDialog :
    Hilt_ImageActionDialog<PopupImageActionBinding, GroupViewModel>(R.layout.popup_image_action, GroupViewModel::class.java) {
    override fun setLayoutHeight(): Int = 1

    /**
     * Tells the base dialog which data-binding variable receives the view model.
     */
    override fun setViewModel(): Int = BR.viewModel

    override fun initViews() {
    }

    override fun setupTheme() {
        themeHelperImpl.setThemeColorForViews(
            binding.ivForward,
            binding.ivShare
        )
    }

    override fun initData() {
        binding.llForward.clickDebounce {
            // Forward image media
            dismiss()
            // The sheet is dismissed before the action is posted, so whatever observes the action
            // runs with the sheet already closing.
            viewModel.postActionMedia(ViewMediaFragment.Action.FORWARD)
        }

        binding.llShare.clickDebounce {
            Toast.makeText(requireContext(), "share group", Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * A bottom dialog that offers to save a viewed image, bound to GroupViewModel through the
 * popup_save_image layout.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupSaveImageBinding

class SaveImageDialog : BaseSDKBottomDialog<PopupSaveImageBinding, GroupViewModel>(R.layout.popup_save_image, GroupViewModel::class.java) {

    override fun setLayoutHeight(): Int = 1

    override fun setViewModel(): Int = BR.viewModel

    override fun setupTheme() {}

    override fun initData() {}

    override fun initViews() {
        binding.tvSave.clickDebounce {
            // Both callbacks are the same lambda. Whichever one checkPermissionStorage calls, the
            // dialog closes and a DOWNLOAD action is posted to the view model.
            val save = {
                dismiss()
                viewModel.postActionMedia(ViewMediaFragment.Action.DOWNLOAD)
            }
            checkPermissionStorage(save, save)
        }
        // Cancel only closes the dialog and posts nothing.
        binding.tvCancel.clickDebounce {
            dismiss()
        }
    }

}

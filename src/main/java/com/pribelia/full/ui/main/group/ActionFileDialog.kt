/*
 * Bottom sheet with save, extract and cancel actions for a file. The extract row shows only when
 * the navigation argument marks the file as an archive. Each action closes the sheet, and save
 * also posts an action through the GroupViewModel this dialog shares.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.navigation.fragment.navArgs
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.PopupFileActionBinding

class ActionFileDialog :
    BaseSDKBottomDialog<PopupFileActionBinding, GroupViewModel>(R.layout.popup_file_action,GroupViewModel::class.java) {
    override fun setLayoutHeight(): Int {
        return 1
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
    }

    override fun initViews() {
       // Uses GONE rather than INVISIBLE, so the hidden extract row takes no space in the sheet.
       binding.flExtract.visibility = if(args.isArchiveFile)View.VISIBLE else View.GONE
        // Save closes the dialog and has the media viewer download the file; extract only closes it here.
        binding.tvSave.clickDebounce {
            dismiss()
            viewModel.postActionMedia(ViewMediaFragment.Action.DOWNLOAD)
        }
        binding.tvExtract.clickDebounce {
            dismiss()
        }
        binding.tvCancel.clickDebounce {
            dismiss()
        }
    }

    override fun initData() {

    }
    /**
     * navArgs reads the fragment's arguments lazily on first access, so initViews can use it
     * though it is declared later.
     */
    private val args : ActionFileDialogArgs by navArgs()
}

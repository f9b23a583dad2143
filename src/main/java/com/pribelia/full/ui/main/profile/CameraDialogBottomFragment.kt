/*
 * Presents a dialog of camera choices. Picture and Video each post a fragment result keyed by a
 * SelectMediaFragment constant, carrying an empty bundle, and then dismiss. Cancel only dismisses.
 * Because the bundle is empty, the key alone tells the listener which camera mode was picked. All
 * wiring happens in initViews, and initData does nothing.
 */
package com.pribelia.full.ui.main.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewSelectCameraDialogBottomBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraDialogBottomFragment :
    Hilt_CameraDialogBottomFragment<ViewSelectCameraDialogBottomBinding, SelectMediaViewModel>(
        R.layout.view_select_camera_dialog_bottom,
        SelectMediaViewModel::class.java
    ) {

    override fun getTheme(): Int {
        // Uses the base module's dialogStyle in place of the default dialog theme.
        return com.pribelia.base.chat.R.style.dialogStyle
    }

    override fun initViews() {
        binding.apply {
            tvCancel.clickDebounce {
                dismiss()
            }

            // Picture and Video hand the choice on to the screen that opened the picker, which
            // listens for these results and opens the camera.
            tvPicture.clickDebounce {
                // The result is set before dismiss, while this fragment still belongs to its
                // fragment manager.
                setFragmentResult(SelectMediaFragment.OPEN_IMAGE_CAMERA, bundleOf())
                dismiss()
            }

            tvVideo.clickDebounce {
                setFragmentResult(SelectMediaFragment.OPEN_VIDEO_CAMERA, bundleOf())
                dismiss()
            }
        }
    }

    override fun initData() {
    }

    override fun setLayoutHeight(): Int {
        return 1
    }

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun setupTheme() {
        binding.apply {
            // Only the two camera options are tinted with the theme colour; Cancel keeps its
            // layout styling.
            themeHelperImpl.setThemeColorForViews(tvPicture)
            themeHelperImpl.setThemeColorForViews(tvVideo)
        }
    }
}

/*
 * On each camera request, enables remote video and hides the local preview at once, then asks the
 * user whether to open their own camera.
 */
package com.pribelia.full.ui.main.calling

import android.view.View
import com.pribelia.full.R
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.webRTC.service.outcome.OutcomeService

internal suspend fun OutComeActivity.observeRequestCamera() {
    viewModel.eventRequestCamera.events.collect {
        isVideoEnable = true
        binding.pipRenderer.fadeOut()
        OutcomeService.getInstance().enableVideoRemote(true)
        // Only the yes action turns on local video, shows the preview and switch button, and tells
        // the view model; the no action leaves the hidden preview as is.
        DialogUtil.showMessage(this, null,
            R.string.request_open_camera,
            R.string.btn_text_yes,
            R.string.btn_text_no,
            {
                binding.callToolbar.showCamera(true)
                OutcomeService.getInstance().enableVideoLocal(true)
                binding.switchCamera.fadeIn()
                binding.pipRenderer.fadeIn()
                binding.layoutUser.fadeOut()
                binding.layoutVideo.visibility = View.GONE
                viewModel.setEnableVideo(true)
            },
            {
            },
            false)
    }
}

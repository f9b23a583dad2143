/*
 * Animates the call screen when the local camera is toggled, fading views with half-second pauses,
 * and then passes the new state to the view model.
 */
package com.pribelia.full.ui.main.calling

import android.view.View
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import kotlinx.coroutines.delay

internal suspend fun OutComeActivity.onToggleCamera(isChecked: Boolean) {
    // This flag is only ever raised here and is never cleared, even when the camera is turned off.
    if (!isVideoEnable) {
        isVideoEnable = true
    }

    if (!isChecked) {
        binding.pipRenderer.fadeOut()
        if (binding.layoutVideo.visibility == View.VISIBLE) {
            delay(500)
            binding.layoutUser.fadeIn()
        }
        viewModel.setEnableVideo(isChecked)
    } else {
        binding.layoutUser.fadeOut()
        delay(500)
        binding.switchCamera.fadeIn()
        binding.pipRenderer.fadeIn()
        viewModel.setEnableVideo(isChecked)
    }
}

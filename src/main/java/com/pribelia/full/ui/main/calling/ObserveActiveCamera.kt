/*
 * Reacts to each camera-state event from the view model by switching remote video in the
 * OutcomeService instance on or off and swapping which call views are shown.
 */
package com.pribelia.full.ui.main.calling

import android.view.View
import com.pribelia.full.R
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import com.pribelia.lite.webRTC.service.outcome.OutcomeService

internal suspend fun OutComeActivity.observeActiveCamera() {
    viewModel.eventActiveCamera.events
        .collect { active ->

            if(active) {
                OutcomeService.getInstance().enableVideoRemote(true)
                binding.layoutVideo.visibility = View.GONE
                binding.txtStatus.visibility = View.VISIBLE
                binding.txtUserName.text = binding.remoteUsername
                binding.layoutUser.fadeOut()

            } else {
                OutcomeService.getInstance().enableVideoRemote(false)
                binding.layoutVideo.visibility = View.VISIBLE
                binding.txtStatus.visibility = View.GONE
                binding.txtUserName.text =
                    resources.getString(R.string.inform_inactive_camera, binding.remoteUsername)
                binding.layoutUser.fadeIn()
            }
        }
}

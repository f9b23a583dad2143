package com.pribelia.full.ui.main.calling

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.lifecycleScope
import com.pribelia.full.R
import com.pribelia.full.extensions.fadeIn
import com.pribelia.full.extensions.fadeOut
import kotlinx.coroutines.flow.collect

/**
 * Observes the peer connection event.
 * Handles UI, timers and camera controls after call is connected.
 */

class PeerConnectedObserver(private val activity: OutComeActivity) {

    /**
     * Suspends while collecting; every peer-connected event reruns the setup below and resets the
     * start time.
     */
    suspend fun observe() {
        val peerConnected = activity.viewModel.peerConnected
        peerConnected.events.collect {

            if (activity.isVideoEnable) {
                // Hide the video layout and show the video controls once the peer is connected
                activity.binding.layoutVideo.visibility = View.GONE
                activity.binding.switchCamera.fadeIn()
                activity.binding.pipRenderer.fadeIn()
                activity.binding.layoutUser.fadeOut()
            }

            // Stop vibration on connect
            RingtonePlayer.stopVibrator()

            // Show camera toggle (for video calls)
            activity.binding.callToolbar.showCamera(activity.isVideoEnable)

            // Keep current speaker and mic state in ViewModel
            activity.viewModel.setEnableSpeaker(
                activity.binding.callToolbar.isSpeakerOn())
            activity.viewModel.setEnableAudio(
                activity.binding.callToolbar.findViewById<AppCompatToggleButton>(R.id.toggle_mic)?.isChecked ?: false)


            // Start the status countdown and the controls toggle countdown

            val txtStatus = activity.binding.txtStatus
            // The status countdown is tied to the activity lifecycle scope, so it stops when the
            // activity is destroyed.
            CallingUtils.startCountdownStatus(txtStatus, activity.lifecycleScope)

            val layoutButton = activity.binding.layoutButton
            val switchCamera = activity.binding.switchCamera
            CallingUtils.startCountDownForToggle(layoutButton, switchCamera)


            // Make the PiP renderer draggable within the call layout
            val pipRenderer = activity.binding.pipRenderer
            // Layout size is read at connect time; if the layout has not been measured yet, both
            // bounds are 0.
            val width = activity.binding.layoutCall.width.toFloat()
            val height = activity.binding.layoutCall.height.toFloat()

            // The drag bounds are the call layout's width and height, so the PiP view cannot be
            // dragged outside it.
            CallingUtils.swipeCamera(pipRenderer, width, height)

            // Record call start time
            activity.startCallTime = System.currentTimeMillis()
        }
    }
}

package com.pribelia.full.ui.main.calling

import com.pribelia.full.R
import kotlinx.coroutines.flow.collect

/**
 * Observes the answer call event from the ViewModel.
 * Updates status text and initializes call views once the call is answered.
 */

class AnswerCallObserver(private val activity: OutComeActivity) {

    /**
     * Suspends for as long as the answer event stream stays open, so run it in its own coroutine.
     */
    suspend fun observe() {
        val eventAnswerCall = activity.viewModel.eventAnswerCall
        // Runs once per answer event; a repeated event shows the status and initializes the
        // renderers again.
        eventAnswerCall.events.collect {
            // Show "Connecting..." status once call is answered
            activity.binding.txtStatus.text = activity.resources.getString(R.string.connecting)

            // Initialize WebRTC video renderers
            activity.viewModel.initView(
                activity.binding.pipRenderer,
                activity.binding.fullscreenRenderer,
                activity.isVideoEnable
            )

            // Stop call outcome ringtone
            RingtonePlayer.stopCallOutcome()
        }
    }
}

/*
 * Runs both steps in order on the caller's thread, the vibrator first, each time it is invoked.
 */
package com.pribelia.full.ui.main.calling

/**
 * Stops the vibrator before ending the call so the vibration pattern does not keep looping.
 */
internal class StopVibratorAndEndCall(private val activity: OutComeActivity) : (() -> Unit) {
    override fun invoke() {
        RingtonePlayer.stopVibrator()
        activity.endCall()
    }
}

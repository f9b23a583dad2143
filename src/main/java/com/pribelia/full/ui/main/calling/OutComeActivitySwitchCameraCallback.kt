/*
 * Handles camera-switch results. On success it flips the local preview's mirroring, with the
 * current state kept in the renderer's tag, and on error it shows the message in a snackbar.
 */
package com.pribelia.full.ui.main.calling

import com.pribelia.lite.webRTC.common.callback.SwitchCameraCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class OutComeActivitySwitchCameraCallback(private val activity: OutComeActivity) : SwitchCameraCallback {
    override fun switchDone(success: Boolean) {
        // The mirror change runs on the main dispatcher because it touches a view. A tag other
        // than the two known strings leaves mirroring unchanged.
        MainScope().launch {
            // Flip the local preview mirroring after a successful camera switch
            if (success && activity.binding.pipRenderer.tag == "mirrorEnable") {
                activity.binding.pipRenderer.setMirror(false)
                activity.binding.pipRenderer.tag = "mirrorDisable"
            } else if (success && activity.binding.pipRenderer.tag == "mirrorDisable") {
                activity.binding.pipRenderer.setMirror(true)
                activity.binding.pipRenderer.tag = "mirrorEnable"
            }
        }
    }

    override fun switchError(message: String?) {
        activity.showSnackBar(message)
    }
}

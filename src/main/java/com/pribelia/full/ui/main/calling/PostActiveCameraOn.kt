/*
 * Suspends while posting true on eventActiveCamera, the counterpart of postActiveCameraOff.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postActiveCameraOn() {
    eventActiveCamera.postEvent(true)
}

/*
 * Suspends while posting false on eventActiveCamera; postActiveCameraOn posts true.
 */
package com.pribelia.full.ui.main.calling

suspend fun CallingViewModel.postActiveCameraOff() {
    eventActiveCamera.postEvent(false)
}

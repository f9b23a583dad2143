/*
 * Posts true on the camera-request event for observers to handle.
 */
package com.pribelia.full.ui.main.calling

internal suspend fun CallingViewModel.requestCameraBody() {
    eventRequestCamera.postEvent(true)
}

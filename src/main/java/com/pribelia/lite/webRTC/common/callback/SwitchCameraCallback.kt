/*
 * Answer to PeerConnectionClient.switchCamera: either the new facing or an error.
 */
package com.pribelia.lite.webRTC.common.callback

/**
 * Result of a camera switch: the facing of the camera now in use, or why it could not switch.
 */
interface SwitchCameraCallback {
    fun switchDone(isFrontCamera: Boolean)

    fun switchError(message: String?)
}

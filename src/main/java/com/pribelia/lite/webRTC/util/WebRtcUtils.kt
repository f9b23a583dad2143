/*
 * Builds a WebRTC camera capturer for the device, or returns null when it cannot.
 * createVideoCapture checks the CAMERA permission, then uses the Camera2 enumerator if the device
 * supports it and Camera1 otherwise. It passes that enumerator to createCameraCapturer, which
 * prefers a front-facing camera and falls back to any other.
 */
package com.pribelia.lite.webRTC.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.VideoCapturer

object WebRtcUtils {

    private const val TAG = "WebRtcUtils"

    /**
     * Makes two passes over the same device list. The first pass tries only front-facing devices
     * and the second only the rest, so an openable front camera always wins. A device whose
     * createCapturer returns null is skipped rather than ending the search. Returns null when no
     * device yields a capturer, including when the list is empty.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames

        Log.d(TAG, "Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Log.d(TAG, "Creating front facing camera capturer.")
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // Front facing camera not found, try something else
        Log.d(TAG, "Looking for other cameras.")
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Log.d(TAG, "Creating other camera capturer.")
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        return null
    }

    /**
     * Returns null without opening any camera when CAMERA is not granted. It never asks for the
     * permission itself.
     */
    fun createVideoCapture(context: Context): VideoCapturer? {
        val videoCapturer: VideoCapturer?
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        if(permission == PackageManager.PERMISSION_GRANTED) {
            videoCapturer = if (Camera2Enumerator.isSupported(context)) {
                Log.d(TAG, "Creating capturer using camera2 API.")
                createCameraCapturer(Camera2Enumerator(context))
            } else {
                Log.d(TAG, "Creating capturer using camera1 API.")
                createCameraCapturer(Camera1Enumerator( /*captureToTexture=*/false))
            }

            if (videoCapturer == null) {
                Log.e(TAG, "Failed to open camera")
                return null
            }

            return videoCapturer
        }
        return null
    }
}

/*
 * Wraps the result launcher for asking several permissions at once. request first checks what is
 * already granted and answers at once when nothing is missing. Otherwise it keeps the two
 * callbacks and launches the system prompt, and the launcher's result runs exactly one of them and
 * then forgets both.
 */
package com.pribelia.full.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions for the screen that owns it. It must be created while the owner is
 * being constructed, since the result launcher can only be registered before the owner starts.
 */
class PermissionRequester(caller: ActivityResultCaller, private val context: () -> Context) {

    /**
     * Callbacks of the request waiting for an answer. They are null when no request is pending.
     */
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null

    /**
     * Registered once, at construction. Each result is matched to the callbacks stored by the
     * latest request.
     */
    private val launcher = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = onGranted
        // Both callbacks are copied and cleared before either runs, so a later result cannot run
        // them a second time.
        val denied = onDenied
        onGranted = null
        onDenied = null
        // Granted only if every requested permission came back true. For CALL, camera granted but
        // audio refused runs denied.
        if (result.values.all { it }) granted?.invoke() else denied?.invoke()
    }

    /**
     * Runs onGranted at once when every permission is already held; otherwise asks, then runs
     * onGranted or onDenied.
     */
    fun request(permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
        // The context is read at call time, so the owner needs a context only when request runs.
        // An empty array passes all and runs onGranted at once.
        if (permissions.all {
                ContextCompat.checkSelfPermission(context(), it) == PackageManager.PERMISSION_GRANTED
            }) {
            onGranted()
        } else {
            this.onGranted = onGranted
            this.onDenied = onDenied
            launcher.launch(permissions)
        }
    }

    companion object {
        val CAMERA = arrayOf(Manifest.permission.CAMERA)
        /**
         * Audio and camera are asked together, and both must be granted.
         */
        val CALL = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val CONTACT = arrayOf(Manifest.permission.READ_CONTACTS)
    }
}

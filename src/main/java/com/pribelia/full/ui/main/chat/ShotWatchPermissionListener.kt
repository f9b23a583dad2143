/*
 * Permission listener that, when every permission is granted, stores in the fragment a ShotWatch
 * built on the content resolver that routes each screenshot to debounceScreenShot. Otherwise it
 * shows a storage-denied snackbar, with an action to open app settings when any permission is
 * permanently denied. It removes itself from the request after handling a result.
 */
package com.pribelia.full.ui.main.chat

import com.abangfadli.shotwatch.ScreenshotData
import com.abangfadli.shotwatch.ShotWatch
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.request.PermissionRequest
import com.pribelia.full.R

class ShotWatchPermissionListener(
    private val request: PermissionRequest,
    private val fragment: BaseChatFragment,
    private val debounceScreenShot: (ScreenshotData) -> Unit,
) : PermissionRequest.Listener {

    override fun onPermissionsResult(result: List<PermissionStatus>) {
        val permissionResults = result
        if (permissionResults.allGranted()) {
            val contentResolver = fragment.requireContext().contentResolver
            fragment.shotWatch = ShotWatch(contentResolver) { screenshotData ->
                debounceScreenShot(screenshotData)
            }
        } else if (permissionResults.anyPermanentlyDenied()) {
            fragment.showSnackBar(
                R.string.permission_storage_denied,
                R.string.permission_open_setting,
                OpenAppDetailsClickListener
            )
        } else {
            fragment.showSnackBar(R.string.permission_storage_denied)
        }
        request.removeListener(this)
    }
}

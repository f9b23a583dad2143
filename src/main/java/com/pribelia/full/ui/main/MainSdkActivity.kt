/*
 * Adds picture-in-picture helpers to the SDK activity base. hasPipSupport checks the OS level and
 * the device feature, hasPipPermission reads the per-app operation mode, and openPipSetting sends
 * the user to change that mode. None of them caches its result.
 */
package com.pribelia.full.ui.main

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.full.basechat.BaseSDKActivity

/**
 * Base of the SDK's own screens (main screen and the call screens): a BaseSDKActivity plus the
 * picture-in-picture checks the call screens use to minimise.
 */
abstract class MainSdkActivity<DB : ViewDataBinding, VM : BaseViewModel>(
    layoutId: Int?,
    viewModelClass: Class<VM>
) : BaseSDKActivity<DB, VM>(layoutId, viewModelClass) {

    /**
     * Both must hold: API 26 (O) or higher, and a device that declares the feature.
     */
    fun hasPipSupport(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * The user can switch picture-in-picture off per app in the system settings.
     */
    fun hasPipPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
        } else {
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
        }
        // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, counts as not permitted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Opens this app's picture-in-picture setting so the user can allow it.
     */
    fun openPipSetting() {
        val intent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", packageName, null))
        // If no settings screen handles the action, startActivity throws; the catch only logs it,
        // so the call then has no visible effect.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

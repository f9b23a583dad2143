package com.pribelia.full.basechat

import android.Manifest
import android.os.Build
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.base.BaseDataFragment
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.full.extensions.PermissionRequester
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import javax.inject.Inject

/**
 * Base for SDK screens: BaseDataFragment with the injected preferences and theme helpers and the
 * permission checks the screens ask before using the camera or the contacts.
 */
abstract class BaseSDKDataFragment<DB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes layoutId: Int,
    viewModelClass: Class<VM>
) : BaseDataFragment<DB, VM>(layoutId, viewModelClass) {

    /**
     * Field injection leaves these unset until the injector runs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    @Inject
    lateinit var themeHelperImpl: ThemeHelperImpl

    private val permissionRequester = PermissionRequester(this) { requireContext() }

    fun checkPermissionCamera(action: () -> Unit, callbackDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CAMERA, action, callbackDenied)

    fun checkPermissionCall(action: () -> Unit, callbackDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CALL, action, callbackDenied)

    fun checkPermissionContact(callback: () -> Unit, callbackDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CONTACT, {
            preferencesHelperImpl.isContactPermission = true
            callback()
        }) {
            preferencesHelperImpl.isContactPermission = false
            callbackDenied()
        }

    /**
     * Asks for the media read permission of the running API level, then runs the callback for that
     * level: READ_MEDIA_IMAGES/VIDEO from API 33, READ_EXTERNAL_STORAGE below.
     */
    fun checkPermissionStorage(onPermissionMediaApiBelow33Granted: () -> Unit, onPermissionMediaApi33Granted: () -> Unit) =
        if (Build.VERSION.SDK_INT >= 33) permissionRequester.request(
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), onPermissionMediaApi33Granted
        ) {}
        else permissionRequester.request(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), onPermissionMediaApiBelow33Granted) {}

    /**
     * Recording writes the voice file to storage, so the storage permissions are asked with the
     * microphone.
     */
    fun checkPermissionRecordAudio(action: () -> Unit, callbackDenied: () -> Unit) = permissionRequester.request(
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        ), action, callbackDenied
    )
}

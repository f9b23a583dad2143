/*
 * Adds to BaseDataActivity a binding typed as DB, plus camera and call permission checks. Each
 * check passes one permission group and a grant and a deny callback to a PermissionRequester tied
 * to this activity.
 */
package com.pribelia.full.basechat

import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.base.BaseDataActivity
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.full.extensions.PermissionRequester

/**
 * Base for SDK activities: BaseDataActivity with the layout's binding typed as DB and the
 * permission checks of the call screens.
 */
abstract class BaseSDKActivity<DB : ViewDataBinding, VM : BaseViewModel>(
    layoutId: Int?,
    viewModelClass: Class<VM>
) : BaseDataActivity<VM>(layoutId, viewModelClass) {

    /**
     * Built with the activity itself, which also serves as its context.
     */
    private val permissionRequester = PermissionRequester(this) { this }

    /**
     * Throws when the layout has no data binding or no layout was given.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: DB
        get() = viewDataBinding as DB

    /**
     * Grant and deny callbacks are passed on unchanged; what runs and when is up to
     * PermissionRequester.
     */
    fun checkPermissionCall(isGranted: () -> Unit, isDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CALL, isGranted, isDenied)

    fun checkPermissionCamera(isGranted: () -> Unit, isDenied: () -> Unit) =
        permissionRequester.request(PermissionRequester.CAMERA, isGranted, isDenied)
}

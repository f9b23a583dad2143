/*
 * Base for dialog fragments that passes the layout and view model class unchanged to
 * BaseDialogFragment and adds injected preference and theme helpers for subclasses.
 */
package com.pribelia.full.basechat

import androidx.databinding.ViewDataBinding
import com.pribelia.base.chat.base.BaseDialogFragment
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import javax.inject.Inject

abstract class BaseSDKDialog<VM : BaseViewModel, DB : ViewDataBinding>(
    layoutId: Int,
    viewModelClass: Class<VM>
) :
    BaseDialogFragment<VM, DB>(layoutId, viewModelClass) {

    /**
     * Both lateinit fields must be injected before use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    @Inject
    lateinit var themeHelperImpl: ThemeHelperImpl

}

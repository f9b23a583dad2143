/*
 * Serves the theme screen with the preferences and a back action; onBack emits a lambda that pops
 * the back stack once the dispatcher's collector runs it with a NavController.
 */
package com.pribelia.full.ui.main.theme

import androidx.navigation.NavController
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ThemeViewModel @Inject constructor(
    val preferencesHelperImpl: PreferencesHelperImpl,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseViewModel() {

    fun onBack() = navigationDispatcher.emit { it.popBackStack() }
}

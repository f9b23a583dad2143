/*
 * Chooses the first screen, once per view model. On creation it collects the endpoint setting flow
 * on the IO dispatcher until the flow completes. It then posts one navigation event naming the
 * login activity or the main activity, depending on the stored token.
 */
package com.pribelia.netalo.ui.splash

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.SettingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Decides where the app starts: the server endpoint setting is refreshed first, then a signed-in
 * user goes to the SDK's main screen and anyone else to login.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    val preferencesHelper: PreferencesHelperImpl,
    private val settingRepository: SettingRepository,
    private val postExecutionThread: PostExecutionThread
) : BaseViewModel() {

    /** Emits "LoginActivity" or "NetAloActivity" once. */
    val navigation = SingleShotEventBus<String>()

    init {
        viewModelScope.launch(postExecutionThread.io + handlerError) {
            // A failed fetch emits false and keeps the stored setting; the app starts either way.
            settingRepository.getEndPoint().collect {}
            // A null or empty token counts as signed out. The event is posted only after collect
            // returns, so navigation waits for the endpoint flow to finish.
            navigation.postEvent(if (preferencesHelper.token.isNullOrEmpty()) "LoginActivity" else "NetAloActivity")
        }
    }
}

/*
 * Reads the stored app language on the io context and publishes it through a single-shot event
 * bus, which LanguageDialogBottomFragment collects to highlight the current choice.
 */
package com.pribelia.full.ui.main.profile

import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.lite.hilt.executor.PostExecutionThread
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val postExecutionThread: PostExecutionThread
) : BaseViewModel() {

    val language = SingleShotEventBus<String>()

    fun getCurrentLanguage() {
        // The job is tied to the ViewModel's lifetime, runs on the io context from
        // postExecutionThread, and hands exceptions to handlerError.
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {

            val languageType = LanguageUtils.getLanguage()
            language.postEvent(languageType)
        }
    }
}

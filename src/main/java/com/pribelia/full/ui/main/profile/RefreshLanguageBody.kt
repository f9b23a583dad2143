/*
 * Reads the current language from LanguageUtils, logs it, and pushes it into the view model's
 * language state.
 */
package com.pribelia.full.ui.main.profile

import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.logger.Logger

fun ProfileViewModel.refreshLanguageBody() {
    val refreshLanguage = LanguageUtils.getLanguage()
    Logger.e("refreshLanguage==$refreshLanguage")
    language.update(refreshLanguage)
}

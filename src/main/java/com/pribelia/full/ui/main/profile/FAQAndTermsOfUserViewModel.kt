/*
 * Supplies the FAQ and terms-of-use fragment with back navigation and page addresses. Back
 * navigation is sent as a lambda through the injected dispatcher rather than performed here. Each
 * url getter maps a language value to the English or the Vietnamese page.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.type.Language
import com.pribelia.full.dispatchers.Dispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FAQAndTermsOfUserViewModel
@Inject constructor(
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseViewModel() {

    fun onBack() = navigationDispatcher.emit { it.popBackStack() }

    // Vietnamese pages are used for any language other than English
    fun getFAQUrlByLanguage(language: String?): String = when (language) {
        Language.ENGLISH.value -> "https://chatapp.example/support/en/FAQs.html"
        Language.VIETNAMESE.value -> "https://chatapp.example/support/vn/FAQs.html"
        else -> "https://chatapp.example/support/vn/FAQs.html"
    }

    // Same mapping as the FAQ getter: null or, for example, a French value both give the
    // Vietnamese terms page.
    fun getTOUUrlByLanguage(language: String?): String = when (language) {
        Language.ENGLISH.value -> "https://chatapp.example/support/en/term.html"
        Language.VIETNAMESE.value -> "https://chatapp.example/support/vn/term.html"
        else -> "https://chatapp.example/support/vn/term.html"
    }
}

/*
 * Reads and sets the app language. language gives the code of the app context's locale.
 * applyLanguage passes a Locale to utilcode, and updateLocale writes a language into one context's
 * resources and into the process default.
 */
package com.pribelia.base.chat.android_utils

import android.content.Context
import com.blankj.utilcode.util.LanguageUtils as UtilLanguage
import java.util.Locale

/** The app language, as the language code of the locale the app runs in ("en", "vi"). */
object LanguageUtils {
    val language: String
        /**
         * Named language on the JVM, so Java callers get language() and this getter does not clash
         * with getLanguage() below.
         */
        @JvmName("language") get() = UtilLanguage.getAppContextLanguage().language

    fun getLanguage(): String = language

    fun applyLanguage(locale: Locale) = UtilLanguage.applyLanguage(locale)

    /** Sets the language on this context's resources, for screens that read them right away. */
    @Suppress("DEPRECATION")
    fun updateLocale(context: Context, language: String) {
        // Built from the code alone, so the locale has no country part.
        val locale = Locale(language)
        // Changes the default for the whole process, not just this context.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}

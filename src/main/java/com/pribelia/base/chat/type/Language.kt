/*
 * Pairs each offered language with the code the rest of the app reads.
 */
package com.pribelia.base.chat.type

/** The app's languages; value is the language code stored in the preferences and the Locale. */
enum class Language(val value: String) {
    ENGLISH("en"),
    VIETNAMESE("vi")
}

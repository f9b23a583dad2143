/*
 * Resolves string resources by name through a stored application context, falling back to the key
 * itself.
 */
package com.pribelia.full.ui.main

import android.content.Context

/**
 * Looks app strings up by resource name, for code that holds no Context. init is called once at
 * SDK start with the application context.
 */
object LanguageManager {
    private var appContext: Context? = null

    fun init(context: Context) {
        // Storing the application context instead of the caller's keeps this singleton from
        // holding an activity.
        appContext = context.applicationContext
    }

    /**
     * Returns the string resource named [key] in the current language, or the key itself when
     * there is no such resource or init has not run.
     */
    fun getString(key: String): String {
        val context = appContext ?: return key
        // getIdentifier returns 0 for an unknown name, which is the fallback case below.
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}

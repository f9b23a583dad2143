/*
 * Maps a stored display-mode number onto AppCompat's app-wide night mode and reads whether a
 * context's configuration is in night mode.
 */
package com.pribelia.full.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object ThemeUtils {
    @JvmStatic
    var isDarkModeInSystem = false

    fun enableDisplayMode(displayMode: Int) {
        // 0 forces light, 1 dark and 2 follows the system; any other value leaves the current mode
        // unchanged.
        when (displayMode) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
            }
        }
    }

    fun isOsDarkTheme(context: Context): Boolean {
        val darkMode: Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Masking uiMode isolates the night bits; an undefined night mode also counts as not dark.
        if (darkMode ==  Configuration.UI_MODE_NIGHT_NO) {
            return false
        }
        if (darkMode == Configuration.UI_MODE_NIGHT_YES) {
            return true
        }
        return false
    }
}

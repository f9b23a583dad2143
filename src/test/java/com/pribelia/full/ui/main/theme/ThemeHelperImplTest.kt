/*
 * Builds the real preferences helper through its Hilt module, stores a theme whose first colour is
 * the main one, and checks that ThemeHelperImpl applies that colour to an image's tint and to a
 * text's colour.
 */
package com.pribelia.full.ui.main.theme

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.hilt.security.EncryptedDataStoreModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeHelperImplTest {

    @Test
    fun mainColourFromThePreferencesThemesTheViews() {
        val app = RuntimeEnvironment.getApplication()
        // Utils is initialised with the app before the preferences helper and the theme helper are
        // built.
        Utils.init(app)
        val prefs = EncryptedDataStoreModule().providePreferencesHelper(app, DataModule.providesJsonSerializer())
        // Only the first of the three colours is checked below.
        prefs.neTheme = NeTheme("#3366CC", "#EEEEEE", "#333333")
        val image = ImageView(app)
        val text = TextView(app)

        ThemeHelperImpl(prefs, app).setThemeColorForViews(image, text)

        // imageTintList is null until a tint is set, so a missing tint fails this equality.
        assertEquals(Color.parseColor("#3366CC"), image.imageTintList?.defaultColor)
        assertEquals(Color.parseColor("#3366CC"), text.currentTextColor)
    }
}

/*
 * Robolectric tests of the PreferencesHelperImpl that EncryptedDataStoreModule provides. newHelper
 * builds a new helper over the same stored preferences on each call. Writing through one helper
 * and reading through another therefore shows that values persist rather than live only in one
 * object.
 */
package com.pribelia.lite.local

import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.hilt.security.EncryptedDataStoreModule
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.sdk.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * PreferencesHelperImpl as EncryptedDataStoreModule builds it, on EncryptedSharedPreferences over the
 * AndroidKeyStore stand-in. Kept outside src/test/java until lite.local and lite.hilt.security are
 * build roots; then move it to src/test/java.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesHelperImplTest {
    private fun newHelper(): PreferencesHelperImpl = EncryptedDataStoreModule()
        .providePreferencesHelper(RuntimeEnvironment.getApplication(), DataModule.providesJsonSerializer())

    @Test
    fun emptyPreferencesHaveNoUser() {
        val prefs = newHelper()
        // An empty store reads as user id 0 and null for the token, the user and the deep-link
        // token.
        assertEquals(0L, prefs.getUserId)
        assertNull(prefs.token)
        assertNull(prefs.user)
        assertNull(prefs.deepLinkToken.value)
    }

    @Test
    fun userAndTokenRoundTripAndClear() {
        // Written through a throwaway helper; the next helper reads from storage only.
        newHelper().user = NeUser(id = 42, token = "tok-42")

        val prefs = newHelper()
        assertEquals(42L, prefs.getUserId)
        assertEquals("tok-42", prefs.token)
        // clear() resets the id to 0 and the token to null.
        prefs.clear()
        assertEquals(0L, prefs.getUserId)
        assertNull(prefs.token)
    }

    @Test
    fun themeDeepLinkAndSdkConfigRoundTrip() {
        val theme = NeTheme("#111111", "#eeeeee", "#333333", "toolbar")
        val config = SdkConfig(appId = 7, appKey = "key", adminKey = "admin", accountKey = "acc")
        newHelper().apply {
            neTheme = theme
            sdkConfig = config
            setDeepLinkToken("invite-token")
        }

        val prefs = newHelper()
        assertEquals(theme, prefs.neTheme)
        assertEquals(config, prefs.sdkConfig)
        // The deep-link token is exposed as a holder whose value is read.
        assertEquals("invite-token", prefs.deepLinkToken.value)
    }

    @Test
    fun digitOnlyAndPaddedDeepLinkTokensSurviveRestart() {
        // Each token is read back unchanged by a fresh helper, digits-only and '='-padded alike.
        newHelper().setDeepLinkToken("12345")
        assertEquals("12345", newHelper().deepLinkToken.value)

        newHelper().setDeepLinkToken("aW52aXRl=")
        assertEquals("aW52aXRl=", newHelper().deepLinkToken.value)
    }
}

/*
 * Robolectric creates the application and runs its onCreate before the test, so the preferences
 * helper read here holds what startup stored.
 */
package com.pribelia.netalo.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The process starts from the manifest's ChatApplication: injected, and the SDK set up with its config and theme. */
@RunWith(RobolectricTestRunner::class)
class ChatApplicationTest {

    @Test
    fun startsTheSdkWithItsConfigAndTheme() {
        val app = RuntimeEnvironment.getApplication()
        // Asserted before the cast so that a different application class fails here as an
        // assertion, not as a ClassCastException.
        assertTrue(app is ChatApplication)
        val prefs = (app as ChatApplication).preferencesHelperImpl
        assertEquals("appkey", prefs.sdkConfig?.appKey)
        assertEquals("#f5783f", prefs.neTheme?.getMainColor())
    }
}

/*
 * Checks through the package manager where the manifest routes three intents. The launcher intent
 * and a browsable https link must open the splash activity and nothing else, and an image/png
 * share must open NetAloActivity.
 */
package com.pribelia.netalo

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The query is limited to the app's own package. Comparing the result with a one-item list
     * also checks that exactly one activity matches.
     */
    private fun resolve(intent: Intent): List<String> =
        context.packageManager.queryIntentActivities(intent.setPackage(context.packageName), 0)
            .map { it.activityInfo.name }

    @Test
    fun launcherAndInviteLinkOpenTheSplash() {
        val splash = "com.pribelia.netalo.ui.splash.SplashActivity"
        assertEquals(listOf(splash), resolve(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
        assertEquals(
            listOf(splash),
            resolve(Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/join?token=abc")).addCategory(Intent.CATEGORY_BROWSABLE))
        )
        assertEquals(
            listOf("com.pribelia.full.ui.sdk.NetAloActivity"),
            resolve(Intent(Intent.ACTION_SEND).setType("image/png"))
        )
    }
}

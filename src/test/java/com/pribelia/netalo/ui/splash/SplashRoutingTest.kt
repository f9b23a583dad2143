/*
 * Starts one local socket test server for the whole class and publishes its url as the
 * netalo.server system property, then builds the splash activity and drains the main looper until
 * a login launch shows up.
 */
package com.pribelia.netalo.ui.splash

import android.content.Intent
import android.os.Looper
import com.pribelia.full.ui.login.LoginActivity
import com.pribelia.lite.socket.SocketTestServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher screen fetches the server's endpoint setting, then sends a signed-out user to login. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    companion object {
        private lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Cleared before the server stops, so no later test class in this JVM is pointed at a
            // closed server.
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    @Test
    fun aSignedOutUserGoesToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Every started activity is looked at: the app's crash handler may relaunch the splash first.
        val started = mutableListOf<String?>()
        // At most 200 turns, with a 50 ms sleep on each turn that finds nothing started, give work
        // done off the main looper up to about ten seconds.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each started activity is seen
            // once; on null, the continue below skips the append.
            val next: Intent? = shadowOf(splash).nextStartedActivity ?: run { Thread.sleep(50); null }
            started += next?.component?.className ?: continue
            if (LoginActivity::class.java.name in started) break
        }
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
        assertTrue(splash.isFinishing)
        assertNotNull(splash.viewModel.preferencesHelper.setting)
    }
}

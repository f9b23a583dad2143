/*
 * Signs a user in against a local socket server, opens the Profile tab, picks Vietnamese in the
 * language sheet, and checks that the activity is recreated showing the Vietnamese label and that
 * the FAQ web view loads the Vietnamese address. One server serves the class and is published
 * through a system property. An @After hook sets the app-wide language back, so following tests
 * start in English.
 */
package com.pribelia.full.ui.main.profile

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.pribelia.base.chat.type.Language
import com.pribelia.full.R
import com.pribelia.full.ui.main.EventBus
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Vietnamese picked from the Profile tab: the main screen comes back in it, on Profile and in the FAQ page. */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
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
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    // The pick is held app-wide; later main screens in this test run start in English again.
    @After
    fun backToEnglish() = EventBus.changeLanguageEvent.postEventOnlyWhenDifferent(Language.ENGLISH.value)

    private fun navHost(activity: NetAloActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager

    /**
     * Runs the main looper in 100 ms steps with 50 ms real sleeps, for up to 150 rounds. On a
     * timeout it returns quietly and leaves the next assertion to fail.
     */
    private fun idle(controller: ActivityController<NetAloActivity>, until: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun vietnameseShowsOnProfileAndInTheFaqAddress() {
        val (userId, token) = server.login("0902150011")
        (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl.user =
            NeUser(id = userId, phone = "0902150011", token = token)
        val controller = Robolectric.buildActivity(NetAloActivity::class.java).setup()
        val first = controller.get()
        // Setting selectedItemId moves the bottom bar to Profile, as a tap would.
        first.binding.navView.selectedItemId = R.id.profileFragment
        idle(controller) { navHost(first).primaryNavigationFragment is ProfileFragment }
        (navHost(first).primaryNavigationFragment as ProfileFragment).binding.btnLanguageSetting.performClick()
        idle(controller) { navHost(first).fragments.any { it is LanguageDialogBottomFragment } }
        // The language sheet is found by type among the nav host's fragments.
        val dialog = navHost(first).fragments.filterIsInstance<LanguageDialogBottomFragment>().first()
        dialog.binding.tvVietnamese.performClick()

        // The main screen is recreated, in Vietnamese.
        idle(controller) { controller.get() !== first && navHost(controller.get()).primaryNavigationFragment is ProfileFragment }
        assertNotSame(first, controller.get())
        val profile = navHost(controller.get()).primaryNavigationFragment as ProfileFragment
        val binding = profile.binding
        // The expected text is read through the new profile, so it resolves in the locale now
        // active.
        idle(controller) { binding.tvLanguage.text.toString() == profile.getString(R.string.common_language_vn) }
        assertEquals(profile.getString(R.string.common_language_vn), binding.tvLanguage.text.toString())

        binding.btnFaqSetting.performClick()
        idle(controller) { navHost(controller.get()).primaryNavigationFragment is FAQAndTermsOfUseFragment }
        val faq = navHost(controller.get()).primaryNavigationFragment as FAQAndTermsOfUseFragment
        // The address the FAQ web view loaded last must be the Vietnamese one.
        assertEquals(
            "https://chatapp.example/support/vn/FAQs.html",
            shadowOf(faq.binding.webView).lastLoadedUrl
        )
    }
}

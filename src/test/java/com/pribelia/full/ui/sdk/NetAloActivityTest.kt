/*
 * Robolectric tests that drive NetAloActivity against one SocketTestServer per class, whose url is
 * published under the "netalo.server" system property for the whole class. Each test first caches
 * a signed-in user through signIn and only then builds the activity. After that it pumps the
 * paused main looper with idle(), so that queued fragment transactions and network callbacks run
 * on the test thread. Tests that wait on server data poll in a loop: idle, check, then sleep 50
 * ms, for up to 200 rounds (about 10 s), and shown() reads which screen the navigation host
 * currently holds.
 */
package com.pribelia.full.ui.sdk

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.pribelia.full.R
import com.pribelia.full.ui.main.call.CallLogCameraFragment
import com.pribelia.full.ui.main.contact.ContactFragment
import com.pribelia.full.ui.main.group.GroupFragment
import com.pribelia.full.ui.main.profile.ProfileFragment
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import io.socket.client.Ack
import io.socket.client.IO
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen of a signed-in user: its bottom tabs switch the shown screen. */
@RunWith(RobolectricTestRunner::class)
class NetAloActivityTest {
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
            // Cleared so that test classes run later in the same JVM do not pick up the url of a
            // server that is about to stop.
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /** Signs [phone] in on the stand-in server and caches the user with its token, as the OTP step does. */
    private fun signIn(phone: String): Long {
        // server.login answers with a pair that destructures into the user id and its token.
        val (userId, token) = server.login(phone)
        val app = RuntimeEnvironment.getApplication() as ChatApplication
        // Writes through the application's own preferences helper, so an activity built afterwards
        // finds a signed-in user.
        app.preferencesHelperImpl.user = NeUser(id = userId, phone = phone, token = token)
        return userId
    }

    /**
     * Looks up the NavHostFragment at R.id.nav_host and returns the primary navigation fragment of
     * its child manager, which is the fragment of the current destination, or null when there is
     * none.
     */
    private fun shown(activity: NetAloActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun theBottomTabsSwitchTheShownScreen() {
        signIn("0901000012")
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        // In Robolectric's paused looper mode nothing posted to the main thread runs until idle(),
        // so the start destination is committed only after this call.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity) is GroupFragment)
        val tabs = listOf(
            R.id.contactFragment to ContactFragment::class.java,
            R.id.callLogFragment to CallLogCameraFragment::class.java,
            R.id.profileFragment to ProfileFragment::class.java,
            R.id.groupFragment to GroupFragment::class.java
        )
        // The group tab comes last, so the loop also checks that going back to the start tab
        // works.
        for ((tab, screen) in tabs) {
            // Setting selectedItemId goes through the same selection listener as a tap, so this
            // exercises the activity's tab-to-destination wiring.
            activity.binding.navView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            // Both the controller's destination and the fragment class are checked, so a tab that
            // moved the destination but showed the wrong fragment still fails.
            assertEquals(tab, activity.navController.currentDestination?.id)
            assertEquals(screen, shown(activity)?.javaClass)
        }
    }

    @Test
    fun aGroupOnTheServerShowsInTheChatsListAfterTheSync() {
        // The returned id is the one put into occupants_uins below, so the group includes this
        // signed-in user.
        val me = signIn("0901000016")
        // Another user creates a group with this one over its own socket before the app starts.
        val (_, friendToken) = server.login("0901000017")
        // A raw socket.io client, limited to the websocket transport, that authenticates with the
        // friend's token in the handshake auth map.
        val friend = IO.socket(server.url, IO.Options().apply {
            transports = arrayOf("websocket")
            auth = mapOf("token" to friendToken)
        })
        val created = CountDownLatch(1)
        // The emit happens only once connected, and the Ack fires when the server answers, which
        // releases the latch.
        friend.on(io.socket.client.Socket.EVENT_CONNECT) {
            val request = JSONObject().put("type", 2).put("name", "Weekend trip").put("occupants_uins", JSONArray().put(me))
            friend.emit("create_group", arrayOf<Any>(request), Ack { created.countDown() })
        }
        friend.connect()
        // await returns false after 10 s, so a server that never acknowledges fails the test
        // instead of hanging it.
        assertTrue(created.await(10, TimeUnit.SECONDS))
        friend.close()

        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        var names = emptyList<String?>()
        // 200 rounds of 50 ms give the sync about 10 s; the cast fails at once if the shown screen
        // is not GroupFragment.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            names = (shown(activity) as GroupFragment).groupAdapter.getData.map { it.name }
            if ("Weekend trip" in names) break
            Thread.sleep(50)
        }
        // The listed names serve as the failure message, so a miss shows what the list held.
        assertTrue(names.toString(), "Weekend trip" in names)
    }

    @Test
    fun aForcedUpdateCannotBeDismissedWithBack() {
        signIn("0901000018")
        // A build older than the server's minimum (0) gets the forced update prompt.
        val app = RuntimeEnvironment.getApplication()
        // Setting this package's versionCode to -1 makes the installed build older than the
        // server's minimum of 0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = -1
        Robolectric.buildActivity(NetAloActivity::class.java).setup()
        var dialog: android.app.Dialog? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // takeIf drops a latest dialog that has already been dismissed, so the loop waits for
            // one that is actually showing.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            if (dialog != null) break
            Thread.sleep(50)
        }
        // If no dialog showed within the 10 s, the !! throws and the test fails here.
        dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is still showing after back and a full idle, which is what proves the back
        // press was ignored.
        assertTrue(dialog.isShowing)
    }
}

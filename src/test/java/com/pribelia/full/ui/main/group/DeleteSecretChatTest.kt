/*
 * Checks that removing a secret chat from the Chats list makes the server send delete_secret_chat
 * to the partner and drops the row. The partner starts the chat over its socket before the app
 * signs in, so the row arrives with the Chats list's sync. The test finds the row's view and opens
 * its swipe menu. It taps Remove and then OK, with every wait going through await's polling. A
 * GlobalScope collector on the partner's delete flow is started before the taps, so the event
 * can't be missed.
 */
package com.pribelia.full.ui.main.group

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.widget.swipe_layout.SwipeLayout
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.StartSecretMessageRequest
import com.pribelia.netalo.app.ChatApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A secret chat removed from the Chats list is deleted on both sides. */
@RunWith(RobolectricTestRunner::class)
class DeleteSecretChatTest {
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

    /**
     * Each round advances the main looper by 50 ms of scheduler time and returns get's first
     * non-null value, sleeping 50 ms of real time between rounds; it fails after 15 s.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Taps like a user: the debounced listeners ignore a second tap within a second. */
    private fun tap(view: View) {
        // Advancing 2 s first puts an earlier tap outside the debounce window, and performClick's
        // false result (no listener) fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(view.performClick())
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun aSecretChatRemovedFromTheChatsListIsDeletedForThePartnerToo() {
        // The pair from login is (user id, token).
        val (me, myToken) = server.login("0918100049")
        val partnerUser = server.login("0918100149")
        val partner = server.partnerSocket(partnerUser)
        // The partner starts a secret chat with this user (the key fields are only carried by the server).
        val started = runBlocking {
            // The request names the partner as starter and this user as recipient; the three key
            // fields are placeholder text.
            partner.startSecretChat(StartSecretMessageRequest(partnerUser.first, me, "1", "identity", "base", "pre-key"))
        }
        // The cast throws if the server refused, failing the test with that result; the id is kept
        // as text to match the rows' ids.
        val groupId = ((started as ResultData.Success).data.groupId).toString()

        val app = RuntimeEnvironment.getApplication() as ChatApplication
        // Writing the user into preferences signs the app in before the activity starts.
        app.preferencesHelperImpl.user = NeUser(id = me, phone = "0918100049", token = myToken)
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        // The Chats list shown now: the removal opens it again (the leave_group action) in place of the first.
        val shownChats = {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? GroupFragment
        }
        // The first Chats list is used for finding the row; shownChats is read again later because
        // that instance is replaced.
        val chats = await("the Chats list", shownChats)
        val position = await("the secret chat's row") {
            chats.groupAdapter.getData.indexOfFirst { it.id == groupId }.takeIf { it >= 0 }
        }
        val row = await("the row's view") { chats.binding.rcvGroup.findViewHolderForAdapterPosition(position)?.itemView }

        // The test body isn't a coroutine, so GlobalScope hosts the collector; UNDISPATCHED
        // subscribes before the removal is tapped.
        val deleted = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowDeleteSecretChat.events.first() }
        // The swipe opens the row's actions; Remove asks for confirmation, Yes removes.
        row.findViewById<SwipeLayout>(R.id.swipeLayout).openMenu()
        tap(row.findViewById(R.id.actionRemove))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))

        // Polls until the collector has taken the first event.
        val event: Group = await("the partner's delete_secret_chat") { if (deleted.isCompleted) deleted.getCompleted() else null }
        assertEquals(groupId, event.groupId.toString())
        await("the row to leave the Chats list") {
            // The list is looked up afresh each round, and runCatching turns any exception thrown
            // while it is swapped into null so polling goes on.
            runCatching { shownChats()?.groupAdapter?.getData }.getOrNull()?.none { it.id == groupId }?.takeIf { it }
        }
        partner.disConnectSocket()
    }
}

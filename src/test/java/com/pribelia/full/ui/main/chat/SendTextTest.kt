/*
 * Checks that sending a text from the chat view model to a partner creates the 1-1 chat on the
 * server and delivers the message. A local socket server stands in for the backend for the whole
 * class, and two users sign in to it. The SDK core's socket is awaited until it reports
 * LOGIN_SUCCESS. The partner's message flow is then subscribed before the send. After that the
 * main looper is pumped until both the sender's callback and the partner's copy have arrived, and
 * their ids, status and group id are compared.
 */
package com.pribelia.full.ui.main.chat

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import com.pribelia.netalo.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat screen's view model sends a text in a new 1-1 chat: the chat is made, the partner receives it, the sender's row is confirmed. */
@RunWith(RobolectricTestRunner::class)
class SendTextTest {
    companion object {
        private lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            // The server's url is published under netalo.server for every test in the class;
            // stopServer clears it before stopping the server.
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun textInANewChatReachesThePartner() = runBlocking {
        // login hands back a pair used as (id, token): first becomes the NeUser id and second its
        // token.
        val me = server.login("0900000021")
        val partnerUser = server.login("0900000022")
        val partner = server.partnerSocket(partnerUser)
        // The activity is used here only as the ViewModelStoreOwner that ChatViewModel is obtained
        // from.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[ChatViewModel::class.java]
        val core = (RuntimeEnvironment.getApplication() as ChatApplication).netAloSdkCore
        core.setNetAloUser(NeUser(id = me.first, token = me.second)) {}
        // Waits at most 10 s for the first LOGIN_SUCCESS; otherwise withTimeout throws and the
        // test fails before anything is sent.
        withTimeout(10_000) { core.getIOSocket.flowState.first { it == SocketState.LOGIN_SUCCESS } }

        // The group has no id, only the partner as a member, so the id compared at the end must
        // have come from the chat the send created.
        viewModel.initNeGroup(NeGroup(type = 3, members = listOf(NeUser(id = partnerUser.first))), false)
        var sent: NeMessage? = null
        var error: String? = null
        // UNDISPATCHED starts collecting on the spot, so the partner is already listening when
        // createMessage runs.
        val received = async(start = CoroutineStart.UNDISPATCHED) { partner.flowMessage.events.first() }
        // Only a non-null message is kept from the success callback; any error text is kept so
        // that assertNull can report it.
        viewModel.createMessage("hello", callbackSuccess = { _, _, m -> if (m != null) sent = m },
            callbackError = { e, _ -> error = e })
        // The view model hands its results to the main thread, so the test thread keeps it running.
        for (i in 0 until 200) {
            // Each round runs the main-thread work queued so far, then delay suspends so the async
            // collector can progress; 200 rounds of 50 ms is about 10 s.
            shadowOf(Looper.getMainLooper()).idle()
            if (sent != null && received.isCompleted) break
            delay(50)
        }
        // getCompleted throws if the partner never received anything, so a timed-out loop fails
        // here.
        val message = received.getCompleted()
        assertEquals("hello", message.message)
        assertEquals(message.messageId, sent?.id)
        // A status of 1 is what the sender's row must carry once the server has confirmed it.
        assertEquals(1L, sent?.status)
        assertEquals(message.groupId, viewModel.neGroup?.id)
        assertNull(error)
        partner.disConnectSocket()
    }
}

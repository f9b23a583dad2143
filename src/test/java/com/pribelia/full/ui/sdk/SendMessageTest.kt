/*
 * A Robolectric test of the SDK's createMessage call to a user id, with a partner socket on a
 * SocketTestServer that receives the text. runBlocking holds the test thread, which is also the
 * main looper's thread, so idleUntil alternates between idle() and delay(). The idle() calls run
 * the app's posted work, and the delays let this thread's coroutines, such as the async collectors
 * and waits, make progress. The nested send() subscribes on the partner side, sends, waits for the
 * confirmation callbacks and then for the partner's copy, in that order.
 */
package com.pribelia.full.ui.sdk

import android.os.Looper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import org.robolectric.Shadows.shadowOf
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicInteger

/** The public SDK call sends a text to a user by uid: the 1-1 chat is made, and the partner receives the text. */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {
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

    /** The app hands its work to the main thread, which is this test's: it runs while [done] is awaited. */
    private suspend fun <T> idleUntil(done: Deferred<T>): T {
        // Up to 300 rounds of 50 ms, about 15 s of pumping; the final await gets only 1 s more, so
        // a deferred still pending throws TimeoutCancellationException.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.isCompleted) break
            delay(50)
        }
        return withTimeout(1_000) { done.await() }
    }

    @Test
    fun textReachesThePartner() = runBlocking {
        val me = server.login("0900000011")
        val partnerUser = server.login("0900000012")
        val partner = server.partnerSocket(partnerUser)
        val core = (RuntimeEnvironment.getApplication() as ChatApplication).netAloSdkCore
        core.setNetAloUser(NeUser(id = me.first, token = me.second)) {}
        // This async runs on the same thread and moves on only during the delays inside idleUntil.
        idleUntil(async { core.getIOSocket.flowState.first { it == SocketState.LOGIN_SUCCESS } })

        var error: String? = null
        // Counts success callbacks across both sends; it is checked after the first send.
        var confirmedSends = 0
        // A caller sends the next text once the last one is confirmed.
        suspend fun send(text: String, confirmations: Int): Message {
            // Subscribed before sending so the partner's message cannot arrive unobserved.
            val received = async(start = CoroutineStart.UNDISPATCHED) { partner.flowMessage.events.first() }
            val confirmed = CompletableDeferred<Unit>()
            // confirmed completes only on the confirmations-th success call, so with 1 it
            // completes on the first.
            val count = AtomicInteger()
            core.createMessage(text, partnerUser.first, null, 1,
                callbackSuccess = { _, _, _ -> confirmedSends++; if (count.incrementAndGet() == confirmations) confirmed.complete(Unit) },
                callbackError = { e, _ -> error = e })
            // The confirmation is awaited before the receipt, so a send that is delivered but
            // never confirmed still fails.
            idleUntil(confirmed)
            return idleUntil(received)
        }
        // The first send creates the 1-1 chat; the second finds it in the DB.
        val first = send("hello", 1)
        assertEquals("hello", first.message)
        // One confirmation for the one text, none more for the chat it made.
        idleUntil(async { delay(1_000) })
        assertEquals(1, confirmedSends)
        val again = send("again", 1)
        assertEquals("again", again.message)
        // The same groupId shows that the second send reused the chat made by the first.
        assertEquals(first.groupId, again.groupId)
        // checkGroupDB looks the 1-1 chat up by the partner's id and must return that same group.
        assertEquals(first.groupId, core.checkGroupDB(partnerUser.first)?.id)
        assertNull(error)
        partner.disConnectSocket()
    }
}

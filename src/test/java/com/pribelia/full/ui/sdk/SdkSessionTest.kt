/*
 * Robolectric tests of the session calls on the application's netAloSdkCore, run against one
 * SocketTestServer per class. Accounts are logged in on the server directly, and then handed to
 * setNetAloUser together with a callback that the revoked-token test uses as its logout signal.
 * Progress is observed through getIOSocket.flowState, whose current value is readable. Every wait
 * inside runBlocking is capped by withTimeout, so a missing state fails the test instead of
 * hanging it.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host app's session calls: setNetAloUser switches the signed-in user, and a refused token logs out. */
@RunWith(RobolectricTestRunner::class)
class SdkSessionTest {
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
     * A getter, so each use reads from the current test's application; Robolectric creates a fresh
     * application for every test.
     */
    private val core get() = (RuntimeEnvironment.getApplication() as ChatApplication).netAloSdkCore

    @Test
    fun aSwitchedUserSendsAsItself() = runBlocking {
        // Each login is a pair of user id (first) and token (second).
        val first = server.login("0902150001")
        val second = server.login("0902150002")
        val partnerUser = server.login("0902150003")
        // The partner's own socket; the test reads what arrives for it from flowMessage.events.
        val partner = server.partnerSocket(partnerUser)
        core.setNetAloUser(NeUser(id = first.first, token = first.second)) {}
        withTimeout(10_000) { core.getIOSocket.flowState.first { it == SocketState.LOGIN_SUCCESS } }

        // The socket signs in again, as the second user.
        val relogged = async(start = CoroutineStart.UNDISPATCHED) {
            core.getIOSocket.flowState.drop(1).first { it == SocketState.LOGIN_SUCCESS }
        }
        core.setNetAloUser(NeUser(id = second.first, token = second.second)) {}
        withTimeout(10_000) { relogged.await() }
        // Subscribed before createMessage so a quick delivery is not missed.
        val received = async(start = CoroutineStart.UNDISPATCHED) { partner.flowMessage.events.first() }
        // Both callbacks are ignored; the test checks the result on the partner's side instead.
        core.createMessage("from the second", partnerUser.first, null, 1, callbackSuccess = { _, _, _ -> },
            callbackError = { _, _ -> })
        val message = withTimeout(10_000) { received.await() }
        assertEquals("from the second", message.message)
        // senderUin is a string, so the id is compared as text; it must be the second user, not
        // the first.
        assertEquals(second.first.toString(), message.senderUin)
        partner.disConnectSocket()
    }

    @Test
    fun aRevokedTokenLogsOut() = runBlocking {
        val (id, token) = server.login("0902150004")
        // Signed out on the server, as the app's logout does.
        val revoke = Request.Builder().url("${server.url}/api/login.json").header("TC-Token", token).delete().build()
        // Runs synchronously; close() releases the response.
        OkHttpClient().newCall(revoke).execute().close()

        val loggedOut = CompletableDeferred<Unit>()
        // The callback completes the deferred, which is how the test sees the logout.
        core.setNetAloUser(NeUser(id = id, token = token)) { loggedOut.complete(Unit) }
        withTimeout(15_000) { loggedOut.await() }
        // After logging out, the socket's state has settled on CLOSED.
        assertEquals(SocketState.CLOSED, core.getIOSocket.flowState.value)
    }
}

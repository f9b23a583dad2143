/*
 * Checks the background message notification end to end against a local socket test server,
 * reached through the netalo.server property for the whole class. The app's user is signed in by
 * writing a NeUser into preferences. The main activity is opened, and the test waits for the
 * socket login. Then the activity is stopped and the process is reported as cached. A second user
 * on a raw socket creates a group with the app's user and sends a message. The notification is
 * found by its text, and its content intent is replayed into a new main activity, which must show
 * that group's chat.
 */
package com.pribelia.full.ui.main

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.pribelia.full.R
import com.pribelia.full.ui.main.chat.BaseChatFragment
import com.pribelia.full.ui.main.group.GroupFragment
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A message from a partner, while the app is in the background, is notified; the notification opens the chat. */
@RunWith(RobolectricTestRunner::class)
class MessageNotificationTest {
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

    private val app get() = RuntimeEnvironment.getApplication() as ChatApplication

    /** Runs the main looper until [value] gives non-null (about 15 s at most). */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Exceptions from value count as not ready yet, so views or fields that are still
            // missing do not fail the wait.
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out waiting for $what")
    }

    /** The partner on a raw socket of its own. */
    private fun partnerSocket(token: String): Socket {
        // Filled by the connect handler, so the function returns only once the socket is connected
        // or ten seconds have passed.
        val connected = LinkedBlockingQueue<Boolean>()
        return IO.socket(server.url, IO.Options().apply {
            // Uses the WebSocket transport only, and sends the partner's token in the handshake
            // auth.
            transports = arrayOf("websocket")
            auth = mapOf("token" to token)
        }).apply {
            on(Socket.EVENT_CONNECT) { connected.put(true) }
            connect()
            connected.poll(10, TimeUnit.SECONDS)
        }
    }

    /**
     * Emits the event with body and blocks for the acknowledgement, whose first argument is the
     * reply object. With no reply within ten seconds, the null check throws.
     */
    private fun Socket.request(event: String, body: JSONObject): JSONObject {
        val reply = LinkedBlockingQueue<JSONObject>()
        emit(event, arrayOf<Any>(body), Ack { reply.put(it[0] as JSONObject) })
        return reply.poll(10, TimeUnit.SECONDS)!!
    }

    private fun shown(activity: NetAloActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun aMessageInTheBackgroundIsNotifiedAndItsTapOpensTheChat() {
        val (me, token) = server.login("0967000001")
        app.preferencesHelperImpl.user = NeUser(id = me, phone = "0967000001", token = token)
        val main = Robolectric.buildActivity(NetAloActivity::class.java).setup()
        waitFor("the Chats list") { shown(main.get()) as? GroupFragment }
        // Waits for the app's own socket to log in, so the server can deliver the message to it.
        runBlocking { withTimeout(10_000) { app.netAloSdkCore.getIOSocket.flowState.first { it == SocketState.LOGIN_SUCCESS } } }
        // The user leaves the app; its socket stays connected.
        main.pause().stop()
        // Reports the app's process to ActivityManager as cached, so a check of process importance
        // finds the app in the background.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        ))

        val partner = partnerSocket(server.login("0967000002").second)
        // Type 3, with the app's user as the only occupant listed; the group id from the reply
        // addresses the message.
        val groupId = partner.request("create_group", JSONObject().put("type", 3).put("occupants_uins", JSONArray().put(me)))
            .getJSONObject("group").getLong("group_id")
        partner.request("create_message", JSONObject().put("group_id", groupId).put("message", "are you there?").put("type", 0)
            .put("nonce", System.nanoTime().toString()))
        partner.close()

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = waitFor("the message notification") {
            // Matches on the message text in the notification's text extra, since other
            // notifications may also be posted.
            notifications.allNotifications.firstOrNull { it.extras.getCharSequence("android.text")?.contains("are you there?") == true }
        }
        // The tap opens the app at the chat with the partner.
        val opened = Robolectric.buildActivity(NetAloActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        val chat = waitFor("the chat screen") { (shown(opened.get()) as? BaseChatFragment)?.takeIf { it.view != null } }
        // The chat opened from the tap must belong to the group the partner created.
        assertEquals(groupId.toString(), chat.viewModel.neGroup?.id)
    }
}

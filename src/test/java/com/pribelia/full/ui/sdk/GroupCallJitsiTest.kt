/*
 * Logs in two users on the local server, has the partner create a group over its own socket, then
 * signs the user in and starts a group call from the main screen's view model. The test waits for
 * the Jitsi activity intent and for the partner's join flow to list the user. It then runs that
 * intent as an activity, finishes and destroys it, and waits for the partner to see the call
 * stopped.
 */
package com.pribelia.full.ui.sdk

import android.os.Looper
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group call started from the main screen opens the Jitsi room; closing the room leaves the call on the server. */
@RunWith(RobolectricTestRunner::class)
class GroupCallJitsiTest {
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
     * Read on each use, so it always gives the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ChatApplication

    /**
     * Fails by assertion once 15 s pass; each round advances the main looper by 100 ms and sleeps
     * 50 ms of real time.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun aGroupCallIsJoinedInTheJitsiRoomAndLeftWhenTheRoomCloses() {
        val (me, token) = server.login("0902000061")
        val friend = server.login("0902000062")
        // partnerSocket gives a client socket for the friend whose flows report the group call
        // events.
        val socket = server.partnerSocket(friend)
        val group = runBlocking {
            (socket.createGroup(friend.first, 2, listOf(me), "Team", null, null, null) as ResultData.Success<Group>).data
        }

        app.preferencesHelperImpl.user = NeUser(id = me, phone = "0902000061", token = token)
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        // The call is only started once the app's socket reports LOGIN_SUCCESS.
        waitFor("the app's socket") { app.netAloSdkCore.getIOSocket.flowState.value == SocketState.LOGIN_SUCCESS }
        activity.mainSdkViewModel.makeGroupCall(group.groupId, 2)

        // The call is made and joined: the room opens and the other member learns who is in it.
        var room: android.content.Intent? = null
        waitFor("the Jitsi room") {
            // nextStartedActivity takes intents off a queue, so a match is kept in room instead of
            // being lost on the next poll.
            room = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == JitsiMeetActivity::class.java.name } ?: room
            room != null
        }
        // Joined ids are strings, so the user id is compared as text.
        waitFor("the join to reach the other member") { socket.flowJoinGroupCall.value?.listJoinedId?.contains(me.toString()) == true }

        // Closing the room leaves the call; as its last member left, the server ends it for the group.
        val jitsi = Robolectric.buildActivity(JitsiMeetActivity::class.java, room).setup()
        jitsi.get().finish()
        // Finishing and then running the rest of the lifecycle lets the room's teardown run as on
        // a real close.
        jitsi.pause().stop().destroy()
        waitFor("the call to end") { socket.flowStopGroupCall.value != null }
        // Once the call has ended, the view model no longer counts itself in a group call.
        assertTrue(!activity.mainSdkViewModel.isGroupCalling)
        socket.disConnectSocket()
    }
}

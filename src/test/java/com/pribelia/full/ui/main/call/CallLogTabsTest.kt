package com.pribelia.full.ui.main.call

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.ui.main.calling.OutComeActivity
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.AnswerCallRequest
import com.pribelia.lite.socket.request.StopCallRequest
import com.pribelia.netalo.app.ChatApplication
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Calls tab of a signed-in user whose calls the stand-in server logged: all and missed tabs, delete, new call. */
@RunWith(RobolectricTestRunner::class)
class CallLogTabsTest {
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

    private fun socketOf(user: Pair<Long, String>): IOSocket = server.partnerSocket(user)

    private fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what: ${state()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun place(from: IOSocket, fromId: Long, to: Long, groupId: Long, callees: List<Long> = listOf(fromId, to)): Call {
        var call: Call? = null
        from.createCall(fromId, groupId, callees, 1, { call = it }, {})
        waitFor("the call to be placed") { call != null }
        return call!!
    }

    @Test
    fun allAndMissedTabsListTheCallsAndDeletingTheMissedOneLeavesTheNewCallAction() {
        val meLogin = server.login("0918100031")
        val partnerLogin = server.login("0918100032")
        val me = meLogin.first
        val partnerId = partnerLogin.first
        // The user's calls are made on another device of theirs: one it placed and the partner answered
        // about a second later, then one from the partner it missed.
        val mine = socketOf(meLogin)
        val partner = socketOf(partnerLogin)
        val group = runBlocking { (partner.createGroup(partnerId, 3, listOf(me), null, null, null, null) as ResultData.Success<Group>).data }
        val answered = place(mine, me, partnerId, group.groupId)
        partner.sendAnswerCall(AnswerCallRequest(answered.groupId, answered.callId, partnerId, 1))
        runBlocking { withTimeout(10_000) { mine.eventAnswerCall().first() } }
        Thread.sleep(1_100)
        mine.stopCall(StopCallRequest(answered.groupId, answered.callId, me))
        Thread.sleep(100)
        // The partner's client names only the callee, as a client may.
        val missed = place(partner, partnerId, me, group.groupId, listOf(me))
        partner.stopCall(StopCallRequest(missed.groupId, missed.callId, partnerId))
        Thread.sleep(100)
        mine.disConnectSocket()
        partner.disConnectSocket()

        app.preferencesHelperImpl.user = NeUser(id = me, phone = "0918100031", token = meLogin.second)
        // The partner is in the user's address book, so the new call dialog lists them; calls may use the mic and camera.
        val book = JSONObject().put("contacts", JSONArray().put(JSONObject().put("name", "Partner").put("phone", "0918100032")))
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/new_address_book.json").header("TC-Token", meLogin.second)
            .post(book.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        app.preferencesHelperImpl.countryNameCode = "VN"
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.navView.selectedItemId = R.id.callLogFragment
        shadowOf(Looper.getMainLooper()).idle()
        val tab: () -> Fragment? = { activity.supportFragmentManager.findFragmentById(R.id.fragmentCall) }
        val rows: () -> RecyclerView = { tab()!!.requireView().findViewById(R.id.rcvCallLogs) }

        // All: the answered call (with its duration) and the missed one, each its own row.
        waitFor("both calls in the all tab") { tab() is CallAllCameraFragment && rows().adapter?.itemCount == 2 && rows().childCount == 2 }
        val texts = (0 until 2).map { rows().getChildAt(it).findViewById<TextView>(R.id.tvContent).text.toString() }
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Voice call \\(00:0[1-3]\\)")) })
        // Both rows name the partner: the placed call by its callee, the missed one by its caller.
        val names = { (0 until 2).map { rows().getChildAt(it).findViewById<TextView>(R.id.callerName).text.toString() } }
        waitFor("both rows named", names) { names().none { it == app.getString(R.string.unknown_user) } }

        // Missed: only the partner's call.
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.view.performClick()
        waitFor("the missed tab") { tab() is CallMissCameraFragment && rows().adapter?.itemCount == 1 }

        // Deleting everything in the missed tab, after confirming, leaves the empty state and its new call action.
        screen.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.btnRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btnOK).performClick()
        val empty: () -> View = { tab()!!.requireView().findViewById(R.id.empty_view) }
        waitFor("the missed tab to empty") { rows().adapter?.itemCount == 0 && empty().visibility == View.VISIBLE }
        val action = empty().findViewById<TextView>(R.id.tvAction)
        assertEquals(View.VISIBLE, action.visibility)
        action.performClick()
        waitFor("the new call dialog") { activity.navController.currentDestination?.id == R.id.newCallDialog }
        shadowOf(Looper.getMainLooper()).idle()
        val popup = (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(R.id.recycler_view)
        assertNotNull(popup.layoutManager)
        // One tap on the partner's voice button opens one call screen.
        var voice: View? = null
        waitFor("the partner's voice button") {
            popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            popup.layout(0, 0, 1080, 1920)
            voice = popup.findViewById(R.id.imgVoiceCall)
            voice != null
        }
        voice!!.performClick()
        waitFor("the call screen") { shadowOf(activity).nextStartedActivity?.component?.className == OutComeActivity::class.java.name }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        // The answered call stays in the all tab.
        tabs.getTabAt(0)!!.view.performClick()
        waitFor("the all tab after the delete", { "${tab()} ${rows().adapter?.itemCount}" }) { tab() is CallAllCameraFragment && rows().adapter?.itemCount == 1 }
    }
}

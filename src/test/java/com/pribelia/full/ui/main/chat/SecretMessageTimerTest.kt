/*
 * Drives the real chat screen under Robolectric against a local socket test server to check a
 * secret chat's self-destruct timer end to end. A second client, logged in as the partner, starts
 * the secret chat. The test then switches the shared secret-key helper to the app's user, opens
 * the chat from the Chats list and sets the timer through the picker dialog. It then shows that a
 * sent text is deleted on both sides after the partner marks it, and that with the timer Off a
 * marked text stays. Every wait goes through waitFor, which advances the main looper and polls
 * until a value appears, so UI, socket and database work can finish between steps.
 */
package com.pribelia.full.ui.main.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.ui.main.group.GroupFragment
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.StartSecretMessageRequest
import com.pribelia.netalo.app.ChatApplication
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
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

/** A secret chat's self-destruct timer deletes the sender's message for both once the partner has seen it. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SecretMessageTimerTest {
    /**
     * One server serves every test in the class: it starts before any test builds an activity, and
     * its URL is set as the netalo.server system property.
     */
    companion object {
        private lateinit var server: SocketTestServer

        /**
         * Runs once before the class, so the property is already set when each test builds
         * NetAloActivity.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        /**
         * Clears the property before stopping the server, so nothing read later points at a
         * stopped server.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /**
     * A getter, so each use reads Robolectric's current application and casts it to
     * ChatApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ChatApplication

    /** Makes ChatSecretUtils act for the user of [prefs] (it holds one user's keys per process). */
    private fun actAs(prefs: PreferencesHelperImpl) {
        // Uses reflection to set the private store field of the ChatSecretUtils object to null, so
        // that the next loadKeyAndInit builds its state again from the given prefs.
        ChatSecretUtils::class.java.getDeclaredField("store").apply { isAccessible = true }.set(ChatSecretUtils, null)
        ChatSecretUtils.loadKeyAndInit(prefs)
    }

    /**
     * Polls for up to 15 seconds of wall time. Each round advances the main looper by 100 ms of
     * looper time, then calls value and returns the first non-null result. Callers that wait on a
     * Boolean use takeIf { it }, so false becomes null and the wait keeps going. On timeout the
     * AssertionError names what was awaited.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Waits for the chat's notice that its timer is now [timer] seconds. */
    private fun awaitNotice(chat: BaseChatFragment, timer: Int) = waitFor("the timer's notice") {
        // Scans the chat adapter for a type 6 row whose attachment carries the awaited
        // updated_message_delete_timer. Because the match includes the value, the notice for 2 and
        // the later notice for 0 are told apart.
        chat.listChatAdapter.getData.firstOrNull { it.neMessage?.type == 6 && it.neMessage?.attachment?.updated_message_delete_timer == timer }
    }

    @Test
    fun aSecretMessageSeenByThePartnerIsDeletedOnBothSidesWhenItsTimerRunsOut() {
        // The partner's flow collectors run on IO threads, so they keep receiving while the test
        // thread blocks in waitFor's sleeps.
        val scope = CoroutineScope(Dispatchers.IO)
        // server.login returns an (id, token) pair, so first is the partner's user id.
        val partnerUser = server.login("0918100482")
        val partnerId = partnerUser.first
        val (partner, partnerPrefs) = server.partner(partnerUser)
        // The key must be read while the helper acts for the partner, because the start request
        // below carries the partner's key material.
        actAs(partnerPrefs)
        val key = ChatSecretUtils.getPublicKey()

        // The app's own user is signed in under a second phone and stored in the app's prefs
        // before the activity is built.
        val (me, token) = server.login("0918100481")
        app.preferencesHelperImpl.user = NeUser(id = me, phone = "0918100481", token = token)
        // Switches the secret-key helper back to the app's user, so the app's side of the secret
        // chat uses its own keys.
        actAs(app.preferencesHelperImpl)
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        // Continues only once the app's socket state is LOGIN_SUCCESS; any other state yields
        // null, so the wait continues.
        waitFor("the app's socket") { app.netAloSdkCore.getIOSocket.flowState.value.takeIf { it == SocketState.LOGIN_SUCCESS } }

        // The partner starts a secret chat; the app accepts it on its own.
        val accepted = scope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowAcceptSecretChat.events.first() }
        // The cast to ResultData.Success throws if the server refuses the start, which fails the
        // test at this point. The !! on the key's fields requires the partner's key to have an
        // identity key, base key and one-time prekey.
        val groupId = runBlocking {
            (partner.startSecretChat(StartSecretMessageRequest(
                partnerId, me, key.pDeviceId.orEmpty(), key.pIdentityKey!!, key.pBaseKey!!, key.pOneTimePreKey!!
            )) as ResultData.Success).data!!.groupId.toString()
        }
        // The collector above was registered before the start request, so the app's accept event
        // cannot be missed.
        waitFor("the app to accept") { accepted.isCompleted.takeIf { it } }
        // The chat counts as stored once the group in the local DB has a non-null dbSecret.uin.
        waitFor("the secret chat to be stored") { DbManager().getGroupById(groupId)?.dbSecret?.uin }

        // The chat opens from the Chats list.
        val navHost = { activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment }
        // The primary navigation fragment is the screen currently shown in the nav host.
        val shown = { navHost().childFragmentManager.primaryNavigationFragment }
        // Yields null until the Chats list is shown, contains the group and has laid out a view
        // holder for its row, so performClick below always gets a real row view.
        val row = waitFor("the secret chat's row") {
            val list = shown() as? GroupFragment ?: return@waitFor null
            val index = list.groupAdapter.getData.indexOfFirst { it.id == groupId }
            if (index < 0) null else list.requireView().findViewById<RecyclerView>(R.id.rcvGroup).findViewHolderForAdapterPosition(index)?.itemView
        }
        row.findViewById<View>(R.id.layoutGroup).performClick()
        // Waits until the nav host's primary fragment is a BaseChatFragment, which shows that the
        // row click navigated to the chat.
        val chat = waitFor("the chat screen") { shown() as? BaseChatFragment }

        // The footer's timer opens the picker; 2 seconds is chosen.
        val timer = waitFor("the timer button") { chat.requireView().findViewById<View>(R.id.fl_timer).takeIf { it.visibility == View.VISIBLE && chat.viewModel.let { vm -> (vm as ChatViewModel).timeOutSecretChat.value() } != null } }
        timer.performClick()
        // Waits for a SetTimeDeleteDialog among the chat's child fragments whose view has been
        // created, so its binding can be used.
        val picker = waitFor("the timer picker") { chat.childFragmentManager.fragments.filterIsInstance<SetTimeDeleteDialog>().firstOrNull()?.takeIf { it.view != null } }
        // Picker value 1 must end up as a stored timeOut of 2. The wait below checks exactly that
        // mapping.
        picker.binding.numberPicker.value = 1
        // setValue does not call the picker's change listener, which enables Finish on a user's scroll.
        picker.binding.txtFinish.isEnabled = true
        // Lets two seconds of looper time pass between the timer tap and the Finish tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        picker.binding.txtFinish.performClick()
        // Reads the group back from the DB until its timeOut equals 2, so the choice has been
        // saved before the notice is awaited.
        waitFor("the timer to be saved") { DbManager().getGroupById(groupId)?.timeOut?.takeIf { it == 2 } }
        // The chat takes the timer, then sends its notice and reloads; the user types once the notice shows, as texts
        // sent earlier carry no timer, and a reload still running when the timer deletes would show the row again.
        awaitNotice(chat, 2)

        // A text goes out; the partner sees it.
        val received = scope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowMessage.events.first { it.type != 6 } }
        // Registered before the send, so the partner's delete_message event is caught whenever the
        // timer fires.
        val deleted = scope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowDeleteMessage.first() }
        chat.requireView().findViewById<EditText>(R.id.rev_input).setText("burn after reading")
        // The send button is clicked only once its tag reads "message", after the typed text has
        // reached the input.
        waitFor("the send button") { chat.requireView().findViewById<View>(R.id.button_Send).takeIf { it.tag == "message" } }.performClick()
        // getCompleted is marked experimental in kotlinx.coroutines, which is why the class opts
        // in to ExperimentalCoroutinesApi. The wait ends on the first partner message whose type
        // is not 6.
        val message: Message = waitFor("the partner to receive it") { if (received.isCompleted) received.getCompleted() else null }
        assertTrue(message.isEncrypted)
        // The partner's copy carries the server's message id, which is used to find the sender's
        // row and the later delete.
        val id = message.messageId!!
        // The sender's row must already be listed before the partner's update, so that its removal
        // afterwards can be observed.
        waitFor("the sender's row") { chat.listChatAdapter.getData.firstOrNull { it.neMessage?.id == id } }
        // The partner sends status 3 for the message in this group. The deletion that follows is
        // what this test expects that status to start.
        partner.updateMessage(groupId, id, 3, null)

        // Once seen, the timer runs out and the message is deleted for everyone.
        val gone: Message = waitFor("the partner's delete_message") { if (deleted.isCompleted) deleted.getCompleted() else null }
        // The deleted id must equal the sent id, so a delete of some other message would fail the
        // test.
        assertEquals(id, gone.messageId)
        // none(...) is true once the row is gone, and takeIf turns that into a value that ends the
        // wait.
        waitFor("the row to leave the sender's chat") { chat.listChatAdapter.getData.none { it.neMessage?.id == id }.takeIf { it } }

        // With the timer turned Off (0), a text the partner has seen stays.
        timer.performClick()
        // The identity check skips the first picker instance in case it is still in the fragment
        // list.
        val off = waitFor("the timer picker") { chat.childFragmentManager.fragments.filterIsInstance<SetTimeDeleteDialog>().firstOrNull { it !== picker && it.view != null } }
        off.binding.numberPicker.value = 0
        off.binding.txtFinish.isEnabled = true
        off.binding.txtFinish.performClick()
        // With picker value 0 the stored timeOut must become 0.
        waitFor("the timer to be off") { DbManager().getGroupById(groupId)?.timeOut?.takeIf { it == 0 } }
        awaitNotice(chat, 0)
        // New collectors are used because the first ones already completed on the earlier message
        // and delete.
        val plain = scope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowMessage.events.first { it.type != 6 } }
        val late = scope.async(start = CoroutineStart.UNDISPATCHED) { partner.flowDeleteMessage.first() }
        chat.requireView().findViewById<EditText>(R.id.rev_input).setText("no timer")
        waitFor("the send button") { chat.requireView().findViewById<View>(R.id.button_Send).takeIf { it.tag == "message" } }.performClick()
        // Only the id is needed here, to follow the text in the sender's list.
        val kept = waitFor("the partner to receive it") { if (plain.isCompleted) plain.getCompleted().messageId else null }
        waitFor("the sender's row") { chat.listChatAdapter.getData.firstOrNull { it.neMessage?.id == kept } }
        // The same status update as before; this time no delete should follow.
        partner.updateMessage(groupId, kept, 3, null)
        // Ends when the sender's row shows status 5, or early if a delete already arrived, so that
        // case fails at the assertion below instead of timing out.
        waitFor("the seen mark") { (late.isCompleted || chat.listChatAdapter.getData.any { it.neMessage?.id == kept && it.neMessage?.status == 5L }).takeIf { it } }
        // The wait spans one second of real time plus one second of looper time, which is longer
        // than the earlier 2-second timer would take, so a delete would have had time to arrive.
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Passes only if no delete reached the partner and the row is still in the sender's list.
        assertTrue(!late.isCompleted && chat.listChatAdapter.getData.any { it.neMessage?.id == kept })
        // Cancels any collectors still pending, then closes the partner's socket.
        scope.cancel()
        partner.disConnectSocket()
    }
}

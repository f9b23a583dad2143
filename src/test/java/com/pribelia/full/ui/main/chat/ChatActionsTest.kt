/*
 * Drives the chat screen of NetAloActivity under Robolectric against a socket test server started
 * once for the class, while partner users on raw Socket.IO sockets create chats, send messages and
 * watch what reaches them. Each test stores a signed-in user in the app's preferences, seeds chats
 * through partner requests, builds the activity, taps its views, and then waits on either the UI
 * or a partner's event queue. Robolectric holds main-looper work until the test idles it, so every
 * wait helper idles the main looper between polls, letting UI callbacks and socket results run.
 * Peers are closed after each test, and the server property lives only as long as the class.
 */
package com.pribelia.full.ui.main.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewAddContactDialogBinding
import com.pribelia.full.ui.main.chat.adapter.ChatMentionAdapter
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.contact.AddContactDialog
import com.pribelia.full.ui.main.group.ActionFileDialog
import com.pribelia.full.ui.main.group.ChatInfoFragment
import com.pribelia.full.ui.main.group.GroupFragment
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.ui.main.group.ViewMediaFragment
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat screen's actions (jobs 15, 21, 29-36, 68) as a user taps them, with partners on their own sockets. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    /**
     * State shared by every test in the class: one server for the whole run, set up before the
     * first test and torn down after the last.
     */
    companion object {
        lateinit var server: SocketTestServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            // Set before any activity is built, so code that reads the netalo.server property sees
            // this server's URL.
            System.setProperty("netalo.server", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The property is cleared before the server stops, so nothing run after this class
            // reads the address of a stopped server.
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /** A user on a raw socket; what the server pushes to it is kept per event name. */
    class Peer(val id: Long, val token: String) {
        /**
         * One queue per watched event name, filled on the socket's event thread and drained by
         * next(); only the three names registered in init have a queue, so next() with any other
         * name throws from getValue.
         */
        private val events = mutableMapOf<String, LinkedBlockingQueue<JSONObject>>()
        /**
         * The socket uses only the websocket transport and carries the user's token in the
         * handshake auth map.
         */
        val socket: Socket = IO.socket(server.url, IO.Options().apply {
            transports = arrayOf("websocket")
            auth = mapOf("token" to token)
        })

        init {
            val connected = LinkedBlockingQueue<Boolean>()
            // Handlers are registered before connect(), so a push that arrives right after
            // connecting still lands in its queue.
            for (name in listOf("new_message", "delete_message", "update_group")) {
                val queue = LinkedBlockingQueue<JSONObject>().also { events[name] = it }
                // Only the first argument of each push is kept, cast to JSONObject; a payload of
                // another type would throw inside the handler.
                socket.on(name) { queue.put(it[0] as JSONObject) }
            }
            socket.on(Socket.EVENT_CONNECT) { connected.put(true) }
            socket.connect()
            // poll returns null after 10 s without the connect event, and null is not equal to
            // true, so a socket that never connects fails the constructor.
            assertTrue(connected.poll(10, TimeUnit.SECONDS) == true)
        }

        fun request(event: String, body: JSONObject): JSONObject {
            val reply = LinkedBlockingQueue<JSONObject>()
            // The reply is the first argument of the server's acknowledgement; the !! below throws
            // if no acknowledgement arrives within 10 s.
            socket.emit(event, arrayOf<Any>(body), Ack { reply.put(it[0] as JSONObject) })
            return reply.poll(10, TimeUnit.SECONDS)!!
        }

        /**
         * Creates a chat of the given type with the listed other users as occupants and returns
         * the group_id from the reply's group object.
         */
        fun chatWith(type: Int, name: String?, vararg others: Long): Long = request(
            "create_group", JSONObject().put("type", type).put("name", name).put("occupants_uins", JSONArray(others.toList()))
        ).getJSONObject("group").getLong("group_id")

        /**
         * A nanoTime nonce gives each send a distinct value; the returned id is read from the
         * reply's message object, so callers can compare it with later pushes.
         */
        fun send(groupId: Long, text: String, type: Int = 0, attachments: String? = null): String = request(
            "create_message", JSONObject().put("group_id", groupId).put("message", text).put("type", type)
                .put("attachments", attachments).put("nonce", System.nanoTime().toString())
        ).getJSONObject("message").getString("message_id")

        /** The next [event] pushed to this user that [match] accepts (15 s at most). */
        fun next(event: String, match: (JSONObject) -> Boolean = { true }): JSONObject {
            // Waits up to 15 s in total, polling 50 ms at a time and idling the main looper each
            // round so app work set off by the same push can run.
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // Events the matcher rejects are taken off the queue and dropped, so a later
                // next() for the same name never sees them.
                val e = events.getValue(event).poll(50, TimeUnit.MILLISECONDS) ?: continue
                if (match(e)) return e
            }
            // Reaching the deadline throws, naming the user and the event in the message.
            error("user $id was not sent the $event it waited for")
        }
    }

    /**
     * Replaced on every launch(); only the latest activity is reachable through this field.
     */
    lateinit var activity: NetAloActivity
    /**
     * The signed-in user's id, which the tests pass as an occupant or a mention when they build
     * chats and messages.
     */
    var me = 0L
    private val peers = mutableListOf<Peer>()

    /**
     * Runs after each test and closes every peer's socket, including the signed-in user's own peer
     * from signIn.
     */
    @After
    fun closePeers() = peers.forEach { it.socket.close() }

    /** Signs [phone] in on the stand-in and stores the user as the OTP step does; returns a peer for the number. */
    fun signIn(phone: String): Peer {
        // login returns the id and token as a pair, destructured here.
        val (id, token) = server.login(phone)
        val app = RuntimeEnvironment.getApplication() as ChatApplication
        // Must run before launch(), since the activity is built afterwards and starts with this
        // user already stored.
        app.preferencesHelperImpl.user = NeUser(id = id, phone = phone, token = token)
        me = id
        // The returned peer is a second connection of the same signed-in user, used to send as
        // that user from outside the app.
        return Peer(id, token).also { peers += it }
    }

    /**
     * Logs a phone in and connects it without touching the preferences; calling it again for the
     * same phone gives a fresh connection of that user.
     */
    fun peer(phone: String): Peer = server.login(phone).let { (id, token) -> Peer(id, token).also { peers += it } }

    fun launch(intent: Intent? = null) {
        // setup() takes the activity through create, start and resume; each call builds a new
        // activity and does not finish the previous one.
        activity = Robolectric.buildActivity(NetAloActivity::class.java, intent).setup().get()
    }

    /** Opens the chat [groupId] from the Chats list, as a tap on its row does. */
    fun openChat(groupId: Long): BaseChatFragment {
        launch()
        // The click goes to the row's layoutGroup view, which is the part that opens the chat.
        waitFor("the chat row") { chatsRow(groupId) }.findViewById<View>(R.id.layoutGroup).performClick()
        // Waits until the nav host's current fragment is a BaseChatFragment whose view exists,
        // because the tests then read its binding.
        return waitFor("the chat screen") { (shown() as? BaseChatFragment)?.takeIf { it.view != null } }
    }

    /** The Chats list's shown row of [groupId], or null while the list or the row isn't shown. */
    fun chatsRow(groupId: Long): View? {
        val list = shown() as? GroupFragment ?: return null
        // Group ids are stored as strings in the adapter, so the Long is converted before
        // comparing.
        val index = list.groupAdapter.getData.indexOfFirst { it.id == groupId.toString() }
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so callers
        // keep waiting until the list has drawn it.
        return if (index < 0) null else list.view?.findViewById<RecyclerView>(R.id.rcvGroup)?.findViewHolderForAdapterPosition(index)?.itemView
    }

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * The primary navigation fragment is the current destination inside the nav host.
     */
    fun shown(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    /**
     * Dialogs are looked up among the nav host's child fragments rather than as the primary
     * fragment, and only once their view exists; the class's simple name labels the timeout.
     */
    inline fun <reified T : Fragment> dialog(): T =
        waitFor(T::class.java.simpleName) { navHost().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null } }

    /** Runs the main looper until [value] gives non-null (about 15 s at most). */
    fun <T> waitFor(what: String, value: () -> T?): T {
        // 300 rounds of idling plus a 50 ms sleep gives the roughly 15 s limit; the return inside
        // let leaves waitFor itself, since repeat is inline.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // runCatching turns an exception from value, such as a binding or view not ready yet,
            // into null, so it counts as not ready rather than failing the test.
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out waiting for $what")
    }

    /**
     * Only rows that carry a message with content are listed, in adapter order.
     */
    fun texts(chat: BaseChatFragment) = chat.listChatAdapter.getData.mapNotNull { it.neMessage?.content }

    /** Long-presses the shown message [text], which opens the message actions. */
    fun longPress(chat: BaseChatFragment, text: String): MessageFunctionDialog {
        val row = row(chat) { it.content == text }
        // The long press goes to the row's txtTitle view, the part that opens the message actions.
        row.findViewById<View>(R.id.txtTitle).performLongClick()
        return dialog()
    }

    /** The shown row of the first message [match] accepts, scrolled to (a pinned bar can push it out of sight). */
    fun row(chat: BaseChatFragment, match: (NeMessage) -> Boolean): View = waitFor("the row") {
        // Looked up again every round because the adapter's data can change while waiting.
        val index = chat.listChatAdapter.getData.indexOfFirst { m -> m.neMessage?.let(match) == true }
        // Scrolling only when the message is found; the view holder appears on a later round,
        // after the looper has run the layout.
        if (index >= 0) chat.binding.rcvChat.scrollToPosition(index)
        chat.binding.rcvChat.findViewHolderForAdapterPosition(index)?.itemView
    }

    /**
     * Takes the most recent dialog that is still showing and presses its btnOK.
     */
    fun tapOk() = waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        .findViewById<View>(R.id.btnOK).performClick()

    /** Opens the chat's info sheet from the header. */
    fun openInfo(chat: BaseChatFragment): ChatInfoFragment {
        // The header's flowTitle view opens the info sheet.
        chat.binding.toolbar.findViewById<View>(R.id.flowTitle).performClick()
        return dialog()
    }

    @Test
    fun messageActionsCopyReplyPinAndDeleteForMe() {
        // mine is the user's own socket, so "mine" arrives as a message the user sent, giving the
        // history rows from both sides.
        val mine = signIn("0916000001")
        val partner = peer("0916000002")
        val groupId = partner.chatWith(3, null, me)
        val hello = partner.send(groupId, "hello there")
        mine.send(groupId, "mine")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "mine" in it && "hello there" in it } }

        longPress(chat, "hello there").binding.actionCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is read inside waitFor, since the copy may only land after the main looper
        // runs.
        assertEquals("hello there", waitFor("the clip") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        longPress(chat, "hello there").binding.actionReply.performClick()
        // Idling lets the reply action take effect on the footer before the text is typed into it.
        shadowOf(Looper.getMainLooper()).idle()
        chat.binding.viewChatFooter.findViewById<TextView>(R.id.rev_input).text = "re"
        chat.binding.viewChatFooter.findViewById<View>(R.id.button_Send).performClick()
        val reply = partner.next("new_message") { it.optString("message") == "re" }
        // The partner's copy of the reply is expected with type 8, as this chat's sent answers to
        // a message are.
        assertEquals(8, reply.getInt("type"))

        longPress(chat, "hello there").binding.actionPinMessage.performClick()
        val pinned = partner.next("update_group") { it.has("pinned_message") }
        // The pushed pinned_message must be the message that was long-pressed, compared by id.
        assertEquals(hello, pinned.getJSONObject("pinned_message").getString("message_id"))
        // Waits for the actions dialog to close before the next long press; otherwise dialog()
        // could return this old one instead of the new one.
        waitFor("the actions closed") { navHost().childFragmentManager.fragments.takeIf { f -> f.none { it is MessageFunctionDialog } } }

        // Delete opens a second choice inside the same dialog, and tvDeleteOnlyMe takes the option
        // that removes the row for this user.
        longPress(chat, "hello there").apply { binding.actionDelete.performClick() }.binding.tvDeleteOnlyMe.performClick()
        // Only the local list is checked: "hello there" leaves it while "mine" stays.
        waitFor("the row gone") { texts(chat).takeIf { "hello there" !in it && "mine" in it } }
        waitFor("the actions closed") { navHost().childFragmentManager.fragments.takeIf { f -> f.none { it is MessageFunctionDialog } } }
    }

    @Test
    fun forwardOpensTheChosenChatAndSendsThere() {
        signIn("0916000011")
        val first = peer("0916000012")
        val second = peer("0916000013")
        val source = first.chatWith(3, null, me)
        val target = second.chatWith(3, null, me)
        // The target chat gets a message of its own before the forward.
        second.send(target, "older")
        first.send(source, "pass it on")
        val chat = openChat(source)
        waitFor("the history") { texts(chat).takeIf { "pass it on" in it } }

        longPress(chat, "pass it on").binding.actionForward.performClick()
        val forward = dialog<ForwardMessageDialog>()
        val row = waitFor("the target in Recently") {
            // The forward dialog's adapter lists chats by their string group id, and the row for
            // the target is found by it.
            val index = forward.forwardMessageAdapter.getData.indexOfFirst { it.neGroup?.id == target.toString() }
            forward.binding.recyclerView.findViewHolderForAdapterPosition(index)?.itemView
        }
        row.findViewById<View>(R.id.btnSend).performClick()
        val opened = waitFor("the target chat") {
            (shown() as? BaseChatFragment)?.takeIf { it.viewModel.neGroup?.id == target.toString() && it.view != null }
        }
        // The forward leaves the app on the chat destination, now showing the target chat.
        assertEquals(R.id.chatFragment, activity.navController.currentDestination?.id)
        opened.binding.viewChatFooter.findViewById<TextView>(R.id.rev_input).text = "see this"
        opened.binding.viewChatFooter.findViewById<View>(R.id.button_Send).performClick()
        val sent = second.next("new_message") { it.optString("group_id") == target.toString() }
        assertEquals("see this", sent.getString("message"))
        // The partner's copy has type 9 and attachments holding the forwarded text, next to the
        // newly typed message.
        assertEquals(9, sent.getInt("type"))
        assertTrue(sent.opt("attachments").toString().contains("pass it on"))
    }

    @Test
    fun searchStepsThroughMatchesAndCancelCloses() {
        signIn("0916000021")
        val partner = peer("0916000022")
        val groupId = partner.chatWith(3, null, me)
        // Three of the four messages contain "apple", so the search reports three matches.
        listOf("apple one", "banana", "apple two", "apple three").forEach { partner.send(groupId, it) }
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "apple three" in it } }

        openInfo(chat).binding.flowSearchMessage.performClick()
        // Choosing search closes the info sheet, which shows as the nav controller returning to
        // the chat destination.
        waitFor("the info sheet closed") { activity.navController.currentDestination?.id?.takeIf { it == R.id.chatFragment } }
        val header = chat.binding.searchContentHeader
        assertEquals(View.VISIBLE, header.root.visibility)
        header.editText.setText("apple")
        header.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val count = chat.binding.includeSearchContentBottom.tvSearchContentSize
        // The counter reads position over total, starting at 1 of the 3 matches.
        waitFor("the matches") { count.text.toString().takeIf { it == "1/3" } }
        // Up moves to 2/3 and down brings it back to 1/3, each change read right after the click.
        chat.binding.includeSearchContentBottom.imgSearchUp.performClick()
        assertEquals("2/3", count.text.toString())
        chat.binding.includeSearchContentBottom.imgSearchDown.performClick()
        assertEquals("1/3", count.text.toString())

        header.layoutCancel.performClick()
        waitFor("the search closed") { header.root.visibility.takeIf { it == View.GONE } }
        // Cancelling hides the search header and shows the toolbar and footer again.
        assertEquals(View.VISIBLE, chat.binding.toolbar.visibility)
        assertEquals(View.VISIBLE, chat.binding.viewChatFooter.visibility)
    }

    @Test
    fun aBackgroundForAllReachesTheGroupAndKeepsItsName() {
        signIn("0916000031")
        val partner = peer("0916000032")
        val groupId = partner.chatWith(2, "Weekend", me)
        partner.send(groupId, "pick a background")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "pick a background" in it } }

        openInfo(chat).binding.flowChangeBackground.performClick()
        val picker = chat.binding.containChangeBackground
        // Position 1 of the picker's list is used; its view holder exists only after the picker's
        // list is laid out.
        val item = waitFor("a background to pick") { picker.rcvChangeBackground.findViewHolderForAdapterPosition(1)?.itemView }
        item.performClick()
        // Both checks are ticked before confirming, and the blur one sets isBlur on the chat
        // fragment.
        picker.ivCheckForAll.performClick()
        picker.ivCheckBlur.performClick()
        assertTrue(chat.isBlur)
        chat.binding.toolbar.findViewById<View>(R.id.btnChangeBg).performClick()

        // The app sends the background as an escaped JSON text.
        val background = JSONObject(partner.next("update_group") { it.has("background") }.getString("background").replace("\\", ""))
        // The url sent must equal the fragment's preview URL, and is_blur must be true.
        assertEquals(chat.previewBackgroundUrl, background.getString("url"))
        assertTrue(background.getBoolean("is_blur"))
        // The group list from the server must still hold the name given at creation after the
        // background change.
        val groups = partner.request("list_group", JSONObject()).getJSONArray("groups")
        val group = (0 until groups.length()).map { groups.getJSONObject(it) }.first { it.getLong("group_id") == groupId }
        assertEquals("Weekend", group.getString("name"))
    }

    @Test
    fun blockThenUnblockThePartnerFromTheChat() {
        signIn("0916000041")
        val partner = peer("0916000042")
        val groupId = partner.chatWith(3, null, me)
        partner.send(groupId, "hi stranger")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "hi stranger" in it } }

        chat.binding.toolbar.findViewById<View>(R.id.tvBlock).performClick()
        // Block asks for confirmation first; tapOk presses the dialog's OK button.
        tapOk()
        val blocked = partner.next("update_group") { it.has("blocked_all") }
        // The pushed blocked_all list holds the partner's id first.
        assertEquals(partner.id, blocked.getJSONArray("blocked_all").getLong(0))
        // While blocked, the partner's own send is answered with Code 403.
        assertEquals(403, partner.request("create_message", JSONObject().put("group_id", groupId).put("message", "x").put("type", 0)).getInt("Code"))

        // After the block, the footer shows btnUnBlock, which also asks for confirmation.
        waitFor("the unblock button") { chat.binding.viewChatFooter.findViewById<View>(R.id.btnUnBlock).takeIf { it.isShown } }.performClick()
        tapOk()
        val unblocked = partner.next("update_group") { it.has("unblocked_all") }
        assertEquals(partner.id, unblocked.getJSONArray("unblocked_all").getLong(0))
        // Unblocking is done once the text input is shown again in the footer.
        waitFor("the input back") { chat.binding.viewChatFooter.findViewById<View>(R.id.rev_input).takeIf { it.isShown } }
    }

    @Test
    fun aTextSharedFromAnotherAppGoesToTheChosenChat() {
        signIn("0916000051")
        val partner = peer("0916000052")
        val groupId = partner.chatWith(3, null, me)
        partner.send(groupId, "send me the link")
        val newcomer = peer("0916000053")
        // The second partner's chat has no messages at all, the case the second share covers.
        val empty = newcomer.chatWith(3, null, me)
        // The user's chats are on the device (the Chats list has them) when another app shares a text.
        launch()
        // Both chat ids must be in the list's data before sharing, so the share dialog can list
        // them.
        waitFor("the chats in the list") { (shown() as? GroupFragment)?.groupAdapter?.getData?.takeIf { it.count { g -> g.id in listOf(groupId.toString(), empty.toString()) } == 2 } }
        fun share(text: String, target: Long) {
            // Each share finishes the current activity and builds a new one started by an
            // ACTION_SEND intent with a text/plain payload, the way another app shares text.
            activity.finish()
            launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
            // The shared text opens the forward dialog, and the chosen row's btnSend sends it.
            val forward = dialog<ForwardMessageDialog>()
            val row = waitFor("the chat in Recently") {
                val index = forward.forwardMessageAdapter.getData.indexOfFirst { it.neGroup?.id == target.toString() }
                forward.binding.recyclerView.findViewHolderForAdapterPosition(index)?.itemView
            }
            row.findViewById<View>(R.id.btnSend).performClick()
        }
        share("https://example.org/a", groupId)
        val shared = partner.next("new_message") { it.optString("message") == "https://example.org/a" }
        // The partner receives the shared text as a message in the chosen chat.
        assertEquals(groupId.toString(), shared.getString("group_id"))
        // Into a chat with no messages yet.
        share("https://example.org/b", empty)
        // The newcomer receives the second shared text in the empty chat.
        assertEquals(empty.toString(), newcomer.next("new_message") { it.optString("message") == "https://example.org/b" }.getString("group_id"))
    }

    @Test
    fun thePartnerComingOnlineAndDeletingForAllReachTheOpenChat() {
        signIn("0916000061")
        val partner = peer("0916000062")
        val groupId = partner.chatWith(3, null, me)
        val gone = partner.send(groupId, "soon gone")
        partner.send(groupId, "stays")
        // Closing the partner's socket before the chat opens makes the header start without
        // "Online".
        partner.socket.close()
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "soon gone" in it && "stays" in it } }
        val status = chat.binding.toolbar.findViewById<TextView>(R.id.txtTotalMemberOrStatus)
        assertFalse(status.text.toString() == "Online")

        // Logging the same phone in again opens a new connection, and the header must switch to
        // "Online".
        val back = peer("0916000062")
        waitFor("the partner online") { status.text.toString().takeIf { it == "Online" } }
        // delete_all from the reconnected partner must remove the message from the open chat while
        // "stays" remains.
        back.request("delete_message", JSONObject().put("group_id", groupId).put("message_id", gone).put("delete_all", true))
        waitFor("the deleted message gone") { texts(chat).takeIf { "soon gone" !in it && "stays" in it } }
    }

    @Test
    fun aMessageAfterARenameReachesTheChatsRow() {
        signIn("0916000063")
        val partner = peer("0916000064")
        val groupId = partner.chatWith(2, "Weekend", me)
        partner.send(groupId, "one")
        launch()
        // The row is looked up again on each call, because the adapter's data is replaced as
        // updates arrive.
        fun row() = (shown() as? GroupFragment)?.groupAdapter?.getData?.firstOrNull { it.id == groupId.toString() }
        waitFor("the row") { row()?.takeIf { it.lastMessage?.content == "one" } }
        // The list scrolls to its top a moment after a new first row; that moment passes before the partner's turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        partner.request("update_group", JSONObject().put("group_id", groupId).put("name", "Holiday"))
        partner.send(groupId, "two")
        // The row must show the new name, the second message, and an unread count of 2 for the two
        // messages.
        fun followed() = row()?.takeIf { it.name == "Holiday" && it.lastMessage?.content == "two" && it.unReadCount == 2 }
        waitFor("the row renamed with the new message", ::followed)
        // The rename's own row update, if it comes after the message's list, leaves the message in place.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(followed() != null)
    }

    @Test
    fun aRenameAfterTakingAwayAnAdminRightNobodyHadIsStillApplied() {
        signIn("0916000065")
        val partner = peer("0916000066")
        val groupId = partner.chatWith(2, "Weekend", me)
        launch()
        // The chat must be in the local database before the admin change and rename reach the app.
        waitFor("the group stored") { DbManager().getGroupById(groupId.toString()) }
        // The owner takes the admin right from a member who never had it; the stand-in passes it on all the same.
        partner.request("delete_admin", JSONObject().put("group_id", groupId).put("admin_uins", JSONArray(listOf(me))))
        partner.request("update_group", JSONObject().put("group_id", groupId).put("name", "Holiday"))
        // The local group must end up with the new name.
        waitFor("the group renamed") { DbManager().getGroupById(groupId.toString())?.takeIf { it.groupName == "Holiday" } }
    }

    @Test
    fun aMentionReceivedInAGroupShowsTheMembersNamesInTheChatAndTheChatsRow() {
        signIn("0916000071")
        val partner = peer("0916000072")
        val other = peer("0916000073")
        val groupId = partner.chatWith(2, "Lunch", me, other.id)
        // The message mentions members as "@" followed by their ids.
        partner.send(groupId, "@$me and @${other.id} lunch is ready")
        // The expected text has each "@id" replaced by that member's phone number, since no full
        // names were set here.
        val named = "@0916000071 and @0916000073 lunch is ready"
        val chat = openChat(groupId)
        // The chat's row of type 0 must show the mention text with phone numbers.
        assertEquals(named, waitFor("the chat row") { row(chat) { it.type == 0 }.findViewById<TextView>(R.id.txtTitle).text?.toString() })
        // Going back returns to the Chats list, whose row must show the same replaced text.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(named, waitFor("the Chats row") {
            chatsRow(groupId)?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()?.takeIf { it == named }
        })
    }

    @Test
    fun aMentionPickedFromTheListSendsThatMembersIdWhenAnotherNameBeginsIt() {
        signIn("0916000111")
        val ann = peer("0916000112")
        val anna = peer("0916000113")
        // One full name is the start of the other, so text matching alone could pick the wrong
        // member.
        for ((p, name) in listOf(ann to "Ann", anna to "Anna")) server.setFullName(p.id, p.token, name)
        val groupId = ann.chatWith(2, "Names", me, anna.id)
        ann.send(groupId, "hello all")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "hello all" in it } }
        val input = chat.binding.viewChatFooter.findViewById<TextView>(R.id.rev_input)
        // Typing "@" opens the mention list, whose rows are found by display name.
        input.append("@")
        val index = waitFor("Anna in the mention list") { chat.binding.rcvMention.takeIf { it.isShown }
            ?.let { (it.adapter as ChatMentionAdapter).getData.indexOfFirst { u -> u.getDisplayName == "Anna" } }?.takeIf { it >= 0 } }
        // The row for the longer name is tapped by its position in the mention adapter.
        waitFor("Anna's row") { chat.binding.rcvMention.findViewHolderForAdapterPosition(index)?.itemView }.performClick()
        input.append("hi")
        chat.binding.viewChatFooter.findViewById<View>(R.id.button_Send).performClick()
        // The sent text must carry the chosen member's id, not the other's; trim drops whitespace
        // around it.
        assertEquals("@${anna.id} hi", ann.next("new_message") { it.optString("message").endsWith("hi") }.getString("message").trim())
    }

    @Test
    fun searchingForAMessageDeletedForEveryoneFindsNothingAndTheChatStays() {
        signIn("0916000121")
        val partner = peer("0916000122")
        val groupId = partner.chatWith(3, null, me)
        launch()
        // The Chats list shows the chat once the app's socket has signed in, so the pushes below reach it.
        waitFor("the chat row") { chatsRow(groupId) }
        val apple = partner.send(groupId, "apple")
        partner.send(groupId, "banana")
        waitFor("apple stored") { DbManager().getMessageById(apple) }
        // The sender takes "apple" back; the stored row stays, marked deleted.
        partner.request("delete_message", JSONObject().put("group_id", groupId).put("message_id", apple).put("delete_all", true))
        // Waits until the stored message's status is 3, the value the deleted row is expected to
        // hold.
        waitFor("apple marked deleted") { DbManager().getMessageById(apple)?.takeIf { it.messageStatus == 3L } }
        // The chat is opened only after the deletion has been stored.
        waitFor("the chat row") { chatsRow(groupId) }.findViewById<View>(R.id.layoutGroup).performClick()
        val chat = waitFor("the chat screen") { (shown() as? BaseChatFragment)?.takeIf { it.view != null } }
        waitFor("the history") { texts(chat).takeIf { "banana" in it } }

        openInfo(chat).binding.flowSearchMessage.performClick()
        waitFor("the info sheet closed") { activity.navController.currentDestination?.id?.takeIf { it == R.id.chatFragment } }
        // Each search types the text, runs the search key, and waits for the counter to show the
        // expected value.
        fun search(text: String, count: String) {
            chat.binding.searchContentHeader.editText.setText(text)
            chat.binding.searchContentHeader.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("$count for $text") { chat.binding.includeSearchContentBottom.tvSearchContentSize.text.toString().takeIf { it == count } }
        }
        // The deleted message gives no match, shown as "1/0".
        search("apple", "1/0")
        // The chat still answers the next search.
        search("banana", "1/1")
    }

    @Test
    fun retryResendsATextTheServerRefused() {
        signIn("0916000091")
        val partner = peer("0916000092")
        val groupId = partner.chatWith(3, null, me)
        partner.send(groupId, "are you there")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "are you there" in it } }
        // The open chat resends the failed texts it finds half a second after it opened (its socket-connected pass);
        // the text goes out after that pass, so only the retry button resends it.
        Thread.sleep(1_000)

        // The partner blocks the user just as the text goes out (before the app hears of it): the server refuses it.
        partner.request("block_user", JSONObject().put("group_id", groupId).put("blocked_uin", me))
        chat.binding.viewChatFooter.findViewById<TextView>(R.id.rev_input).text = "still there?"
        chat.binding.viewChatFooter.findViewById<View>(R.id.button_Send).performClick()
        // The refused text is stored as failed and its row shows it so.
        val failed = waitFor("the text stored and shown as failed") {
            // A row with status -1 and the typed text must be both in the adapter and stored with
            // messageStatus -1.
            chat.listChatAdapter.getData.find { it.neMessage?.content == "still there?" && it.neMessage?.status == -1L }?.neMessage?.id
                ?.takeIf { chat.viewModel.getMessageById(it)?.messageStatus == -1L }
        }

        partner.request("unblock_user", JSONObject().put("group_id", groupId).put("blocked_uin", me))
        // The input shows again after the unblock, before the retry is tapped.
        waitFor("the input back") { chat.binding.viewChatFooter.findViewById<View>(R.id.rev_input).takeIf { it.isShown } }
        val row = waitFor("the failed row shown") {
            val index = chat.listChatAdapter.getData.indexOfFirst { it.neMessage?.id == failed && it.neMessage?.status == -1L }
            chat.binding.rcvChat.findViewHolderForAdapterPosition(index)?.itemView
        }
        // The failed row's imgSend view resends the text.
        row.findViewById<View>(R.id.imgSend).performClick()
        val sent = partner.next("new_message") { it.optString("message") == "still there?" }
        // The partner's copy gives the server's message id; the row with that id must reach status
        // 1.
        waitFor("the row sent") { chat.listChatAdapter.getData.find { it.neMessage?.id == sent.getString("message_id") }?.takeIf { it.neMessage?.status == 1L } }
        // After the resend, no row with status -1 remains in the list.
        assertFalse(chat.listChatAdapter.getData.any { it.neMessage?.status == -1L })
    }

    @Test
    fun aStrangerAddedFromTheChatHeaderIsStoredUnderTheNameGiven() {
        signIn("0916000101")
        // The login screen's country (+84), which the contact sync reads numbers with.
        (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl.countryNameCode = "VN"
        val stranger = peer("0916000102")
        val groupId = stranger.chatWith(3, null, me)
        stranger.send(groupId, "hi, it's Pat")
        val chat = openChat(groupId)
        val header = chat.binding.toolbar
        // The Add friend button shows only for a partner not yet among contacts.
        waitFor("Add friend") { header.findViewById<View>(R.id.tvAddFriend).takeIf { it.isShown } }.performClick()
        val add = dialog<AddContactDialog>().binding as ViewAddContactDialogBinding
        add.txtName.setText("Partner Pat")
        add.tvDone.performClick()

        waitFor("the name in the header") { header.findViewById<TextView>(R.id.txtTitle).text.toString().takeIf { it == "Partner Pat" } }
        // The contact must be stored under the given name with the partner's id.
        waitFor("the contact stored") { DbManager().getListContactRegistered().find { it.contactId == stranger.id && it.getName == "Partner Pat" } }
        // The registered contacts kept in the shared view model must include the partner.
        waitFor("him among the registered contacts") { chat.mainSdkViewModel.listRegisteredContact.value().find { it.id == stranger.id } }
        shadowOf(Looper.getMainLooper()).idle()
        // After one more idle, the new-contact bar in the header is hidden.
        assertFalse(header.findViewById<View>(R.id.layoutNewContact).isShown)
    }

    @Test
    fun aPinShowsInTheBarAndTheListAndUnpinningFromTheListClearsIt() {
        signIn("0916000071")
        val partner = peer("0916000072")
        val groupId = partner.chatWith(3, null, me)
        val note = partner.send(groupId, "pin me")
        val chat = openChat(groupId)
        waitFor("the history") { texts(chat).takeIf { "pin me" in it } }

        // Pinning sends update_group with the long-pressed message as pinned_message.
        longPress(chat, "pin me").binding.actionPinMessage.performClick()
        val pinned = partner.next("update_group") { it.has("pinned_message") }
        assertEquals(note, pinned.getJSONObject("pinned_message").getString("message_id"))
        val bar = chat.binding.containPinMessage
        waitFor("the actions closed") { navHost().childFragmentManager.fragments.takeIf { f -> f.none { it is MessageFunctionDialog } } }
        // The bar must be visible and show the pinned text before it is tapped.
        waitFor("the pinned bar") { bar.tvPinMessage.text.toString().takeIf { bar.rootPinMessageLayout.visibility == View.VISIBLE && "pin me" in it } }

        // Tapping the bar opens the list of pinned messages, read through its
        // ListChatDiffUtilAdapter.
        bar.rootPinMessageLayout.performClick()
        val list = dialog<ListPinMessageDialog>()
        val pins = list.binding.recyclerView.adapter as ListChatDiffUtilAdapter
        val pin = waitFor("the pin in the list") {
            list.binding.recyclerView.findViewHolderForAdapterPosition(pins.getData.indexOfFirst { it.neMessage?.id == note })?.itemView
        }
        pin.findViewById<View>(R.id.txtTitle).performLongClick()
        // The actions opened from the pin list are the ones whose binding reports the message as
        // pinned.
        val actions = waitFor("the pin's actions") { dialog<MessageFunctionDialog>().takeIf { it.binding.hasPinned == true } }
        // The pin action now unpins and asks for confirmation first.
        actions.binding.actionPinMessage.performClick()
        tapOk()
        val unpinned = partner.next("update_group") { it.has("unpinned_message_all") }
        // The unpinned_message_all push must carry the same message id.
        assertEquals(note, unpinned.getJSONArray("unpinned_message_all").getJSONObject(0).getString("message_id"))
        waitFor("the list emptied") { pins.getData.takeIf { rows -> rows.none { it.neMessage?.id == note } } }
        // With the pin removed, the list drops it and the bar goes back to GONE.
        waitFor("the bar gone") { bar.rootPinMessageLayout.visibility.takeIf { it == View.GONE } }
    }

    @Test
    fun aFileFromThePartnerOpensInTheViewerAndThenInAnApp() {
        signIn("0916000081")
        val partner = peer("0916000082")
        val groupId = partner.chatWith(3, null, me)
        // The file is uploaded first; the returned id becomes the attachment's url.
        val uid = server.upload(partner.token, "minutes.pdf", "%PDF-1.4 minutes".toByteArray())
        // The size 16 matches the content's length: "%PDF-1.4" is 8 bytes and " minutes" another
        // 8.
        partner.send(groupId, "", 12, JSONObject().put("file", JSONObject().put("url", uid).put("name", "minutes")
            .put("extension", "pdf").put("size", 16)).toString())
        val chat = openChat(groupId)

        // The type 12 row's document container opens the viewer.
        row(chat) { it.type == 12 }.findViewById<View>(R.id.rl_document_container).performClick()
        val viewer = dialog<ViewMediaFragment>()
        val pager = viewer.binding.viewPagerFile
        // The pager tags each page with its position, so the current page is found by currentItem.
        val page = waitFor("the file's page") { pager.findViewWithTag<View>(pager.currentItem) }
        // One file in the viewer gives the header "1/1".
        assertEquals("1/1", viewer.binding.tbHeader.findViewById<TextView>(R.id.tvCenter).text.toString())
        page.findViewById<View>(R.id.tvPreview).performClick()
        val started = shadowOf(activity.application)
        val opened = waitFor("the file opened in an app") {
            // The started activities are drained in order until one with ACTION_VIEW appears.
            generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("application/pdf", opened.type)
        // The opened file is expected to be a PDF whose URI ends in ".pdf".
        assertTrue(opened.data.toString().endsWith(".pdf"))

        // "..." -> Save file keeps a copy in the public documents folder.
        viewer.binding.tvAnotherAction.performClick()
        dialog<ActionFileDialog>().binding.tvSave.performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "minutes.pdf")
        // The saved copy must hold exactly the uploaded bytes.
        assertEquals("%PDF-1.4 minutes", waitFor("the saved file") { saved.takeIf { it.length() > 0 } }.readText())
    }
}

/*
 * Drives NetAloActivity's signed-in main screen under Robolectric against one SocketTestServer
 * shared by the whole class, while the other accounts act through Peer objects, each holding its
 * own socket.io connection. Each test logs its partners in, builds groups with Peer.createGroup,
 * caches one peer as the app's user with signIn, launches the activity, then taps through
 * fragments found on the NavHostFragment's child manager. The app's effect is checked from the
 * server side, either through a partner's query (call, listed) or through pushes gathered in
 * Peer.pushed and matched by awaitPush. Any step that depends on server traffic goes through
 * waitFor, waitUntil or awaitPush, which alternately advance the paused main looper and let socket
 * threads deliver.
 */
package com.pribelia.full.ui.main.group

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.full.R
import com.pribelia.full.ui.main.chat.BaseChatFragment
import com.pribelia.full.ui.main.chat.adapter.MemberChatInfoAdapter
import com.pribelia.full.ui.main.group.adapter.CreateGroupAdapter
import com.pribelia.full.ui.main.group.adapter.MoveMemberListGroupAdapter
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.full.widget.swipe_layout.SwipeLayout
import com.pribelia.full.widget.toolbar.CoreToolBar
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Groups and channels (jobs 16, 17, 38-44) on a signed-in main screen, the partners on their own sockets. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    /**
     * Holds the server for all tests of the class; it is lateinit, so building a Peer before
     * startServer has run would throw.
     */
    companion object {
        private lateinit var server: SocketTestServer

        /**
         * Runs once before any test: it starts the server and publishes its url as the
         * netalo.server system property for code in this process that reads it.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        /**
         * Undoes startServer in reverse order: the property is cleared first, then the server is
         * stopped.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /** A user signed in on the stand-in with a socket of its own; [pushed] keeps what the server pushes to it. */
    private class Peer(phone: String) {
        /**
         * login gives a pair of user id and token; both are kept, since signIn caches them for the
         * app and the socket handshake sends the token.
         */
        private val login = server.login(phone)
        val id: Long = login.first
        val token: String = login.second
        /**
         * Filled from the socket's own thread by the handlers below; awaitPush removes every entry
         * it inspects, whether it matches or not.
         */
        val pushed = LinkedBlockingQueue<Pair<String, JSONObject>>()
        private val socket: Socket

        init {
            // Connects over websocket only, with the token in the handshake's auth map, so the
            // server treats this connection as this user.
            socket = IO.socket(server.url, IO.Options().apply { transports = arrayOf("websocket"); auth = mapOf("token" to token) })
            // The handlers are registered before connect so that no push arriving right after
            // connecting is lost; each stores the event name together with its first argument,
            // cast to JSONObject.
            for (event in listOf("create_group", "update_group", "update_message", "delete_group")) {
                socket.on(event) { args -> pushed.put(event to args[0] as JSONObject) }
            }
            // The constructor blocks until the connect event, for up to 10 seconds, and fails the
            // assertion otherwise, so every Peer handed to a test is already online.
            val connected = CountDownLatch(1)
            socket.on(Socket.EVENT_CONNECT) { connected.countDown() }
            socket.connect()
            assertTrue(connected.await(10, TimeUnit.SECONDS))
        }

        /**
         * Emits the event with body as its single argument and blocks the calling thread until the
         * server's acknowledgement arrives, returning the ack's first argument; with no answer
         * within 10 seconds, error throws an IllegalStateException.
         */
        fun call(event: String, body: JSONObject): JSONObject {
            val reply = LinkedBlockingQueue<JSONObject>()
            socket.emit(event, arrayOf<Any>(body), Ack { reply.put(it[0] as JSONObject) })
            return reply.poll(10, TimeUnit.SECONDS) ?: error("no answer to $event")
        }

        /**
         * The creator sends only the given members as occupants_uins and gets back group.group_id;
         * in these tests type 2 makes named groups, 4 channels and 3 unnamed partner chats.
         */
        fun createGroup(name: String, type: Int, vararg members: Long): Long =
            call("create_group", JSONObject().put("type", type).put("name", name).put("occupants_uins", JSONArray(members.toList())))
                .getJSONObject("group").getLong("group_id")

        /**
         * Sends a type 0 message; tests use it to leave unread messages for the app's user or to
         * make an old group recently active.
         */
        fun send(groupId: Long, text: String) = call("create_message", JSONObject().put("group_id", groupId).put("message", text).put("type", 0))

        /** The group as this user's list on the server shows it. */
        fun listed(groupId: Long): JSONObject? = call("list_group", JSONObject()).getJSONArray("groups").let { groups ->
            (0 until groups.length()).map { groups.getJSONObject(it) }.firstOrNull { it.getLong("group_id") == groupId }
        }

        /** Waits for a push of [event] whose [field] list holds [value] (any value when null). */
        fun awaitPush(event: String, field: String, value: Long?): JSONObject {
            // Waits up to 15 seconds of wall time; each round advances the main looper's clock by
            // 20 ms so the app can react, then waits up to 30 ms for the next push.
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // A push taken here is gone from the queue even when it does not match, so a later
                // awaitPush cannot see it.
                val (name, body) = pushed.poll(30, TimeUnit.MILLISECONDS) ?: continue
                val list = body.optJSONArray(field) ?: continue
                // A match needs the event name and at least one entry equal to value in the
                // field's array; a null value accepts any non-empty array, e.g. added_admin_all
                // [7] matches and [] does not.
                if (name == event && (0 until list.length()).any { value == null || list.getLong(it) == value }) return body
            }
            throw AssertionError("no $event with $value in $field")
        }

        /**
         * Closes this peer's socket; each test closes all of its peers as its last step.
         */
        fun close() = socket.close()
    }

    /**
     * Turns a JSON array of numbers into List<Long> so id lists compare with == or in, e.g. [5,9]
     * becomes listOf(5L, 9L).
     */
    private fun JSONArray.longs() = (0 until length()).map { getLong(it) }

    /** Caches [peer] as the app's signed-in user, as the OTP step does. */
    private fun signIn(peer: Peer) {
        // The application is cast to ChatApplication, and a user holding only id and token is
        // written to its preferences; every test does this before launch.
        val app = RuntimeEnvironment.getApplication() as ChatApplication
        app.preferencesHelperImpl.user = NeUser(id = peer.id, token = peer.token)
    }

    /** Lets the main looper and the socket threads run until [get] gives a value (15 s). */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        // Makes 400 rounds: each advances the paused main looper by 20 ms of its clock, checks
        // get, then sleeps 20 ms of real time so socket callbacks on other threads can land; the
        // first non-null result returns at once.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * takeIf turns false into null, which keeps waitFor polling, and true into a non-null value,
     * which ends it.
     */
    private fun waitUntil(what: String, check: () -> Boolean) = waitFor(what) { check().takeIf { it } }

    /**
     * The fragment in the nav_host container is cast to NavHostFragment; the cast throws if it is
     * anything else.
     */
    private fun NetAloActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * Takes the last fragment of type F that has a view and is not being removed, so a screen
     * still leaving after a pop or a navigation is skipped; gives null when none is shown.
     */
    private inline fun <reified F : Fragment> NetAloActivity.shown(): F? =
        navHost().childFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it.view != null && !it.isRemoving }

    /**
     * The class's simple name becomes the label of the timeout.
     */
    private inline fun <reified F : Fragment> NetAloActivity.awaitShown(): F = waitFor(F::class.java.simpleName) { shown<F>() }

    /**
     * setup runs the activity through create, start, resume and visible before it is returned.
     */
    private fun launch(): NetAloActivity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()

    /** The list row of the group named [name] (or with that id), scrolled into view. */
    private fun NetAloActivity.row(name: String): View = waitFor("row $name") {
        // Searches only the GroupFragment on the nav host; while it is not shown, null keeps the
        // wait going.
        val list = shown<GroupFragment>() ?: return@waitFor null
        // The id is compared with the same string, so an unnamed chat is found by its id, as in
        // row(chatId.toString()).
        val index = list.groupAdapter.getData.indexOfFirst { it.name == name || it.id == name }
        if (index < 0) return@waitFor null
        // Scrolling makes the list bind that position; findViewHolderForAdapterPosition stays null
        // until a layout pass has run, so the wait repeats until the row view exists.
        list.binding.rcvGroup.scrollToPosition(index)
        list.binding.rcvGroup.findViewHolderForAdapterPosition(index)?.itemView
    }

    /**
     * Reads the adapter's data instead of views, and gives null both when the list is not shown
     * and when no group has that name; tests use it for unReadCount and to see a row disappear.
     */
    private fun NetAloActivity.listed(name: String) = shown<GroupFragment>()?.groupAdapter?.getData?.firstOrNull { it.name == name }

    /** Swipes the row open and taps one of its menu actions. */
    private fun NetAloActivity.rowAction(name: String, action: Int) {
        // The row's root is cast to SwipeLayout; letATapPass runs first because the debouncing
        // would drop a tap that comes less than a second after the previous one.
        val row = row(name) as SwipeLayout
        letATapPass()
        row.openMenu()
        row.findViewById<View>(action).performClick()
    }

    /** The row's More menu; the tap is made again when the list re-bound the row under it (the sync still running). */
    private fun NetAloActivity.moreOf(name: String): GroupMoreFunctionFragment =
        waitFor("GroupMoreFunctionFragment") { shown<GroupMoreFunctionFragment>() ?: null.also { rowAction(name, R.id.actionMore) } }

    /** A view takes one tap a second (ClickUtils' debouncing). */
    private fun letATapPass() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** Taps OK on the dialog shown last. */
    private fun confirm() {
        // Takes the latest dialog Robolectric recorded, but only while it is showing; a dismissed
        // one keeps the wait going.
        val dialog = waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog must have a btnOK view; idling afterwards runs whatever the click posted to
        // the main looper.
        dialog.findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the chat of [name] from the list, then its info screen from the chat header. */
    private fun NetAloActivity.openInfo(name: String): ChatInfoFragment {
        // layoutGroup is the tappable body of the row that opens the chat, apart from its swipe
        // menu.
        row(name).findViewById<View>(R.id.layoutGroup).performClick()
        val chat = awaitShown<BaseChatFragment>()
        // The avatar in the chat's toolbar may not be found until the chat has bound, so it is
        // waited for before the tap.
        waitFor("chat header") { chat.binding.toolbar.findViewById<View>(R.id.imgAvatar) }.performClick()
        // The screen waited for is inferred from the return type, ChatInfoFragment.
        return awaitShown()
    }

    /** Taps the right action of a screen's tool bar (its icon or its text, whichever it shows). */
    private fun CoreToolBar.tapRight() {
        (buttonRight?.takeIf { it.visibility == View.VISIBLE } ?: textRight!!).performClick()
        // Idling after the click lets navigation or saving posted by the tap run before the caller
        // looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list laid out on a phone-sized area (a dialog's window is not laid out here), then [find] in it. */
    private fun <T : Any> RecyclerView.laidOut(find: RecyclerView.() -> T?): T = waitFor("list rows") {
        // Each try measures at exactly 1080 by 1920 px and lays out at the origin, because a
        // RecyclerView creates no row views without a layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // find runs with the list as receiver after the layout; a null from it, for example while
        // the adapter is still empty, keeps the wait going.
        find()
    }

    /** Swipes open the first member row that [pick] takes in a member list, taps its remove button; gives that member. */
    private fun RecyclerView.removeMember(pick: (Long) -> Boolean): Long {
        // indexOfFirst gives -1 when no member passes pick, and takeIf turns that into null, so
        // the wait lasts until the members have loaded; member ids are taken as non-null.
        val index = waitFor("a member") { (adapter as MemberChatInfoAdapter).data.indexOfFirst { pick(it.id!!) }.takeIf { it >= 0 } }
        val row = laidOut { findViewHolderForAdapterPosition(index)?.itemView }
        letATapPass()
        // Opening the swipe menu exposes the remove button, which is tapped only after the
        // debounce interval has passed.
        row.findViewById<SwipeLayout>(R.id.swipeLayout).openMenu()
        row.findViewById<View>(R.id.iv_remove_member).performClick()
        // The id returned is read from the adapter at the index that was picked.
        return (adapter as MemberChatInfoAdapter).data[index].id!!
    }

    @Test
    fun rowActionsMarkReadMutePinAndRemove() {
        // Every test uses its own phone numbers, so the accounts and groups it makes do not show
        // up in another test's lists on the shared server.
        val me = Peer("0901701001")
        val friend = Peer("0901701002")
        // The friend owns this group, and its two messages give the user an unread count of 2
        // before the app starts.
        val groupId = friend.createGroup("Row actions", 2, me.id)
        friend.send(groupId, "unread one")
        friend.send(groupId, "unread two")
        signIn(me)
        val activity = launch()
        // The server's unread count reaches the row.
        assertEquals(2, waitFor("row") { activity.listed("Row actions") }.unReadCount)

        // Each action opens the More menu again through moreOf; marking read shows up as an
        // update_message push to the friend with the user in seen_uins.
        activity.moreOf("Row actions").binding.actionRead.performClick()
        friend.awaitPush("update_message", "seen_uins", me.id)

        activity.moreOf("Row actions").binding.actionNoti.performClick()
        // Mute and pin are checked in the friend's list_group reply, where muted_uins or
        // pinned_uins must equal exactly [me.id].
        waitUntil("muted") { friend.listed(groupId)!!.getJSONArray("muted_uins").longs() == listOf(me.id) }

        activity.moreOf("Row actions").binding.actionPin.performClick()
        waitUntil("pinned") { friend.listed(groupId)!!.getJSONArray("pinned_uins").longs() == listOf(me.id) }
        // Read up to the last message is read for both: the syncs since then left the badge cleared.
        assertEquals(0, activity.listed("Row actions")!!.unReadCount)

        // Remove on a group one does not own leaves it.
        activity.rowAction("Row actions", R.id.actionRemove)
        confirm()
        // Leaving reaches the other member as an update_group push with the user in pull_all; the
        // row must then drop out of the app's adapter.
        friend.awaitPush("update_group", "pull_all", me.id)
        waitUntil("row gone") { activity.listed("Row actions") == null }
        friend.close(); me.close()
    }

    @Test
    fun aMemberLeavesAndTheOwnerHandsOverThenLeaves() {
        val me = Peer("0901742001")
        val friend = Peer("0901742002")
        val other = Peer("0901742003")
        // The user is a plain member of the friend's group and owns the other one, together with
        // two further members, so leaving it needs a new owner.
        val theirs = friend.createGroup("Their group", 2, me.id)
        val mine = me.createGroup("My group", 2, friend.id, other.id)
        signIn(me)
        val activity = launch()

        // tvLeaveOrBlock asks for confirmation; after OK, the user must be missing from
        // occupants_uins in the owner's list.
        activity.openInfo("Their group").binding.tvLeaveOrBlock.performClick()
        confirm()
        friend.awaitPush("update_group", "pull_all", me.id)
        assertTrue(me.id !in friend.listed(theirs)!!.getJSONArray("occupants_uins").longs())

        // The owner picks the next owner, then is out of the group.
        activity.openInfo("My group").binding.tvLeaveOrBlock.performClick()
        confirm()
        // For the owner, the confirmation leads to AddMemberDialog as the picker of the next
        // owner; the first checkbox in the laid-out list is ticked, whichever member that row
        // holds.
        val picker = activity.awaitShown<AddMemberDialog>()
        picker.binding.recyclerView.laidOut { findViewById<View>(R.id.btn_checkbox) }.performClick()
        picker.binding.tvUpdateMember.performClick()
        friend.awaitPush("update_group", "pull_all", me.id)
        val group = friend.listed(mine)!!
        // The group's JSON is the failure message; the test needs both a different owner_uin and
        // the user's removal from the occupants.
        assertTrue(group.toString(), group.getLong("owner_uin") != me.id && me.id !in group.getJSONArray("occupants_uins").longs())
        friend.close(); other.close(); me.close()
    }

    @Test
    fun theOwnerAddsAndRemovesAnAdminThenRemovesAMember() {
        val me = Peer("0901741001")
        val friends = listOf(Peer("0901741002"), Peer("0901741003"), Peer("0901741004"))
        me.createGroup("Team", 2, *friends.map { it.id }.toLongArray())
        signIn(me)
        val activity = launch()
        val info = activity.openInfo("Team")
        // The owner sees the member preview and "Add member".
        waitUntil("owner tools") { info.binding.rcvMember.isVisible && info.binding.ivCreateGroupOrAddMember.isVisible }

        // Administrators: the admin list of the edit screen, "Add administrator", a member picked.
        info.binding.toolbar.tapRight()
        activity.awaitShown<EditInfoFragment>().binding.tvListGroupAdmin.performClick()
        activity.awaitShown<MemberListDialog>().binding.addMember.performClick()
        val picker = activity.awaitShown<AddMemberDialog>()
        picker.binding.recyclerView.laidOut { findViewById<View>(R.id.btn_checkbox) }.performClick()
        picker.binding.tvUpdateMember.performClick()
        // friends[0] watches the pushes; the admin is whichever member the first checkbox row
        // held, read back from added_admin_all, where null accepts any value.
        val watcher = friends[0]
        val admin = watcher.awaitPush("update_group", "added_admin_all", null).getJSONArray("added_admin_all").getLong(0)
        assertTrue(admin in friends.map { it.id })

        // The admin list dialog is still shown, and removing that same id there must arrive as
        // deleted_admin_all holding it.
        activity.awaitShown<MemberListDialog>().binding.rcvMember.removeMember { it == admin }
        watcher.awaitPush("update_group", "deleted_admin_all", admin)

        // A member removed from the info screen's member preview.
        val removed = info.binding.rcvMember.removeMember { it != me.id && it != watcher.id }
        watcher.awaitPush("update_group", "pull_all", removed)
        friends.forEach { it.close() }; me.close()
    }

    @Test
    fun theOwnerTurnsTheInviteLinkOnAndOffAndRenamesTheGroup() {
        val me = Peer("0901740001")
        val friend = Peer("0901740002")
        // groupId is a named group the user owns; chatId is an unnamed type 3 group with the
        // friend, found in the list by its id.
        val groupId = me.createGroup("Old name", 2, friend.id)
        val chatId = me.createGroup("", 3, friend.id)
        // The friend is in the user's address book, so their info screen offers editing.
        val book = JSONObject().put("contacts", JSONArray().put(JSONObject().put("name", "Ann").put("phone", "0901740002")))
        // Posts the address book as JSON with the token in the TC-Token header; only the response
        // is closed, and its content is not checked.
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/new_address_book.json").header("TC-Token", me.token)
            .post(book.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl.countryNameCode = "VN"
        signIn(me)
        val activity = launch()
        // The partner's edit screen shows none of a group's rows.
        activity.openInfo(chatId.toString()).binding.toolbar.tapRight()
        val partner = activity.awaitShown<EditInfoFragment>().binding
        assertTrue(listOf(partner.tvChangeOwner, partner.tvMoveMember, partner.tvDeleteChannel).none { it.isVisible })
        activity.navController.popBackStack(R.id.groupFragment, false)

        activity.openInfo("Old name").binding.toolbar.tapRight()
        val edit = activity.awaitShown<EditInfoFragment>()

        // No link yet: the section offers to make one; the link made is the group's.
        waitUntil("invite section") { edit.binding.tvDisableDeepLink.isVisible }
        edit.binding.tvDisableDeepLink.performClick()
        val link = waitFor("link shown") { edit.binding.tvDeepLinkUrl.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(link, friend.call("get_deep_link", JSONObject().put("group_id", groupId)).getString("link"))
        letATapPass()
        // The second tap, after the debounce interval, turns the link off; the shown text empties
        // and get_deep_link then answers with a Code key instead.
        edit.binding.tvDisableDeepLink.performClick()
        waitUntil("link off") { edit.binding.tvDeepLinkUrl.text.isNullOrEmpty() }
        assertTrue(friend.call("get_deep_link", JSONObject().put("group_id", groupId)).has("Code"))

        // The new name is saved through the edit screen's own toolbar action and is checked in the
        // friend's list.
        edit.binding.txtName.setText("New name")
        edit.binding.toolbarInfo.tapRight()
        waitUntil("renamed") { friend.listed(groupId)!!.getString("name") == "New name" }
        friend.close(); me.close()
    }

    @Test
    fun theFirstPageHoldsTheNewestAndTheActiveGroupsAndScrollingLoadsTheRest() {
        val me = Peer("0901716001")
        val friend = Peer("0901716002")
        // The groups are made from Page 1 to Page 25, so Page 1 is the oldest, and the new message
        // in it makes it recently active.
        val ids = (1..25).map { friend.createGroup("Page $it", 2, me.id) }
        friend.send(ids[0], "the oldest group is active again")
        signIn(me)
        val activity = launch()
        val list = activity.awaitShown<GroupFragment>()
        // With 25 groups and a first page of exactly 20 rows, 5 groups are left for later pages;
        // the first page must hold both Page 25 and Page 1.
        waitUntil("first page") { list.groupAdapter.getData.size >= 20 }
        val firstPage = list.groupAdapter.getData.map { it.name }
        assertEquals(20, firstPage.size)
        assertTrue(firstPage.toString(), "Page 1" in firstPage && "Page 25" in firstPage)

        // Scrolling to the last row of the first page loads the rest; the wait ends when the names
        // equal Page 1 to Page 25 as a set, in any order.
        list.binding.rcvGroup.scrollToPosition(19)
        waitUntil("every page") { list.groupAdapter.getData.map { it.name }.toSet() == ids.indices.map { "Page ${it + 1}" }.toSet() }
        friend.close(); me.close()
    }

    @Test
    fun aGroupAndAChannelAreMadeFromTheNewMenu() {
        val me = Peer("0901738001")
        val friend = Peer("0901738002")
        // The friend is in the user's address book on the server, and the country is the one the
        // login screen stores, so the picker can read the phone numbers.
        val book = JSONObject().put("contacts", JSONArray().put(JSONObject().put("name", "Ann").put("phone", "0901738002")))
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/new_address_book.json").header("TC-Token", me.token)
            .post(book.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl.countryNameCode = "VN"
        signIn(me)
        val activity = launch()
        // The same flow runs twice, with type 2 reached through the group chat button and type 4
        // through the create channel button.
        for ((name, type) in listOf("Made group" to 2, "Made channel" to 4)) {
            activity.awaitShown<GroupFragment>().binding.toolbar.tapRight()
            letATapPass()
            val menu = activity.awaitShown<NewMessageDialog>().binding
            (if (type == 2) menu.btnGroupChat else menu.btnCreateChannel).performClick()
            val create = activity.awaitShown<CreateGroupDialog>()
            create.binding.groupName.setText(name)
            // The first contact's checkbox is ticked; the hidden empty-state container shows that
            // the picker listed at least one contact.
            create.binding.recyclerView.laidOut { findViewById<View>(R.id.btn_checkbox) }.performClick()
            assertTrue(!create.binding.layoutEmpty.ctlEmptyContainer.isVisible)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the bar with Done slides in
            create.binding.layoutAddMember.tvDone.performClick()
            // The friend gets a create_group push listing the user in occupants_uins, and its name
            // and type must be the ones entered.
            val made = friend.awaitPush("create_group", "occupants_uins", me.id)
            assertEquals(name to type, made.getString("name") to made.getInt("type"))
            // Its chat opens.
            activity.awaitShown<BaseChatFragment>()
            // Back leaves the new chat, so the next round starts again from the group list.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        friend.close(); me.close()
    }

    @Test
    fun theGroupMakersSearchFindsAContactByItsAccentedName() {
        val me = Peer("0901738101")
        val friend = Peer("0901738102")
        // The friend's name is their own profile's; the user's address book has their number.
        server.setFullName(friend.id, friend.token, "Lân")
        val book = JSONObject().put("contacts", JSONArray().put(JSONObject().put("name", "Lân").put("phone", "0901738102")))
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/new_address_book.json").header("TC-Token", me.token)
            .post(book.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        (RuntimeEnvironment.getApplication() as ChatApplication).preferencesHelperImpl.countryNameCode = "VN"
        signIn(me)
        val activity = launch()
        activity.awaitShown<GroupFragment>().binding.toolbar.tapRight()
        letATapPass()
        activity.awaitShown<NewMessageDialog>().binding.btnGroupChat.performClick()
        val create = activity.awaitShown<CreateGroupDialog>()
        val contacts = create.binding.recyclerView.adapter as CreateGroupAdapter
        // True while the picker's data holds a contact whose id is the friend's.
        fun listed() = contacts.getData.any { it._itemNeContact?._neContact?.id == friend.id }
        waitUntil("Lân listed") { listed() }
        // A query of zzz must empty the result, and the accented name must bring the friend back.
        create.binding.layoutSearch.editSearch.setText("zzz")
        waitUntil("no one for zzz") { !listed() }
        create.binding.layoutSearch.editSearch.setText("Lân")
        waitUntil("Lân found") { listed() }
        friend.close(); me.close()
    }

    @Test
    fun aMemberSeesTheGroupInfoAndMutesIt() {
        val me = Peer("0901739001")
        val friend = Peer("0901739002")
        val other = Peer("0901739003")
        val groupId = friend.createGroup("Book club", 2, me.id, other.id)
        val chatId = friend.createGroup("", 3, me.id)
        signIn(me)
        val activity = launch()
        val info = activity.openInfo("Book club")
        // The member list must reach three: the owner, the user and the other member; since the
        // user is not the owner, the add-member button stays hidden.
        waitUntil("members") { (info.binding.rcvMember.adapter as MemberChatInfoAdapter).data.size == 3 }
        assertEquals("Book club", info.binding.tvName.text.toString())
        assertTrue(info.binding.rcvMember.isVisible)
        assertTrue(!info.binding.ivCreateGroupOrAddMember.isVisible)
        // flowNotification toggles mute, which is checked in muted_uins as seen by the owner.
        info.binding.flowNotification.performClick()
        waitUntil("muted") { friend.listed(groupId)!!.getJSONArray("muted_uins").longs() == listOf(me.id) }

        // A partner's info screen: "Create group" opens the group maker.
        activity.navController.popBackStack(R.id.groupFragment, false)
        // From the partner chat's info screen, flowCreateGroupOrAddMember must open
        // CreateGroupDialog.
        activity.openInfo(chatId.toString()).binding.flowCreateGroupOrAddMember.performClick()
        activity.awaitShown<CreateGroupDialog>()
        friend.close(); other.close(); me.close()
    }

    @Test
    fun theOwnerShowsTheGroupsInviteLinkAsAQrCode() {
        val me = Peer("0901743001")
        val friend = Peer("0901743002")
        val groupId = me.createGroup("Open house", 2, friend.id)
        signIn(me)
        val activity = launch()
        // flowCreateQrCode opens GroupQrCodeDialog, and the code counts as drawn once its image
        // view has a drawable.
        activity.openInfo("Open house").binding.flowCreateQrCode.performClick()
        val qr = activity.awaitShown<com.pribelia.full.ui.main.chat.GroupQrCodeDialog>()
        waitUntil("QR drawn") { qr.binding.ivQrcode.drawable != null }
        assertEquals("Open house", qr.binding.tvGroupName.text.toString())
        assertTrue(friend.call("get_deep_link", JSONObject().put("group_id", groupId)).getString("link").isNotEmpty())

        // Reset QR code draws a new link (its dialog says the old one stops working).
        fun shownLink() = (qr.binding.ivQrcode.drawable as BitmapDrawable).bitmap.let { b ->
            val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
            // Copies the bitmap's ARGB pixels and decodes them with ZXing's QR reader into the
            // encoded text; decode throws when no code is found.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels)))).text
        }
        val first = shownLink()
        letATapPass()
        qr.binding.tvResetQrCode.performClick()
        // Two dialogs follow each other: the first confirms the reset, the second announces the
        // new code and draws it.
        confirm() // reset
        confirm() // the new code is ready: draw it
        // Decoded texts are compared, not bitmaps, so only a different link ends the wait.
        waitUntil("a new link drawn") { shownLink() != first }
        friend.close(); me.close()
    }

    @Test
    fun theGalleryOfAChatListsAPhotoSentThere() {
        val me = Peer("0901744001")
        val friend = Peer("0901744002")
        val chatId = friend.createGroup("Photo chat", 3, me.id)
        // The attachments string holds one 4 by 4 image whose url is a path on the test server.
        val photo = JSONObject().put("images", JSONArray().put(JSONObject().put("url", "${server.url}/profiles/none").put("width", 4).put("height", 4)))
        friend.call("create_message", JSONObject().put("group_id", chatId).put("type", 2).put("message", "").put("attachments", photo.toString()))
        signIn(me)
        val activity = launch()
        val info = activity.openInfo(chatId.toString())
        // GalleryFragment sits in the info screen's own child manager, not the nav host's, so it
        // is looked up there.
        val gallery = waitFor("gallery") { info.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().firstOrNull() }
        // Exactly one item must appear, the photo sent before launch.
        waitUntil("the photo") { gallery.binding.rcvImageContent.adapter?.itemCount == 1 }
        assertTrue(info.binding.flGallery.isVisible)
        friend.close(); me.close()
    }

    @Test
    fun theMoveMembersSearchListsGroupsAgainWhenTheQueryIsShortened() {
        val me = Peer("0901745001")
        val friend = Peer("0901745002")
        // Source is the group that is opened; the other two, both starting with A, are the targets
        // the search filters.
        me.createGroup("Source", 2, friend.id)
        me.createGroup("Apples", 2, friend.id)
        me.createGroup("Avocados", 2, friend.id)
        signIn(me)
        val activity = launch()
        activity.openInfo("Source").binding.toolbar.tapRight()
        val edit = activity.awaitShown<EditInfoFragment>()
        waitUntil("the move members row") { edit.binding.tvMoveMember.isVisible }
        letATapPass()
        edit.binding.tvMoveMember.performClick()
        val move = activity.awaitShown<MoveMemberDialog>()
        fun names() = (move.binding.recyclerView.adapter as MoveMemberListGroupAdapter).getData.map { it.name }.toSet()
        // Source itself is not listed, only Apples and Avocados.
        waitUntil("both groups listed") { names() == setOf("Apples", "Avocados") }
        // Ap narrows the list to Apples; shortening the query to A must bring both back.
        move.binding.layoutSearch.editSearch.setText("Ap")
        waitUntil("Apples alone") { names() == setOf("Apples") }
        move.binding.layoutSearch.editSearch.setText("A")
        waitUntil("both groups again") { names() == setOf("Apples", "Avocados") }
        friend.close(); me.close()
    }

    @Test
    fun beingRemovedFromOneGroupLeavesAnotherGroupsInfoOpen() {
        val me = Peer("0901745101")
        val owner = Peer("0901745102")
        val left = owner.createGroup("Left", 2, me.id)
        owner.createGroup("Stayed", 2, me.id)
        signIn(me)
        val activity = launch()
        // Waiting for the Left row makes sure the list has loaded before Stayed's info screen is
        // opened.
        activity.row("Left")
        val info = activity.openInfo("Stayed")
        // The owner removes the user from Left with pull_all; the push to the user's own socket
        // shows the server has sent it.
        owner.call("update_group", JSONObject().put("group_id", left).put("pull_all", JSONArray(listOf(me.id))))
        me.awaitPush("update_group", "pull_all", me.id)
        // Twenty rounds of 100 ms of looper time and 50 ms of sleep give the app time to handle
        // the removal before the checks.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // No "group not available" notice, and the info screen of the other group stays.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.btnOK) != null })
        // The shown ChatInfoFragment must be the same instance that was opened before the removal.
        assertTrue(activity.shown<ChatInfoFragment>() === info)
        owner.close(); me.close()
    }
}

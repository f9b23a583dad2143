/*
 * Runs contact features of the full app under Robolectric against a local socket test server:
 * address book sync, the Contacts tab, adding and inviting contacts, the block list, the
 * new-message menu and search. The device address book is a ContentProvider registered under the
 * contacts authority and fed from a shared row list that @Before clears. Server-side setup and
 * checks go through the REST helper api, which authenticates with TC-Token, and through a raw
 * socket.io client whose ask call blocks until the server acknowledges. Each test signs in through
 * signIn before mainScreen builds the activity, then drives the UI with tap and the polling await
 * helpers.
 */
package com.pribelia.full.ui.main.contact

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentBlockListBinding
import com.pribelia.full.databinding.FragmentContactBinding
import com.pribelia.full.databinding.FragmentContactSearchBinding
import com.pribelia.full.databinding.FragmentGroupBinding
import com.pribelia.full.databinding.FragmentProfileBinding
import com.pribelia.full.databinding.PopupInviteFriendBinding
import com.pribelia.full.databinding.ViewAddContactDialogBinding
import com.pribelia.full.databinding.ViewNewMessagePopupBinding
import com.pribelia.full.ui.main.calling.OutComeActivity
import com.pribelia.full.ui.main.contact.adapter.ContactAdapter
import com.pribelia.full.ui.main.contact.adapter.InviteFriendAdapter
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.full.ui.main.group.GroupFragment
import com.pribelia.full.ui.main.group.NewMessageDialog
import com.pribelia.full.ui.main.group.adapter.NewMessageAdapter
import com.pribelia.full.ui.main.profile.BlockListFragment
import com.pribelia.full.ui.main.profile.ProfileFragment
import com.pribelia.full.ui.main.profile.adapter.BlockedListAdapter
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.netalo.app.ChatApplication
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Contacts jobs from the screens where the user starts them: the address book, the Contacts tab, search and pickers. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    /**
     * The server is started once for the whole class and published as the netalo.server system
     * property before any activity is built.
     */
    companion object {
        private lateinit var server: SocketTestServer

        /**
         * Runs once before every test in the class.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SocketTestServer()
            System.setProperty("netalo.server", server.url)
        }

        /**
         * Clears the property, then stops the server.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("netalo.server")
            server.stop()
        }
    }

    /** The device's address book as the contacts provider serves it: (name, phone) rows. */
    class DeviceContacts : ContentProvider() {
        /**
         * A companion field, so every provider instance Robolectric creates serves the same rows
         * the tests add.
         */
        companion object {
            val rows = mutableListOf<Pair<String, String>>()
        }

        /**
         * Projection, selection and sort arguments are ignored. The phone-data URI returns
         * (CONTACT_ID, NUMBER) rows, and any other URI returns (_ID, DISPLAY_NAME,
         * HAS_PHONE_NUMBER) rows. Both cursors use a row's list index as its id, so a contact and
         * its phone join by index. For example, the second row added gets id "1" in both cursors.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .apply { rows.forEachIndexed { i, (_, phone) -> addRow(arrayOf<Any>("$i", phone)) } }
            } else {
                // HAS_PHONE_NUMBER is always "1", so each listed contact appears to have a phone.
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    .apply { rows.forEachIndexed { i, (name, _) -> addRow(arrayOf<Any>("$i", name, "1")) } }
            }

        /**
         * The write and type calls are stubs: nothing inserts, deletes or updates, and the rows
         * change only through the companion list.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * One OkHttp client is shared by every api call in a test instance.
     */
    private val http = OkHttpClient()
    private val app get() = RuntimeEnvironment.getApplication() as ChatApplication

    /**
     * Runs before each test: it empties the rows left by the previous test, registers the provider
     * for ContactsContract.AUTHORITY and grants READ_CONTACTS, so the app reads this provider
     * without a permission prompt.
     */
    @Before
    fun grantContacts() {
        DeviceContacts.rows.clear()
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /**
     * The method defaults to GET without a body and POST with one; friend passes "PUT" explicitly.
     * The response body is returned as text whatever the status code, and use closes the response.
     */
    private fun api(token: String, path: String, body: JSONObject? = null, method: String = if (body == null) "GET" else "POST"): String {
        val request = Request.Builder().url("${server.url}/$path").header("TC-Token", token)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return it.body!!.string() }
    }

    /** A registered user with a name; returns its id. */
    private fun friend(phone: String, name: String): Long {
        // Logs the phone in on the test server, then sets the account's full_name through the
        // users API, so the user counts as registered and named.
        val (id, token) = server.login(phone)
        api(token, "api/users/$id", JSONObject().put("full_name", name), "PUT")
        return id
    }

    /** Signs [phone] in as the OTP step does, with the login screen's country (+84); returns the token. */
    private fun signIn(phone: String): String {
        // The id and token come from the test server. Only the prefs are set here, so this must
        // run before mainScreen builds the activity.
        val (id, token) = server.login(phone)
        app.preferencesHelperImpl.user = NeUser(id = id, phone = phone, token = token)
        // With country VN, local numbers are expected to come back in +84 form. In the first test,
        // "0902 000 050" must reach the server as "+84902000050".
        app.preferencesHelperImpl.countryNameCode = "VN"
        return token
    }

    /**
     * Reads the signed-in user's address book from the server as a JSON array of name and phone
     * entries.
     */
    private fun addressBook(token: String) = JSONArray(api(token, "api/address_book.json"))

    /**
     * POSTs a one-entry contacts array for the user, which puts a contact on the server without
     * going through the device provider.
     */
    private fun putInAddressBook(token: String, name: String, phone: String) = api(
        token, "api/address_book.json",
        JSONObject().put("contacts", JSONArray().put(JSONObject().put("name", name).put("phone", phone)))
    )

    /**
     * Opens a separate socket.io client for the given token, using only the websocket transport,
     * for setup and checks that bypass the app's UI.
     */
    private fun socketOf(token: String): Socket = IO.socket(server.url, IO.Options().apply {
        transports = arrayOf("websocket")
        auth = mapOf("token" to token)
    }).connect()

    /**
     * Emits one event and blocks the test thread until the first ack argument arrives as a
     * JSONObject, waiting at most 15 seconds and then failing with the event's name.
     */
    private fun Socket.ask(event: String, body: JSONObject): JSONObject {
        val reply = LinkedBlockingQueue<JSONObject>()
        emit(event, arrayOf<Any>(body), Ack { reply.put(it[0] as JSONObject) })
        return reply.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no answer to $event")
    }

    /**
     * Works like the chat test's waitFor but allows 20 seconds and advances the main looper in 50
     * ms steps. It returns the first non-null value that get yields.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun mainScreen(tab: Int): NetAloActivity {
        // Builds NetAloActivity through setup, so it is created, started and resumed before the
        // tab is chosen.
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        // The Chats tab checks the contacts permission 100 ms after it starts, as a user would see it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Selecting the bottom navigation item switches tabs as a user's tap would.
        activity.binding.navView.selectedItemId = tab
        return activity
    }

    /**
     * Looks only among the nav host's child fragments and takes the last matching one, so when
     * several instances exist the most recently added one is used.
     */
    private inline fun <reified T : Fragment> NetAloActivity.await(): T = await(T::class.java.simpleName) {
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
    }

    /** Taps like a user: the debounced listeners ignore a second tap on a view within a second. */
    private fun tap(view: View) {
        // Two seconds of looper time pass before each tap, more than the one-second window. The
        // assertion fails if the view had no click listener, because performClick then returns
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(view.performClick())
    }

    /**
     * Waits until the RecyclerView has laid out a view holder at that adapter position.
     */
    private fun RecyclerView.row(position: Int): View =
        await("row $position") { findViewHolderForAdapterPosition(position)?.itemView }

    /**
     * Waits until the back stack's top destination is chatFragment, then checks that its neGroup
     * argument lists the partner among its members. On failure the group itself is printed.
     */
    private fun NetAloActivity.awaitChatWith(partner: Long) = await("the 1-1 chat") {
        navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.chatFragment }
    }.arguments?.getParcelable<NeGroup>("neGroup").let { assertTrue("$it", it?.members?.any { m -> m.id == partner } == true) }

    /**
     * Returns the adapter index of the contact with that user id, or -1 when it is absent.
     */
    private fun FragmentContactBinding.rowOf(id: Long) =
        (recyclerView.adapter as ContactAdapter).getData.indexOfFirst { it._itemNeContact?._neContact?.id == id }

    @Test
    fun theDeviceAddressBookReachesTheServerFromTheContactsTab() {
        // Registers and names the contact's number on the server, so the address book holds one
        // registered and one unregistered number.
        friend("+84902000050", "Lan")
        val token = signIn("+84901000050")
        DeviceContacts.rows += listOf("Lan" to "0902 000 050", "Minh" to "0902000150")
        mainScreen(R.id.contactFragment)
        // Polls the server until exactly two entries are stored, which shows that opening the
        // Contacts tab sent the device's address book.
        val book = await("the address book on the server") { addressBook(token).takeIf { it.length() == 2 } }
        // Builds a map from phone to name, so the check below ignores the order of the entries.
        val sent = (0 until 2).associate { book.getJSONObject(it).let { c -> c.getString("phone") to c.getString("name") } }
        assertEquals(mapOf("+84902000050" to "Lan", "+84902000150" to "Minh"), sent)
        // The prefs flag must be true once the sync has read the contacts with the permission
        // granted.
        assertEquals(true, app.preferencesHelperImpl.isContactPermission)
    }

    @Test
    fun theContactsTabListsARegisteredContactAndOpensA11Chat() {
        val lan = friend("+84902000051", "Lan")
        val token = signIn("+84901000051")
        // The contact is placed in the address book on the server, so it reaches the Contacts tab
        // through the app's sync rather than the device provider.
        putInAddressBook(token, "Lan", "+84902000051")
        val activity = mainScreen(R.id.contactFragment)
        // The binding is cast to the concrete layout type to reach its RecyclerView.
        val contacts = activity.await<ContactFragment>().binding as FragmentContactBinding
        // Lan's place is read again until the row shows: the list can be swapped again as the syncs land.
        tap(await("Lan's row in the contacts") { contacts.rowOf(lan).takeIf { it > 0 }?.let { contacts.recyclerView.findViewHolderForAdapterPosition(it)?.itemView } })
        activity.awaitChatWith(lan)
    }

    @Test
    fun aCallFromTheContactsTabAsksForTheMicrophoneBeforeTheCallScreenOpens() {
        // Same setup as the 1-1 chat test, but the row's voice-call icon is tapped instead of the
        // row.
        val lan = friend("+84902000055", "Lan")
        val token = signIn("+84901000055")
        putInAddressBook(token, "Lan", "+84902000055")
        // The camera is allowed, the microphone not yet.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Only CAMERA is granted at this point; READ_CONTACTS comes from @Before.
        val activity = mainScreen(R.id.contactFragment)
        val contacts = activity.await<ContactFragment>().binding as FragmentContactBinding
        // The icon is found inside the contact's row, which is awaited the same way as in the chat
        // test.
        tap(await("Lan's row in the contacts") { contacts.rowOf(lan).takeIf { it > 0 }?.let { contacts.recyclerView.findViewHolderForAdapterPosition(it)?.itemView } }
            .findViewById(R.id.imgVoiceCall))
        // Looper time and real time are mixed, so both main-thread posts and background work can
        // reach the permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The last permission request of the activity must include RECORD_AUDIO.
        assertTrue(shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty().contains(Manifest.permission.RECORD_AUDIO))
        // Drains every activity started so far and checks that none of them is OutComeActivity, so
        // no call screen opened while the microphone was not granted.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == OutComeActivity::class.java.name })
    }

    @Test
    fun addAContactByPhoneFromTheEmptyContactsTab() {
        val lan = friend("+84902000052", "Lan")
        val token = signIn("+84901000052")
        val activity = mainScreen(R.id.contactFragment)
        val contacts = activity.await<ContactFragment>().binding as FragmentContactBinding
        // With no contacts the tab shows its empty view; that view's action button opens the
        // add-contact dialog.
        val add = contacts.emptyView.findViewById<View>(R.id.tvAction)

        tap(add)
        // var, because the second add creates a new dialog instance whose binding replaces this
        // one.
        var dialog = activity.await<AddContactDialog>().binding as ViewAddContactDialogBinding
        dialog.txtName.setText("Lan")
        // A name alone does not enable Done; it becomes enabled once a phone is entered.
        assertFalse("Done with no phone", dialog.tvDone.isEnabled)
        dialog.tvPhone.setText("0902000052")
        tap(dialog.tvDone)
        // The contact's row appears once the added phone resolves to the registered user.
        await("Lan in the contacts") { contacts.rowOf(lan).takeIf { it > 0 } }

        // A phone nobody registered is kept in the address book but lists no one.
        tap(add)
        dialog = activity.await<AddContactDialog>().binding as ViewAddContactDialogBinding
        dialog.txtName.setText("Hoa")
        dialog.tvPhone.setText("0902000152")
        tap(dialog.tvDone)
        // Both entries must reach the server's address book, the unregistered one included.
        val book = await("both in the address book") { addressBook(token).takeIf { it.length() == 2 } }
        assertEquals(setOf("Lan", "Hoa"), (0 until 2).map { book.getJSONObject(it).getString("name") }.toSet())
        // The dialog must be gone from the nav host's children before the list is checked, so the
        // check sees the state after the second add.
        await("the dialog closed") { activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.none { it is AddContactDialog }.takeIf { it } }
        // The list must hold exactly the registered user's id; the unregistered phone adds no row.
        assertEquals(listOf(lan), (contacts.recyclerView.adapter as ContactAdapter).getData.mapNotNull { it._itemNeContact?._neContact?.id })
    }

    @Test
    fun inviteADeviceContactBySms() {
        signIn("+84901000053")
        // A single unregistered device contact, whose number no test registers on the server.
        DeviceContacts.rows += "Minh" to "0902000153"
        val activity = mainScreen(R.id.contactFragment)
        val contacts = activity.await<ContactFragment>().binding as FragmentContactBinding
        // The invite list is read from the DB when it opens: the user opens it once the address book's sync stored Minh.
        await("Minh stored by the sync") { runBlocking { DbManager().getListContactNotRegister() }.find { it.contactPhone?.endsWith("902000153") == true } }
        // In this test, the first row of the Contacts list is what opens the invite screen.
        tap(contacts.recyclerView.row(0))
        val invite = activity.await<InviteFriendFragment>().binding as PopupInviteFriendBinding
        // In the invite list the phone must already be in +84 form.
        val position = await("Minh to invite") {
            (invite.recyclerView.adapter as InviteFriendAdapter).getData
                .indexOfFirst { it._itemNeContact?._neContact?.phone == "+84902000153" }.takeIf { it >= 0 }
        }
        // Checks the contact's box, then taps the invite button.
        tap(invite.recyclerView.row(position).findViewById(R.id.btn_checkbox))
        tap(invite.tvInviteFriend)
        // Waits for a started activity with ACTION_SENDTO and skips any other started intents.
        val sms = await("the SMS app") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO } }
        // The SMS intent is addressed to the +84 number taken from the local "0902000153".
        assertEquals("smsto:+84902000153", sms.dataString)
    }

    @Test
    fun theBlockListShowsABlockedUserAndUnblocksIt() {
        val lan = friend("+84902000054", "Lan")
        val token = signIn("+84901000054")
        // A raw socket signed in as the same user sets up server state that the app then syncs.
        val me = socketOf(token)
        // Creates a type 3 group with the friend as the only occupant, and reads group.group_id
        // from the ack.
        val group = me.ask("create_group", JSONObject().put("type", 3).put("occupants_uins", JSONArray().put(lan)))
            .getJSONObject("group").getLong("group_id")
        // Blocks the friend in that group on the server, before the app's UI is opened.
        me.ask("block_user", JSONObject().put("group_id", group).put("blocked_uin", lan))

        val activity = mainScreen(R.id.profileFragment)
        // The list names the users the chats' sync has stored: the user opens it once they are in.
        await("Lan stored by the sync") { DbManager().getPartnerInfoById(lan) }
        tap((activity.await<ProfileFragment>().binding as FragmentProfileBinding).tvBlockList)
        val blocks = activity.await<BlockListFragment>().binding as FragmentBlockListBinding
        val listed = { (blocks.recyclerView.adapter as BlockedListAdapter).getData }
        // singleOrNull, so the wait also fails to finish if the user were listed twice.
        await("Lan on the block list") { listed().singleOrNull { it.neUser.id == lan } }
        // The unlock button of the first row opens a confirmation dialog, which is the latest
        // dialog shown.
        tap(blocks.recyclerView.row(0).findViewById(R.id.btn_unlock))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK))
        // The server's block_list must come back empty after the confirm, which shows the UI sent
        // the unblock.
        await("no blocks on the server") { me.ask("block_list", JSONObject()).getJSONArray("blocks").takeIf { it.length() == 0 } }
        // The local list must then empty as well; the socket is closed at the end.
        await("Lan off the block list") { listed().takeIf { it.isEmpty() } }
        me.close()
    }

    @Test
    fun theNewMessageMenuListsContactsAndOpensA11Chat() {
        val lan = friend("+84902000018", "Lan")
        signIn("+84901000018")
        val activity = mainScreen(R.id.groupFragment)
        // The Chats toolbar's right button opens the new-message menu.
        tap((activity.await<GroupFragment>().binding as FragmentGroupBinding).toolbar.buttonRight!!)
        // var, because reopening the menu later yields a new dialog whose binding replaces this
        // one.
        var menu = activity.await<NewMessageDialog>().binding as ViewNewMessagePopupBinding
        // With no contacts the empty view shows, and its button adds Lan. The layout shows the empty view from the
        // start; the button works once the adapter has reported the empty list.
        await("the empty view") { menu.layoutEmpty.ctlEmptyContainer.takeIf { it.isVisible && menu.layoutEmpty.btnEmpty.hasOnClickListeners() && menu.recyclerView.adapter!!.itemCount == 0 } }
        // The empty view's button opens the same add-contact dialog used on the Contacts tab.
        tap(menu.layoutEmpty.btnEmpty)
        val add = activity.await<AddContactDialog>().binding as ViewAddContactDialogBinding
        add.txtName.setText("Lan")
        add.tvPhone.setText("0902000018")
        tap(add.tvDone)
        // The dialog has closed only once no AddContactDialog is left among the nav host's
        // children.
        await("the dialog closed") { activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.none { it is AddContactDialog }.takeIf { it } }
        // Closes the menu before switching tabs, so the reopened menu loads its list afresh.
        tap(menu.icClose)
        // Once the Contacts tab lists Lan, the menu lists Lan without the empty view.
        activity.binding.navView.selectedItemId = R.id.contactFragment
        await("Lan in the contacts") { (activity.await<ContactFragment>().binding as FragmentContactBinding).rowOf(lan).takeIf { it > 0 } }
        activity.binding.navView.selectedItemId = R.id.groupFragment
        tap((activity.await<GroupFragment>().binding as FragmentGroupBinding).toolbar.buttonRight!!)
        // The menu was closed, so the new instance's binding is read again.
        menu = activity.await<NewMessageDialog>().binding as ViewNewMessagePopupBinding
        val list = menu.recyclerView
        val position = await("Lan in the member list") {
            (list.adapter as NewMessageAdapter).getData.indexOfFirst { it._itemNeContact?._neContact?.id == lan }.takeIf { it >= 0 }
        }
        // Once the list has an entry, the empty view must be hidden.
        assertFalse(menu.layoutEmpty.ctlEmptyContainer.isVisible)
        // Tapping the contact's row must open a 1-1 chat that includes that user.
        tap(list.row(position))
        activity.awaitChatWith(lan)
    }

    @Test
    fun searchFindsAContactAGroupAndAnUnknownPhone() {
        val lan = friend("+84902000019", "Lan")
        val token = signIn("+84901000019")
        putInAddressBook(token, "Lan", "+84902000019")
        // Another registered user opens a raw socket to create the group, so the signed-in user
        // joins it as an occupant rather than as its creator.
        val club = socketOf(server.login("+84902000119").second)
        // A type 2 group named "Book club" whose occupants list the signed-in user's id, read from
        // the prefs set by signIn.
        club.ask("create_group", JSONObject().put("type", 2).put("name", "Book club")
            .put("occupants_uins", JSONArray().put(app.preferencesHelperImpl.user!!.id)))
        // Closed once the ack arrives, since the group already exists on the server.
        club.close()

        val activity = mainScreen(R.id.groupFragment)
        val chats = activity.await<GroupFragment>()
        // The group must reach the Chats list before searching, so the search has it locally.
        await("the group synced") { chats.groupAdapter.getData.firstOrNull { it.name == "Book club" } }
        activity.binding.navView.selectedItemId = R.id.contactFragment
        // The Contacts toolbar's left button opens the search screen.
        tap((activity.await<ContactFragment>().binding as FragmentContactBinding).toolbar.buttonLeft!!)
        val search = activity.await<ContactSearchFragment>().binding as FragmentContactSearchBinding
        // A lambda, so each wait re-reads the adapter's current data after every query change.
        val results = { (search.rcvRecentlySearch.adapter as RecentSearchAdapter).getData }

        // Each setText replaces the query. The same results list is checked in turn for the
        // contact, the group and a phone.
        search.searchHeader.editText.setText("Lan")
        await("Lan found") { results().firstOrNull { it._neUser?.id == lan } }
        search.searchHeader.editText.setText("Book")
        await("the group found") { results().firstOrNull { it._neGroup?.name == "Book club" } }
        search.searchHeader.editText.setText("0987654319")
        // An unknown local number is offered as a type 6 result with its phone in +84 form:
        // "0987654319" becomes "+84987654319".
        await("the unknown phone offered") { results().firstOrNull { it._type == 6 && it._neUser?.phone == "+84987654319" } }
    }
}

package com.pribelia.full.ui.main

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.full.ui.main.chat.ChatViewModel
import com.pribelia.full.ui.sdk.NetAloActivity
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.socket.SecretChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.AcceptSecretMessageRequest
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Secret chats between the signed-in app's user and a partner on its own socket. ChatSecretUtils holds
 * one user's keys per process, so the partner's encryption runs with its stored keys switched in and
 * the app's switched back after.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SecretChatFlowTest {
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
    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var partner: IOSocket

    @After
    fun tearDown() {
        scope.cancel()
        partner.disConnectSocket()
    }

    private fun partnerOf(user: Pair<Long, String>) = server.partner(user).also { partner = it.first }

    /** Makes ChatSecretUtils act for the user of [prefs]: its keys are made on first use and read back after. */
    private fun actAs(prefs: PreferencesHelperImpl) {
        ChatSecretUtils::class.java.getDeclaredField("store").apply { isAccessible = true }.set(ChatSecretUtils, null)
        ChatSecretUtils.loadKeyAndInit(prefs)
    }

    private fun keyOf(secret: Secret) = NePublicKey().apply {
        pUin = secret.uin
        pBaseKey = secret.base_key
        pIdentityKey = secret.identity_key
        pDeviceId = secret.device_id
        pOneTimePreKey = secret.one_time_pre_key
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Signs the app's user in and opens the main screen, which loads its keys and listens on its socket. */
    private fun openApp(phone: String): Pair<Long, NetAloActivity> {
        val (id, token) = server.login(phone)
        app.preferencesHelperImpl.user = NeUser(id = id, phone = phone, token = token)
        actAs(app.preferencesHelperImpl)
        val activity = Robolectric.buildActivity(NetAloActivity::class.java).setup().get()
        waitFor("the app's socket") { app.netAloSdkCore.getIOSocket.flowState.value == SocketState.LOGIN_SUCCESS }
        return id to activity
    }

    @Test
    fun aSecretChatStartedHereIsAcceptedThenItsTextIsReadThereAndStaysPlainHere() {
        val partnerLogin = server.login("0902000042")
        val (socket, partnerPrefs) = partnerOf(partnerLogin)
        actAs(partnerPrefs)
        val partnerKey = ChatSecretUtils.getPublicKey()
        val (me, activity) = openApp("0902000041")

        val started = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.flowStartSecretChat.events.first() }
        var told: String? = null
        ViewModelProvider(activity)[MainSdkViewModel::class.java].startSecretChat(NeUser(id = partnerLogin.first)) { told = it }
        waitFor("the partner to be asked") { started.isCompleted }
        val groupId = started.getCompleted().groupId
        // The caller hears of the started chat.
        waitFor("the caller told") { told == groupId.toString() }
        val json = JsonSerializerImpl(DataModule.moShi())
        val mine = json.asObject(json.asJson(started.getCompleted(), SecretChatInfo::class.java), Secret::class.java)!!
        waitFor("the secret chat to be stored") { DbManager().getGroupById(groupId.toString())?.groupType == 1 }
        // The group sync that follows stores its members (the app's user too, the chat's owner).
        waitFor("the members to be stored") { DbManager().getPartnerInfoById(me) != null }

        // The partner accepts with its keys; the app sets up its side of the session.
        runBlocking {
            socket.acceptSecretChat(AcceptSecretMessageRequest(
                partnerLogin.first, groupId, partnerKey.pDeviceId.orEmpty(), partnerKey.pIdentityKey!!, partnerKey.pBaseKey!!, partnerKey.pOneTimePreKey!!
            ))
        }
        val cipher = ChatSecretUtils::class.java.getDeclaredField("sessionCipher").apply { isAccessible = true }
        waitFor("the session") { ChatSecretUtils.activeSecretGroupId == groupId.toString() && cipher.get(ChatSecretUtils) != null }
        // The partner's keys are stored with the chat.
        waitFor("the partner's keys stored") { DbManager().getGroupById(groupId.toString())?.dbSecret?.uin == partnerLogin.first }

        val chat = ViewModelProvider(activity)[ChatViewModel::class.java]
        chat.initNeGroup(NeGroup(id = groupId.toString(), type = 1, owner = NeUser(id = me),
            members = listOf(NeUser(id = me), NeUser(id = partnerLogin.first))), false)
        val received = scope.async(start = CoroutineStart.UNDISPATCHED) { socket.flowMessage.events.first() }
        var sent: NeMessage? = null
        chat.createMessage("meet at nine", callbackSuccess = { _, _, m -> if (m != null) sent = m }, callbackError = { _, _ -> })
        waitFor("the message to be sent and received") { sent != null && received.isCompleted }

        // Ciphertext on the wire; the sender's own row, keyed by the server's id, keeps the text.
        val message: Message = received.getCompleted()
        assertTrue(message.isEncrypted)
        assertNotEquals("meet at nine", message.message)
        assertEquals(message.messageId, sent?.id)
        assertEquals("meet at nine", sent?.content)
        val row = DbManager().getMessageById(message.messageId)!!
        assertEquals("meet at nine", row.messageContent)
        assertFalse(row.isEncrypted)

        // The partner reads it with its keys and the app's.
        actAs(partnerPrefs)
        ChatSecretUtils.init(groupId.toString(), keyOf(mine), false)
        assertEquals("meet at nine", ChatSecretUtils.decryptTextInput(message.message))
    }
}

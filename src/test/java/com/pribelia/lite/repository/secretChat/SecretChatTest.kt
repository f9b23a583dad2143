/*
 * Runs a secret chat between two IOSocket clients signed in to a fresh SocketTestServer per test.
 * Each client has its own SharedPreferences file, which holds that user's keys. actAs clears
 * ChatSecretUtils' private store by reflection and reloads it from one client's prefs, so each
 * actAs has to come before the ChatSecretUtils calls made for that side. Every awaited event is
 * collected with async UNDISPATCHED, which subscribes to the flow before the call that triggers
 * the event.
 */
package com.pribelia.lite.repository.secretChat

import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.socket.SecretChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.SocketTestServer
import com.pribelia.lite.socket.request.AcceptSecretMessageRequest
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.socket.request.StartSecretMessageRequest
import io.realm.Realm
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A starts a secret chat with B over the stand-in server, B accepts; each side's public keys reach
 * the other, and a message A encrypts and sends is decrypted by B. ChatSecretUtils holds one
 * user's keys per process, so the test switches it between A's and B's stored keys.
 */
@RunWith(RobolectricTestRunner::class)
class SecretChatTest {
    private lateinit var server: SocketTestServer
    private lateinit var a: Client
    private lateinit var b: Client
    private val json = JsonSerializerImpl(DataModule.moShi())

    /**
     * Holds the signed-in user's id, the user's connected socket, and the prefs that keep the
     * user's keys.
     */
    private class Client(val id: Long, val socket: IOSocket, val prefs: PreferencesHelperImpl)

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Realm.init(RuntimeEnvironment.getApplication())
        // RealmStatic is given a DbManager before any secret-chat code runs.
        RealmStatic.init(DbManager())
        server = SocketTestServer()
        a = client("0900000021")
        b = client("0900000022")
    }

    @After
    fun tearDown() {
        // Both sockets are closed before the server stops.
        a.socket.disConnectSocket()
        b.socket.disConnectSocket()
        server.stop()
    }

    private fun client(phone: String): Client = runBlocking {
        val (id, token) = server.login(phone)
        // The SharedPreferences file is named after the phone, so A's keys and B's keys stay
        // apart.
        val prefs = PreferencesHelperImpl(RuntimeEnvironment.getApplication().getSharedPreferences(phone, 0), json)
        prefs.user = NeUser(id = id, token = token)
        val socket = IOSocket(server.url, OkHttpClient(), json, prefs, NetAloEvent(), AttachmentCall_SK_DB_Mapper())
        socket.connectSocket {}
        // Waits up to 10 s for the socket to report LOGIN_SUCCESS before the client is used.
        withTimeout(10_000) { socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        Client(id, socket, prefs)
    }

    /** Makes ChatSecretUtils act for [user]: its keys are made on first use and read back after. */
    private fun actAs(user: Client) {
        // Setting store to null makes the next loadKeyAndInit read the given user's keys instead
        // of keeping the current ones.
        ChatSecretUtils::class.java.getDeclaredField("store").apply { isAccessible = true }.set(ChatSecretUtils, null)
        ChatSecretUtils.loadKeyAndInit(user.prefs)
    }

    /**
     * Copies the wire fields of a Secret into the NePublicKey that init takes as the partner's
     * key.
     */
    private fun keyOf(secret: Secret) = NePublicKey().apply {
        pUin = secret.uin
        pBaseKey = secret.base_key
        pIdentityKey = secret.identity_key
        pDeviceId = secret.device_id
        pOneTimePreKey = secret.one_time_pre_key
    }

    @Test
    fun messageEncryptedByOneSideIsReadByTheOtherAndATamperedOneIsRefused() = runBlocking {
        actAs(a)
        // A missing device id is sent as an empty string; the other key parts must be present.
        val aKey = ChatSecretUtils.getPublicKey()
        // Subscribes to B's start-chat events before A sends the request.
        val started = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowStartSecretChat.events.first() }
        val group = (a.socket.startSecretChat(
            StartSecretMessageRequest(a.id, b.id, aKey.pDeviceId.orEmpty(), aKey.pIdentityKey!!, aKey.pBaseKey!!, aKey.pOneTimePreKey!!)
        ) as ResultData.Success).data
        // B reads A's keys from the start event (the same wire fields as a Secret).
        val fromA = json.asObject(json.asJson(withTimeout(10_000) { started.await() }, SecretChatInfo::class.java), Secret::class.java)!!
        assertEquals(a.id, fromA.uin)

        actAs(b)
        val bKey = ChatSecretUtils.getPublicKey()
        val accepted = async(start = CoroutineStart.UNDISPATCHED) { a.socket.flowAcceptSecretChat.events.first() }
        b.socket.acceptSecretChat(
            AcceptSecretMessageRequest(b.id, group.groupId, bKey.pDeviceId.orEmpty(), bKey.pIdentityKey!!, bKey.pBaseKey!!, bKey.pOneTimePreKey!!)
        )
        val fromB = withTimeout(10_000) { accepted.await() }

        // A, the chat's owner, encrypts and sends.
        actAs(a)
        // The last argument marks A as the chat's owner; B's accepted keys are the partner key.
        ChatSecretUtils.init(group.groupId.toString(), keyOf(fromB), true)
        val cipherText = ChatSecretUtils.handleTextInput("meet at nine", true)!!
        // A second ciphertext is kept for the tamper check below.
        val second = ChatSecretUtils.handleTextInput("bring the keys", true)!!
        assertNotEquals("meet at nine", cipherText)
        val received = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowMessage.events.first() }
        // Only the ciphertext goes over the socket.
        a.socket.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = cipherText))
        val message = withTimeout(10_000) { received.await() }

        actAs(b)
        // B, not the owner, starts the session from the keys A sent when the chat started.
        ChatSecretUtils.init(group.groupId.toString(), keyOf(fromA), false)
        assertEquals("meet at nine", ChatSecretUtils.decryptTextInput(message.message))

        // Decodes the ciphertext, adds 1 to its last byte and re-encodes it below.
        val tampered = Base64.decode(second, Base64.NO_WRAP).also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        // Refused: "" from the cipher's catch, or that catch's crash report failing where Firebase is not set up.
        val refused = runCatching { ChatSecretUtils.decryptTextInput(Base64.encodeToString(tampered, Base64.NO_WRAP)) }
        // The result is null if the call threw and "" if it returned; either way no plaintext
        // comes out.
        assertTrue(refused.getOrNull().isNullOrEmpty())
        // The unaltered second message still decrypts after the refusal, so a failed decrypt
        // leaves the session usable.
        assertEquals("bring the keys", ChatSecretUtils.decryptTextInput(second))
    }

    @Test
    fun groupWithoutPartnerKeyDoesNotSendTextInPlain() {
        actAs(b)
        // pUin is set by hand to B's id, because getPublicKey's result is used directly here
        // rather than taken from the wire.
        val bKey = ChatSecretUtils.getPublicKey().apply { pUin = b.id }
        actAs(a)
        ChatSecretUtils.init("1", bKey, true)
        // In group "1", which has B's key, text comes back as ciphertext.
        assertNotNull(ChatSecretUtils.handleTextInput("hello", true))

        // Another secret group, whose partner's key has not arrived yet: nothing to send rather than plain text.
        ChatSecretUtils.init(NeGroup(id = "2"), true)
        // In group "2", with no partner key, handleTextInput returns null.
        assertNull(ChatSecretUtils.handleTextInput("hello", true))
    }
}

package com.pribelia.lite.socket

import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.socket.request.DeleteMessageRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two users signed in to the stand-in server, each through its own IOSocket.
 */
@RunWith(RobolectricTestRunner::class)
class IOSocketTest {
    private lateinit var server: SocketTestServer
    private lateinit var a: Client
    private lateinit var b: Client

    private class Client(val id: Long, val socket: IOSocket)

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = SocketTestServer()
        a = client("0900000001")
        b = client("0900000002")
    }

    @After
    fun tearDown() {
        a.socket.disConnectSocket()
        b.socket.disConnectSocket()
        server.stop()
    }

    private fun client(phone: String): Client = runBlocking {
        val (id, token) = server.login(phone)
        val json = JsonSerializerImpl(DataModule.moShi())
        val prefs = PreferencesHelperImpl(RuntimeEnvironment.getApplication().getSharedPreferences(phone, 0), json)
        prefs.user = NeUser(id = id, token = token)
        val socket = IOSocket(server.url, OkHttpClient(), json, prefs, NetAloEvent(), AttachmentCall_SK_DB_Mapper())
        socket.connectSocket {}
        withTimeout(10_000) { socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        Client(id, socket)
    }

    private suspend fun groupOf(owner: Client, vararg members: Long): Group =
        (owner.socket.createGroup(owner.id, 1, members.toList(), "team", null, null, null) as ResultData.Success).data

    @Test
    fun messageReachesMemberThenSeenAndDeleted() = runBlocking {
        val group = groupOf(a, b.id)
        val received = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowMessage.events.first() }
        val sent = a.socket.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "hello"))
        val message = withTimeout(10_000) { received.await() }
        assertEquals((sent as ResultData.Success).data.messageId, message.messageId)
        assertEquals("hello", message.message)

        val seen = async(start = CoroutineStart.UNDISPATCHED) { a.socket.flowUpdateMessage.events.first() }
        b.socket.updateMessage(message.groupId, message.messageId!!, 3, null)
        assertEquals(listOf(b.id), withTimeout(10_000) { seen.await() }.seenUins)

        val deleted = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowDeleteMessage.first() }
        val result = a.socket.deleteMessage(DeleteMessageRequest(group.groupId, message.messageId!!, true))
        assertEquals(ResultData.Success(true), result)
        assertEquals(message.messageId, withTimeout(10_000) { deleted.await() }.messageId)
    }

    @Test
    fun renameAndUserStatusReachTheOtherMember() = runBlocking {
        val group = groupOf(a, b.id)
        val update = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowUpdateGroup.events.first() }
        a.socket.updateGroup(group.groupId, name = "renamed")
        assertEquals("renamed", withTimeout(10_000) { update.await() }.name)

        val status = async(start = CoroutineStart.UNDISPATCHED) {
            a.socket.flowUserStatus.events.first { list -> list.any { it.uin == b.id.toString() } }
        }
        b.socket.disConnectSocket()
        assertEquals(0L, withTimeout(10_000) { status.await() }.first().onlineStatus)
    }

    @Test
    fun messageToAGroupOneIsNotInIsRefused() = runBlocking {
        val group = groupOf(b)
        val result = a.socket.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "hi"))
        assertEquals("Not a member of this group", (result as ResultData.Failed).message)
    }

    @Test
    fun reconnectsAfterTheServerDropsTheConnection() = runBlocking {
        val group = groupOf(a, b.id)
        server.dropConnections()
        withTimeout(10_000) { a.socket.flowState.first { it == SocketState.FAILURE } }
        withTimeout(15_000) { a.socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        assertTrue(a.socket.isConnect())
        val sent = a.socket.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "back"))
        assertTrue(sent is ResultData.Success)
    }
}

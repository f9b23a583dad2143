/*
 * Signs two users in to a fresh SocketTestServer and wires, for each one, an IOSocket, a
 * GroupChatService and a SocketRepository the same way the app does. Both sockets must reach
 * LOGIN_SUCCESS before a test starts. Messages, seen and deleted updates, group renames, online
 * status, membership refusal and reconnection are checked from the other side's event flows. The
 * LiteMappers are built as user B, so anything the repositories write to the database is B's copy.
 * Every awaited event is collected with async UNDISPATCHED so the subscription exists before the
 * triggering call.
 */
package com.pribelia.lite.socket

import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.network.logging.LoggingInterceptor
import com.pribelia.lite.define.SocketState
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThreadImpl
import com.pribelia.lite.hilt.network.HostApiInterceptor
import com.pribelia.lite.hilt.network.NetworkModule
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper
import com.pribelia.lite.mapper.LiteMappers
import com.pribelia.lite.mapper.User_SK_DB_Mapper
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.configs.MessageConfig
import com.pribelia.lite.socket.request.CreateMessageRequest
import com.pribelia.lite.socket.request.DeleteMessageRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two users signed in to the stand-in server, each through its own IOSocket and SocketRepository.
 */
@RunWith(RobolectricTestRunner::class)
class IOSocketTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SocketTestServer
    private lateinit var mappers: LiteMappers
    private lateinit var a: Client
    private lateinit var b: Client

    private class Client(val id: Long, val repository: SocketRepository) {
        /**
         * Reads the socket held by the repository, so tests use the same IOSocket the repository
         * drives.
         */
        val socket get() = repository.getIOSocket
    }

    @Before
    fun setUp() {
        server = SocketTestServer()
        // Set before client() calls providesSocketUrl and providesBaseUrl, and cleared in tearDown
        // so later tests do not inherit it.
        System.setProperty("netalo.server", server.url)
        // login returns each user's id and token.
        val userA = server.login("0900000001")
        val userB = server.login("0900000002")
        // The mappers write B's copy of the messages, so they map as B.
        mappers = LiteMappers(app, userB.first)
        a = client(userA)
        b = client(userB)
    }

    @After
    fun tearDown() {
        a.repository.disConnectSocket()
        b.repository.disConnectSocket()
        server.stop()
        System.clearProperty("netalo.server")
    }

    // Wired the way the app's Dagger component wires IOSocket and SocketRepository.
    private fun client(user: Pair<Long, String>): Client = runBlocking {
        // Each user gets its own SharedPreferences file, named after its id.
        val prefs = PreferencesHelperImpl(app.getSharedPreferences("user${user.first}", 0), mappers.json)
        prefs.user = NeUser(id = user.first, token = user.second)
        val socket = IOSocket(
            NetworkModule.providesSocketUrl(),
            NetworkModule.provideOkHttpSocket(LoggingInterceptor(), HostApiInterceptor(prefs)),
            mappers.json, prefs, NetAloEvent(), AttachmentCall_SK_DB_Mapper()
        )
        // The group service goes through the same base URL and HostApiInterceptor as the socket,
        // authenticated with the same prefs.
        val groupChatService = NetworkModule.provideBaseRetrofit(
            NetworkModule.provideOkHttpClient(LoggingInterceptor(), HostApiInterceptor(prefs)),
            NetworkModule.providesBaseUrl(), Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        ).create(GroupChatService::class.java)
        // Both repositories share one set of mappers and one database.
        val repository = SocketRepository(
            socket, prefs, PostExecutionThreadImpl(), mappers.db, mappers.messageSkDb, mappers.messageDbUi,
            groupChatService, mappers.groupSkDb, mappers.groupDbUi, User_SK_DB_Mapper(mappers.db)
        )
        repository.connectSocket()
        // Waits up to 10 s for login before the client is returned.
        withTimeout(10_000) { socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        Client(user.first, repository)
    }

    private suspend fun groupOf(owner: Client, vararg members: Long): Group =
        (owner.socket.createGroup(owner.id, 1, members.toList(), "team", null, null, null) as ResultData.Success).data

    @Test
    fun messageReachesMemberThenSeenAndDeleted() = runBlocking {
        val group = groupOf(a, b.id)
        // Subscribes to B's message events before A sends.
        val received = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowMessage.events.first() }
        val sent = a.repository.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "hello"))
        val message = withTimeout(10_000) { received.await() }
        // B receives the id the server gave A's message.
        assertEquals((sent as ResultData.Success).data.messageId, message.messageId)
        assertEquals("hello", message.message)

        // B's message list: the server's page is saved to B's DB and read back from it.
        val page = b.repository.getListMessage(MessageConfig(NeGroup(id = group.groupId.toString())))
            .filterIsInstance<State.SuccessMerged<*>>().first()
        assertEquals(listOf(message.messageId), (page.data as List<*>).map { (it as NeMessage).id })
        // The message is stored under its server id with the sent text.
        assertEquals("hello", b.repository.getDbManager.getMessageById(message.messageId)?.messageContent)

        val seen = async(start = CoroutineStart.UNDISPATCHED) { a.socket.flowUpdateMessage.events.first() }
        // B's status update of 3 reaches A as a seen update that lists only B.
        b.socket.updateMessage(message.groupId, message.messageId!!, 3, null)
        assertEquals(listOf(b.id), withTimeout(10_000) { seen.await() }.seenUins)

        // flowDeleteMessage is collected directly, not through events as the other flows are.
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowDeleteMessage.first() }
        val result = a.socket.deleteMessage(DeleteMessageRequest(group.groupId, message.messageId!!, true))
        assertEquals(ResultData.Success(true), result)
        // B's copy is marked removed (status 3), as the chat screens filter it out.
        b.repository.getDbManager.removeMessage(withTimeout(10_000) { deleted.await() }.messageId)
        // removeMessage applied to the deleted event's id leaves status 3.
        assertEquals(3L, b.repository.getDbManager.getMessageById(message.messageId)?.messageStatus)
    }

    @Test
    fun renameAndUserStatusReachTheOtherMember() = runBlocking {
        val group = groupOf(a, b.id)
        // B's group-update event carries the new name.
        val update = async(start = CoroutineStart.UNDISPATCHED) { b.socket.flowUpdateGroup.events.first() }
        a.socket.updateGroup(group.groupId, name = "renamed")
        assertEquals("renamed", withTimeout(10_000) { update.await() }.name)

        val status = async(start = CoroutineStart.UNDISPATCHED) {
            // Ignores status lists that do not mention B.
            a.socket.flowUserStatus.events.first { list -> list.any { it.uin == b.id.toString() } }
        }
        b.repository.disConnectSocket()
        // When B disconnects, A sees B with onlineStatus 0.
        assertEquals(0L, withTimeout(10_000) { status.await() }.first().onlineStatus)
    }

    @Test
    fun messageToAGroupOneIsNotInIsRefused() = runBlocking {
        // The group holds only B, so A is not a member.
        val group = groupOf(b)
        val result = a.repository.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "hi"))
        // The refusal arrives as Failed with the server's message.
        assertEquals("Not a member of this group", (result as ResultData.Failed).message)
    }

    @Test
    fun reconnectsAfterTheServerDropsTheConnection() = runBlocking {
        val group = groupOf(a, b.id)
        // After the server drops every connection, A's socket reports FAILURE within 10 s and logs
        // in again within 15 s.
        server.dropConnections()
        withTimeout(10_000) { a.socket.flowState.first { it == SocketState.FAILURE } }
        withTimeout(15_000) { a.socket.flowState.first { it == SocketState.LOGIN_SUCCESS } }
        assertTrue(a.repository.isConnect())
        // A message sent over the reconnected socket to the group made before the drop succeeds.
        val sent = a.repository.createMessage(CreateMessageRequest(group.groupId.toString(), 0, 1, message = "back"))
        assertTrue(sent is ResultData.Success)
    }
}

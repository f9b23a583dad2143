/*
 * Robolectric tests of the DbManager that DataModule provides, over a Realm initialised anew for
 * each test. Most calls suspend, so tests run in runBlocking. Rows are built with the group() and
 * message() helpers and written through DbManager itself, then read back through its queries. That
 * covers group ordering and paging, message paging and status changes, contacts, blocks, missing
 * rows, the local call log and the secret-chat key store.
 */
package com.pribelia.lite.local

import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.hilt.data.DataModule
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.db.InsertSignedPreKeyTransaction
import com.pribelia.lite.repository.configs.GroupConfig
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * DbManager as DataModule provides it, over the in-memory Realm. Kept outside src/test/java until
 * lite.local is a build root (it needs lite.entity and lite.util, which need lite.repository); then
 * move it to src/test/java.
 */
@RunWith(RobolectricTestRunner::class)
class DbManagerTest {
    private lateinit var db: DbManager

    @Before
    fun setUp() {
        // Run before every test, since Robolectric gives each test a fresh application for Realm
        // to bind to.
        Realm.init(RuntimeEnvironment.getApplication())
        db = DataModule.dbManager()
    }

    /**
     * Defaults to an unpinned group of type 2; the group sync test passes type 1 for the group
     * left out of the page.
     */
    private fun group(id: String, lastMessageId: String?, pin: Boolean = false, type: Int = 2) = DbGroupEntity().apply {
        groupId = id; groupLastMessageId = lastMessageId; isPin = pin; groupType = type
    }

    /**
     * Every message is saved with type 0 and status 1, so the later status checks start from 1.
     */
    private fun message(id: String, groupId: String, createdAt: Long, temp: Boolean = false) = DbMessageEntity().apply {
        messageId = id; messageGroupId = groupId; messageCreatedAt = createdAt; messageType = 0; messageStatus = 1L; isTemp = temp
    }

    @Test
    fun groupSyncIsListedPinnedFirstThenByLastMessage() = runBlocking {
        // message ids grow with time, as the app's nano-time ids do
        db.saveMessageListToDb(listOf(message("m100", "1", 100), message("m300", "2", 300), message("m200", "3", 200)))
        listOf(group("1", "m100", pin = true), group("2", "m300"), group("3", "m200"), group("4", null, type = 1))
            .forEach { db.saveGroupToDB(it) }

        // The full list puts pinned group 1 first, then 2 (time 300), 3 (200) and 4, which has no
        // last message.
        assertEquals(listOf("1", "2", "3", "4"), db.getGroupListToDb().map { it.groupId })
        // the page leaves out the secret group not yet accepted, and orders by the last message's time
        assertEquals(listOf("2", "3", "1"), db.getPageGroupByLastMessage(GroupConfig(index = 0), true).map { it.groupId })
        // All three listed groups fit on page 0, so page 1 is empty.
        assertTrue(db.getPageGroupByLastMessage(GroupConfig(index = 1), true).isEmpty())
    }

    @Test
    fun messagesArePagedUpdatedAndDeleted() = runBlocking {
        db.saveMessageListToDb((1..5).map { message("m$it", "10", it * 100L) } + message("t1", "10", 600, temp = true))

        // A null cursor starts from the newest, temp rows included: t1 (600), then m5 (500), with
        // a limit of 2.
        assertEquals(listOf("t1", "m5"), db.getPageMessageByCreateAt("10", null, 2).map { it.messageId })
        // Cursor 500 excludes m5 itself, so the page is m4 (400) and m3 (300).
        assertEquals(listOf("m4", "m3"), db.getPageMessageByCreateAt("10", 500, 2).map { it.messageId })

        // Fetched, changed and written back whole; updateMessageDb takes the full entity.
        db.updateMessageDb(db.getMessageById("m2")!!.apply { messageStatus = 5L })
        assertEquals(5L, db.getMessageById("m2")?.messageStatus)

        // A group sync's encrypted copy of a secret message the app holds in plain (its own) keeps the text.
        db.updateMessageDb(db.getMessageById("m3")!!.apply { messageContent = "plain" })
        // The incoming copy has the same id, m3, so it updates the stored row instead of adding
        // another.
        db.syncMessage(message("m3", "10", 300).apply { messageContent = "cipher"; isEncrypted = true })
        assertEquals("plain", db.getMessageById("m3")?.messageContent)

        db.saveGroupToDB(group("10", "m5"))
        db.updateGroupListMessagePin("10", listOf("m3", "m1"))
        // The pinned ids keep the order in which they were given.
        assertEquals(listOf("m3", "m1"), db.getMessagePin("10")?.toList())

        // removeMessage answers true and keeps the row with status 3 rather than deleting it.
        assertTrue(db.removeMessage("m4"))
        assertEquals(3L, db.getMessageById("m4")?.messageStatus)

        db.removeTempMessageByGroupId("10")
        // Only the temp t1 is gone; m4 is still listed despite status 3. The ids are sorted
        // because this query's order is not asserted.
        assertEquals(listOf("m1", "m2", "m3", "m4", "m5"), db.getMessageByGroupId("10").mapNotNull { it.messageId }.sorted())

        // Unlike removeMessage, this drops the rows themselves.
        db.deleteMessageByGroupId("10")
        assertTrue(db.getMessageByGroupId("10").isEmpty())
    }

    @Test
    fun groupMutePinAndLocalBackground() = runBlocking {
        db.saveGroupToDB(group("20", null))

        // The group was saved under the string id "20", while these calls take it as a number.
        db.updateMuteGroupById(20, true)
        assertTrue(db.checkIsMute("20"))
        db.updatePinGroupById(20, true)
        assertTrue(db.getGroupById("20")!!.isPin)
        // updateLocalBackgroundGroup returns the updated group, and a fresh read sees the same
        // value.
        assertEquals("blue", db.updateLocalBackgroundGroup(20, "blue").groupLocalBackground)
        assertEquals("blue", db.getGroupUsingId("20")?.groupLocalBackground)
    }

    @Test
    fun contactsSavedSearchedRenamedAndDeleted() = runBlocking {
        // Only contact 1 is marked registered, so it alone is listed by getListContactRegistered.
        db.saveContact(listOf(
            DbContactEntity(contactPhone = "+100", contactId = 1, serverName = "Ann", isRegistered = true),
            DbContactEntity(contactPhone = "+200", contactId = 2, serverName = "Bob")
        ))

        assertEquals(1L, db.getContactByPhone("+100")?.contactId)
        assertEquals(listOf(1L), db.getListContactRegistered().map { it.contactId })

        db.updateNameForContact(2, "Bobby")
        // The new name wins over the server name "Bob" when getName is read.
        assertEquals("Bobby", db.getPartnerInfoById(2)?.getName)

        db.deletedContact(1)
        // Deleting flags the contact instead of removing it, and getLocalContactsValid then leaves
        // it out.
        assertTrue(db.getPartnerInfoById(1)!!.isDeleted!!)
        assertEquals(listOf(2L), db.getLocalContactsValid().map { it.contactId })
    }

    @Test
    fun blockAndUnblock() = runBlocking {
        db.saveGroupToDB(group("30", null))

        // The returned group holds the blocked ids in the order given.
        assertEquals(listOf(7L, 8L), db.blockUserToDb(listOf(7L, 8L), 30)?.groupBlocks?.toList())
        // Unblocking takes only the group id and empties the whole list, which the stored row
        // confirms.
        assertTrue(db.unblockUserToDb(30).groupBlocks.isEmpty())
        assertTrue(db.getGroupById("30")!!.groupBlocks.isEmpty())
    }

    @Test
    fun missingGroupOrContactAnswersInsteadOfHanging() = runBlocking {
        // Each call is for a group or contact that does not exist; the 5 s timeout turns a hang
        // into a failure, and each answers null or false.
        withTimeout(5_000) {
            assertNull(db.blockUserToDb(listOf(7L), 404))
            assertFalse(db.deletedContact(404))
            assertFalse(db.updateNameForContact(404, "Nobody"))
            assertNull(db.getGroupUsingId("404"))
        }
    }

    @Test
    fun localCallLogIsReplacedAndListedNewestFirst() = runBlocking {
        fun call(id: Long, at: Long) = DbCallEntity().apply { callId = id; createdAt = at }
        db.saveLocalCallLog(listOf(call(1, 10), call(2, 30), call(3, 20)))
        // Listed newest first by createdAt: 30, 20, 10.
        assertEquals(listOf(2L, 3L, 1L), db.getLocalCallLog().map { it.callId })

        // A save replaces the whole log rather than adding to it.
        db.saveLocalCallLog(listOf(call(4, 5)))
        assertEquals(listOf(4L), db.getLocalCallLog().map { it.callId })
    }

    @Test
    fun secretChatKeysAreStoredAndReadBack() {
        db.storeSession("alice", 1, "session-1")
        // The same name and device overwrite the earlier session.
        db.storeSession("alice", 1, "session-2")
        db.storeSession("alice", 2, "session-3")
        assertEquals("session-2", db.loadSession("alice", 1)?.sessionRecord)
        // Both of alice's devices are listed; sorted because the order is not asserted.
        assertEquals(listOf(1, 2), db.getSubDeviceSessions("alice").mapNotNull { it.deviceId }.sorted())
        // the deletes write outside a transaction of their own, so their callers run them inside one
        Realm.getDefaultInstance().executeTransaction { db.deleteSession("alice", 2) }
        assertNull(db.loadSession("alice", 2))

        db.saveIdentity("alice", 1, "fingerprint")
        assertEquals("fingerprint", db.getIdentity("alice", 1)?.identityKey)
        // Identities are kept per device, so device 2 has none.
        assertNull(db.getIdentity("alice", 2))

        // InsertSignedPreKeyTransaction is a Realm transaction in itself and is run directly.
        Realm.getDefaultInstance().executeTransaction(InsertSignedPreKeyTransaction(5, "signed-5"))
        assertEquals("signed-5", db.loadSignedPreKey(5)?.signedPreKeyRecord)
        Realm.getDefaultInstance().executeTransaction { db.removeSignedPreKey(5) }
        assertFalse(db.loadSignedPreKeys().any { it.signedPreKeyId == 5 })
    }
}

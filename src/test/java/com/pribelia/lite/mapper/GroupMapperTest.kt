/*
 * Robolectric tests of the lite mappers wired in LiteMappers, with me as the signed-in user.
 * Contacts are stored for me, alice and bob only, with no contact for carol. A socket Group goes
 * through groupSkDb.mapSKToDBEntity and then groupDbUi.mapFromDbToUIGroup, which reads those
 * contacts and stored messages from Realm to fill in names, members and the last message. userDbUi
 * is also checked on its own for picking a display name.
 */
package com.pribelia.lite.mapper

import android.os.Parcel
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.ui.group.NeGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A socket Group through Group_SK_DB_Mapper and Group_DB_UI_Mapper, and a stored contact through
 * User_DB_UI_Mapper.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMapperTest {
    private val me = 100000000000001L
    private val alice = 100000000000002L
    private val bob = 100000000000003L
    private val carol = 100000000000004L
    /**
     * Rebuilt before each test, so every test starts from the contacts stored in setUp.
     */
    private lateinit var mappers: LiteMappers

    @Before
    fun setUp() {
        // The id passed here becomes the prefs user, which the per-user flags such as mute and pin
        // are judged against.
        mappers = LiteMappers(RuntimeEnvironment.getApplication(), me)
        mappers.store(
            DbContactEntity(contactId = me, localName = "Me"),
            DbContactEntity(contactId = alice, serverName = "Alice", contactProfileUrl = "alice.png"),
            DbContactEntity(contactId = bob, registerName = "Bob")
        )
    }

    @Test
    fun groupWithMembersAdminsBlockedAndLastMessage() {
        // Stored before mapping so that the group's lastMessageId "900" finds this message.
        mappers.store(DbMessageEntity().apply {
            messageId = "900"; messageGroupId = "5001"; messageType = 0; messageOwnerId = alice
            // The mention of bob's id is shown as "hi @Bob" after mapping, taken from bob's
            // registerName.
            messageContent = "hi @$bob"; messageCreatedAt = 1700000000L; messageStatus = 1L
        })
        val socketGroup = Group(
            groupId = 5001, name = "Team", groupType = 2, ownerUin = alice,
            occupantUins = listOf(me, alice, bob, carol), administratorUins = listOf(alice), blockedUins = listOf(bob),
            mutedUins = listOf(me), pinnedUins = listOf(alice), lastMessageId = "900"
        )
        // The same me is passed to the socket-to-DB step, so flags are computed for the signed-in
        // user.
        val group = mappers.groupDbUi.mapFromDbToUIGroup(mappers.groupSkDb.mapSKToDBEntity(socketGroup, me))

        assertEquals(listOf("5001", "Team", 2), listOf(group.id, group.name, group.type))
        // carol has no stored contact, so she is not listed
        assertEquals(setOf(me, alice, bob), group.members?.map { it.id }?.toSet())
        assertEquals(listOf(alice), group.administrators?.map { it.id })
        assertEquals(listOf(bob), group.blockers?.map { it.id })
        assertEquals("Alice", group.owner?.getDisplayName)
        // Mute is true because me is in mutedUins; pin is false because only alice pinned the
        // group.
        assertTrue(group.isMute)
        assertFalse(group.isPin)
        // The signed-in user's own member entry is marked online.
        assertEquals(true, group.members?.single { it.id == me }?.isOnline)
        assertEquals("hi @Bob", group.lastMessage?.content)
        // The sender name carries a trailing colon.
        assertEquals("Alice:", group.lastMessage?.senderName)
        // screens hand the group to each other in a Bundle
        val parcel = Parcel.obtain()
        parcel.writeParcelable(group, 0)
        parcel.setDataPosition(0)
        // The parcel round trip must give back an equal group.
        assertEquals(group, parcel.readParcelable<NeGroup>(NeGroup::class.java.classLoader))
        parcel.recycle()
    }

    @Test
    fun secretChatTakesThePartnersNameAndKeys() {
        // Type 1 is the secret chat here; its name and avatar come from the partner's contact, not
        // from the group.
        val socketGroup = Group(
            groupId = 6001, groupType = 1, ownerUin = me, occupantUins = listOf(me, alice),
            secrets = listOf(
                Secret(groupId = 6001, uin = me, identity_key = "mine"),
                Secret(groupId = 6001, uin = alice, device_id = "d1", identity_key = "ik", base_key = "bk", one_time_pre_key = "ok")
            )
        )
        val group = mappers.groupDbUi.mapFromDbToUIGroup(mappers.groupSkDb.mapSKToDBEntity(socketGroup, me))

        assertTrue(group.isSecretChat)
        assertEquals("Alice", group.name)
        // The stored profile path is prefixed with EndPoint.URL_CDN and a slash.
        assertEquals("${EndPoint.URL_CDN}/alice.png", group.avatar)
        val key = group.partnerPublicKey
        // The key comes from alice's Secret entry, not from mine.
        assertEquals(listOf(alice, "d1", "ik", "bk", "ok"), listOf(key?.pUin, key?.pDeviceId, key?.pIdentityKey, key?.pBaseKey, key?.pOneTimePreKey))
    }

    @Test
    fun storedContactBecomesAUserWithItsBestNameAndAColourPerConversation() {
        val contact = DbContactEntity(contactId = bob, serverName = "Robert", registerName = "Bob", contactPhone = "+8490")
        val inTeam = mappers.userDbUi.mapFromEntity(contact, 5001)
        // serverName "Robert" is preferred over registerName "Bob".
        assertEquals(listOf(bob, "Robert", "+8490"), listOf(inTeam.id, inTeam.getDisplayName, inTeam.phone))
        // Mapping the same contact for the same group twice gives the same colour.
        assertEquals(inTeam.colorInGroup, mappers.userDbUi.mapFromEntity(contact, 5001).colorInGroup)
        // With no name at all, the phone number is what gets displayed.
        assertEquals("+8490", mappers.userDbUi.mapFromEntity(DbContactEntity(contactId = bob, contactPhone = "+8490")).getDisplayName)
    }
}

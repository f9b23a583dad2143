/*
 * Checks that a socket Message passed through LiteMappers' messageSkDb and then messageDbUi comes
 * out as an NeMessage whose attachment JSON has been parsed into the right typed field. It also
 * checks the mapping rules that hold for every kind. roundTrip chains the two mappers, and
 * socketMessage builds the same message each time, with only type, attachments and status
 * changing. The parameterized class seeds a contact, a sticker and a sticker category before each
 * case so id lookups resolve, then runs each case's check lambda with the mappers as receiver.
 * Robolectric supplies the Application the mappers are built with.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.database.sticker.DbStickerEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * ME is the current user's uin given to LiteMappers; the reply case expects an owner named "Me"
 * because a contact with this id is stored in setUp.
 */
private const val ME = 100000000000001L
private const val ALICE = 100000000000002L
private const val GROUP = "5001"

/**
 * The entity from mapToEntity is what gets written to Realm, so assertions on the result cover
 * both the DB write and the read back; the image case also inspects the media rows the first step
 * leaves behind.
 */
private fun LiteMappers.roundTrip(message: Message): NeMessage =
    messageDbUi.mapFromEntity(messageSkDb.mapToEntity(message))

/**
 * Every message has id "700", group GROUP and sender ALICE with a name the socket sent. The
 * default status 0 comes back as 1 after the round trip, and a status of 4 comes back as 3.
 */
private fun socketMessage(type: Int, attachments: String?, status: Long = 0) = Message(
    messageId = "700", groupId = GROUP, message = "", senderUin = ALICE.toString(), senderName = "Alice (socket)",
    createdAt = "1700000000000", type = type, attachments = attachments, status = status
)

/**
 * A socket message of each attachment kind, through Message_SK_DB_Mapper and Message_DB_UI_Mapper.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class MessageAttachmentRoundTripTest(
    @Suppress("unused") private val kind: String,
    private val type: Int,
    private val attachments: String,
    private val check: LiteMappers.(NeMessage) -> Unit
) {
    // Each kind() triple is flattened into the four constructor arguments in order: name, type,
    // JSON and check. The name appears in the test name through "{0}".
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun kinds(): List<Array<Any>> = listOf(
            kind("image", 2, """{"images":[{"url":"a.jpg","width":640,"height":480,"index":0},{"url":"b.jpg","index":1}]}""") {
                // Both URLs keep their order; only the first image carries a width, and it
                // survives as 640.
                assertEquals(listOf("a.jpg", "b.jpg"), it.attachment?.images?.map { image -> image.url })
                assertEquals(640, it.attachment?.images?.first()?.width)
                // Each image is also saved as a DbMediaEntity whose mediaUid is the image URL and
                // whose index comes from the JSON, so the rows read a.jpg→0 and b.jpg→1. use
                // closes the Realm instance.
                val media = Realm.getDefaultInstance().use { r -> r.where(DbMediaEntity::class.java).findAll().map { m -> m.mediaUid to m.index } }
                assertEquals(listOf("a.jpg" to 0, "b.jpg" to 1), media)
            },
            kind("video", 4, """{"video":{"url":"v.mp4","duration":12,"thumbnail_url":"v.jpg","width":720,"height":1280}}""") {
                val video = it.attachment?.video
                // The snake_case thumbnail_url lands in thumbnailUrl, and the integer duration 12
                // becomes a Long.
                assertEquals(listOf("v.mp4", 12L, "v.jpg", 720, 1280), listOf(video?.url, video?.duration, video?.thumbnailUrl, video?.width, video?.height))
            },
            kind("audio", 3, """{"audio":{"url":"a.wav","duration":7}}""") {
                assertEquals("a.wav" to 7L, it.attachment?.audio?.url to it.attachment?.audio?.duration)
            },
            kind("file", 12, """{"file":{"url":"f1","name":"report.pdf","extension":"pdf","size":1536}}""") {
                val file = it.attachment?.file
                // sizeText is derived from size: 1536 bytes / 1024 = 1.5, shown as "1.5 KB".
                assertEquals(listOf("report.pdf", "pdf", 1536L, "1.5 KB"), listOf(file?.name, file?.extension, file?.size, file?.sizeText))
            },
            kind("location", 14, """{"location":{"lat":21.03,"long":105.85,"image_url":"map.png","address":"Hanoi","width":300,"height":200}}""") {
                val location = it.attachment?.location
                assertEquals(listOf(21.03, 105.85, "map.png", "Hanoi", 300), listOf(location?.lat, location?.long, location?.image_url, location?.address, location?.width))
            },
            kind("live location", 15, """{"latitude":"21.0","longitude":"105.8","duration":"900","started_at":"1700000000","ended_at":"1700000900","status":0,"is_sos":false}""") {
                // The JSON has no group id, yet groupId equals GROUP, so it is taken from the
                // enclosing message. The string fields stay strings, and ended_at lands in
                // endTimeLocation.
                val live = it.attachment?.liveLocation
                assertEquals(listOf(GROUP, "21.0", "105.8", "900", "1700000900", 0, false),
                    listOf(live?.groupId, live?.latitude, live?.longitude, live?.durationLiveLocation, live?.endTimeLocation, live?.statusLiveLocation, live?.isSos))
            },
            kind("sos", 15, """{"latitude":"1","longitude":"2","status":1,"is_sos":true}""") {
                // This uses the same type 15 as live location; the SOS case differs only by is_sos
                // true and status 1.
                assertEquals(true to 1, it.attachment?.liveLocation?.isSos to it.attachment?.liveLocation?.statusLiveLocation)
            },
            kind("call", 1, """{"call_id":"c1","group_id":"$GROUP","media_type":2,"call_status":1,"caller_uin":"$ME","callee_uins":["$ALICE"],"accepted_uins":["$ME","$ALICE"],"started_at":"10","stopped_at":"70"}""") {
                // Uins stay strings, including the one-element callee list.
                val call = it.attachment?.call
                assertEquals(listOf("c1", 2, ME.toString(), listOf(ALICE.toString()), "70"),
                    listOf(call?.callId, call?.mediaType, call?.callerUin, call?.calleeUins, call?.stoppedAt))
            },
            kind("call group", 16, """{"groupcall_id":"g1","group_id":"$GROUP","type":1,"status":4,"sender_uin":"$ALICE","invited_uins":["1","2"],"joined_uins":["1"]}""") {
                // For type 16 the JSON "type" field becomes mediaType, and the invited and joined
                // uin lists are kept as strings.
                val call = it.attachment?.callGroup
                assertEquals(listOf("g1", 1, 4, listOf("1", "2"), listOf("1")),
                    listOf(call?.groupCallId, call?.mediaType, call?.status, call?.invitedUins, call?.joinedUins))
            },
            kind("sticker", 10, """{"sticker_id":"s1","sticker_category_server_id":7}""") {
                // Only the sticker id and category server id are sent. stickerUrl comes from the
                // DbStickerEntity with id s1, and stickerType 1 comes from the DbEmotionEntity
                // whose serverId is 7, both stored in setUp.
                assertEquals(listOf("s1", "/stickers/s1.webp", 7, 1),
                    listOf(it.attachment?.stickerId, it.attachment?.stickerUrl, it.attachment?.stickerCategoryServerId, it.attachment?.stickerType))
            },
            kind("pin", 6, """{"type":"update_group","pin_message":{"message":"Meet at 9","type":0}}""") {
                // The pin's own type 0 is kept, while attachment.type is "6", the message type,
                // rather than the JSON's "update_group".
                assertEquals("Meet at 9" to 0, it.attachment?.pin_message?.content to it.attachment?.pin_message?.type)
                assertEquals("6", it.attachment?.type)
            },
            kind("background", 6, """{"type":"update_group","updated_group_background":{"url":"bg.jpg","is_blur":true}}""") {
                // The url and is_blur keys land in background_url and is_blur of
                // updatedGroupBackground.
                assertEquals("bg.jpg" to true, it.attachment?.updatedGroupBackground?.background_url to it.attachment?.updatedGroupBackground?.is_blur)
            },
            kind("reply", 8, """{"message_id":"650","group_id":"$GROUP","message":"the original","sender_uin":"$ME","type":0,"order_id":"3"}""") {
                val reply = it.attachment?.replyMessage
                // sender_uin is ME, so the reply's owner is resolved to the stored contact and
                // shows its localName "Me".
                assertEquals(listOf("the original", 0, ME, "Me"), listOf(reply?.content, reply?.type, reply?.owner?.id, reply?.owner?.getDisplayName))
            },
            kind("forward", 9, """{"message_id":"640","group_id":"77","message":"","sender_uin":"$ALICE","type":2,"attachments":"{\"images\":[{\"url\":\"fw.jpg\"}]}"}""") {
                val forward = it.attachment?.forwardMessage
                // The forward's attachments field is itself a JSON string, and it is parsed as
                // well, giving the nested image URL. The owner id is ALICE even though no contact
                // is stored for that uin.
                assertEquals(listOf(2, "fw.jpg", ALICE), listOf(forward?.type, forward?.attachment?.images?.single()?.url, forward?.owner?.id))
            },
        ).map { arrayOf(it.first, it.second.first, it.second.second, it.third) }

        /**
         * Pairs type with JSON so that one Triple can carry all four parameter values.
         */
        private fun kind(name: String, type: Int, json: String, check: LiteMappers.(NeMessage) -> Unit) =
            Triple(name, type to json, check)
    }

    private lateinit var mappers: LiteMappers

    @Before
    fun setUp() {
        // A new LiteMappers is made for every case, with ME as the current user.
        mappers = LiteMappers(RuntimeEnvironment.getApplication(), ME)
        // Seeds the lookups that the reply and sticker cases resolve against.
        mappers.store(
            DbContactEntity(contactId = ME, localName = "Me", isPartner = true),
            DbStickerEntity().apply { id = "s1"; filePath = "/stickers/s1.webp" },
            DbEmotionEntity().apply { id = "cat7"; serverId = 7; stickerType = 1 }
        )
    }

    @Test
    fun attachmentSurvivesTheMapping() {
        val message = mappers.roundTrip(socketMessage(type, attachments))
        // Every kind keeps id, group and type, and status goes from 0 to 1.
        assertEquals(listOf("700", GROUP, type, 1L), listOf(message.id, message.groupId, message.type, message.status))
        // Each case's assertions run with the mappers as receiver.
        mappers.check(message)
    }
}

/**
 * The branches of the message mappers that do not depend on the attachment kind.
 */
@RunWith(RobolectricTestRunner::class)
class MessageMapperBranchTest {
    private lateinit var mappers: LiteMappers

    @Before
    fun setUp() {
        mappers = LiteMappers(RuntimeEnvironment.getApplication(), ME)
    }

    @Test
    fun messageWithoutAttachmentsHasNoAttachmentAndStoresNoMedia() {
        // Type 2 is the image kind, but with null attachments the result has no attachment and no
        // media rows are written.
        val message = mappers.roundTrip(socketMessage(2, null))
        assertNull(message.attachment)
        assertEquals(0, Realm.getDefaultInstance().use { it.where(DbMediaEntity::class.java).count() })
    }

    @Test
    fun unknownSenderKeepsTheNameTheSocketSentAndAKnownOneTheContactName() {
        // With no contact for the sender, the display name is the senderName from the socket.
        assertEquals("Alice (socket)", mappers.roundTrip(socketMessage(0, null)).owner?.getDisplayName)
        // Once a contact with serverName exists, the same message maps to that name and gets a
        // group colour.
        mappers.store(DbContactEntity(contactId = ALICE, serverName = "Alice"))
        val owner = mappers.roundTrip(socketMessage(0, null)).owner
        assertEquals("Alice", owner?.getDisplayName)
        assertTrue(owner?.colorInGroup != null)
    }

    @Test
    fun messageDeletedOnTheServerIsStoredAsRemoved() {
        // A socket status of 4 is stored and read back as 3.
        assertEquals(3L, mappers.roundTrip(socketMessage(0, null, status = 4)).status)
    }
}

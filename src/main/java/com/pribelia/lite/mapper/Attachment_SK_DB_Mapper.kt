/*
 * Turns a socket Message, whose attachment arrives as a JSON string, into one database attachment
 * entity. mapToEntity first chooses a parser from the message's numeric type code to build a
 * single MessageAttachment. It then passes each part it finds to the matching injected mapper
 * (image, audio, video, call, file, location, reply/forward, background, pin), each keyed by the
 * bare message id. DbManager is read for sticker paths and sticker types. A missing id, missing
 * JSON, unknown type or null parse result gives an empty DbMessageAttachmentEntity rather than
 * null.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.MessageAttachment
import com.pribelia.lite.local.db.DbManager

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: every constructor dependency is a stateless-looking collaborator used
 * per call, and DbManager is the only one that reads stored data.
 */
class Attachment_SK_DB_Mapper @Inject constructor(
    private val attachmentImageSkDbMapper: AttachmentImage_SK_DB_Mapper,
    private val attachmentAudioSkDbMapper: AttachmentAudio_SK_DB_Mapper,
    private val attachmentVideoSkDbMapper: AttachmentVideo_SK_DB_Mapper,
    private val attachmentCallSkDbMapper: AttachmentCall_SK_DB_Mapper,
    private val attachmentCallGroupSkDbMapper: AttachmentCallGroup_SK_DB_Mapper,
    private val attachmentDocumentMapper: AttachmentFile_SK_DB_Mapper,
    private val attachmentLocationSkDbMapper: AttachmentLocation_SK_DB_Mapper,
    private val attachmentLiveLocationSkDbMapper: AttachmentLiveLocation_SK_DB_Mapper,
    private val replyForwardSkDbMapper: ReplyForward_SK_DB_Mapper,
    private val attachmentBackgroundSkDbMapper: AttachmentBackground_SK_DB_Mapper,
    private val attachmentAttachmentPinMessageSkDbMapper: AttachmentPinMessage_SK_DB_Mapper,
    private val jsonSerializer: JsonSerializer,
    private val dbManager: DbManager
) : EntityMapper<DbMessageAttachmentEntity, Message> {

    override fun mapFromEntity(entity: DbMessageAttachmentEntity): Message {
        throw NotImplementedError()
    }


    override fun mapToEntity(domain: Message): DbMessageAttachmentEntity {
        // Child rows are keyed by this id, so without it an empty entity is returned before any
        // parsing.
        val id = domain.messageId ?: return DbMessageAttachmentEntity()
        val messageAttachment = domain.attachments
        val type = domain.type
        // The message type code decides how the attachment JSON is parsed
        val attachment = when {
            // Null JSON gives a null attachment, which the final elvis turns into an empty entity.
            messageAttachment == null -> null
            // Types 3 and 4, like 2 and 14 further down, need no post-processing and are parsed
            // directly into MessageAttachment.
            type == 3 ||
                    type == 4 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    MessageAttachment::class.java
                )
            }

            type == 6 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    MessageAttachment::class.java
                )?.let { parsed ->
                    parsed.callGroup?.groupCallId?.let {
                        MessageAttachment(callGroup = parsed.callGroup)
                    } ?: parsed
                }
            }

            type == 12 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    MessageAttachment::class.java
                )?.apply {
                    // Type 12 derives the display text from the numeric size via
                    // ConvertUtil.convertSize; a missing file or size leaves sizeText null.
                    file?.sizeText = file?.size?.let { ConvertUtil.convertSize(it.toLong()) }
                }
            }

            type == 10 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    MessageAttachment::class.java
                )?.apply {
                    // Local copies allow the null checks to smart-cast the properties.
                    val stickerId = stickerId
                    val stickerUrl = stickerUrl
                    // The sticker path is looked up only when the JSON has an id but no URL; if no
                    // stored sticker matches, stickerUrl stays null.
                    if (stickerId != null && stickerUrl == null) {
                        this.stickerUrl = dbManager.getStickerById(stickerId)?.filePath
                    }
                }
            }

            type == 2 ||
                    type == 14 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    MessageAttachment::class.java
                )
            }

            // Type 1 JSON is a bare call record, so it is parsed as CallAttachment and wrapped as
            // the call field.
            type == 1 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    CallAttachment::class.java
                )?.let { callLog ->
                    MessageAttachment(call = callLog)
                }
            }

            // Type 16 is the group-call counterpart, wrapped as callGroup.
            type == 16 -> {
                jsonSerializer.asObject(
                    messageAttachment,
                    CallGroupAttachment::class.java
                )?.let { callGroupLog ->
                    MessageAttachment(callGroup = callGroupLog)
                }
            }

            type == 8 -> {
                try {
                    // Type 8 replies are parsed by hand from a JSONObject; malformed JSON throws
                    // JSONException, which is caught and turned into null, giving an empty entity.
                    val jsonObject = JSONObject(messageAttachment)
                    Message().manualParseMessageFromObjectJson(jsonObject, jsonSerializer)
                        ?.let { message ->
                            MessageAttachment(replyMessage = message)
                        }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }

            type == 9 -> {
                // Type 9 JSON is the forwarded message itself, not an attachment wrapper.
                jsonSerializer.asObject(
                    messageAttachment,
                    Message::class.java
                )?.let { message ->
                    MessageAttachment(forwardMessage = message)
                }
            }

            type == 15 -> {
                // Type 15 JSON is the live location object itself.
                jsonSerializer.asObject(
                    messageAttachment,
                    NeLiveLocation::class.java
                )?.let { liveLocation ->
                    MessageAttachment(liveLocationMessage = liveLocation)
                }
            }

            else -> {
                // Any code not listed, for example 5 or 7, yields no attachment.
                null
            }
        }

        return attachment?.let {
            DbMessageAttachmentEntity().apply {

                // The row id adds a suffix, so message id "abc" becomes "abc_attachment", while
                // each child mapper receives the bare id "abc".
                this@apply.messageId = "${id}_attachment"
                // Images are appended to the new entity's list rather than assigned.
                this@apply.images.addAll(
                    attachmentImageSkDbMapper.mapNeImageToDbImage(
                        id,
                        it.images
                    )
                )
                // Call and group call are mapped only when the parsed attachment carries them;
                // otherwise they stay null.
                this@apply.call = it.call?.let { calu ->
                    attachmentCallSkDbMapper.mapCallToCallDB(
                        id,
                        calu
                    )
                }


                this@apply.callGroup = it.callGroup?.let { calu ->
                    attachmentCallGroupSkDbMapper.mapCallGroupToCallGroupDB(
                        id,
                        calu
                    )
                }

                this@apply.audio =
                    it.audio?.let { audio ->
                        attachmentAudioSkDbMapper.mapNeAudioToDbAudio(
                            id,
                            audio
                        )
                    }
                this@apply.video =
                    it.video?.let { video ->
                        attachmentVideoSkDbMapper.mapNeVideoToDbVideo(
                            id,
                            video
                        )
                    }
                this@apply.file =
                    it.file?.let { document ->
                        attachmentDocumentMapper.mapDocumentToDocumentDB(
                            id,
                            document
                        )
                    }

                // Replies and forwards share one mapper; only the target field differs.
                this@apply.replyMessage =
                    it.replyMessage?.let { reply -> replyForwardSkDbMapper.mapToEntity(reply) }
                this@apply.forwardMessage =
                    it.forwardMessage?.let { reply -> replyForwardSkDbMapper.mapToEntity(reply) }
                this@apply.updatedGroupAvatar = it.updatedGroupAvatar
                this@apply.updatedGroupName = it.updatedGroupName
                this@apply.updatedGroupBackground = it.updatedGroupBackground?.let {
                    attachmentBackgroundSkDbMapper.mapNeBackgroundToDbBackground(id, it)
                }
                // Null uin lists become empty lists, so addAll always receives a list.
                this@apply.addedUins.addAll(it.addedUins ?: listOf())
                this@apply.removedUin = it.removedUin
                this@apply.addedAdminUins.addAll(it.addedAdminUins ?: listOf())
                this@apply.removedAdminUin.addAll(it.removedAdminUin ?: listOf())
                this@apply.pushAllUins.addAll(it.pushAll ?: listOf())
                this@apply.type = it.type
                // An owner uin of "0" is stored as null; any other value, including null, is
                // copied.
                this@apply.ownerUin = if (it.ownerUin != "0") it.ownerUin else null
                this@apply.stickerId = it.stickerId
                this@apply.stickerUrl = it.stickerUrl
                this@apply.stickerCategoryName = it.stickerCategoryName
                this@apply.stickerCategoryServerId = it.stickerCategoryServerId
                // The category server id is converted with toInt and used to look up the stored
                // sticker type; a missing category id or no stored match gives 0.
                this@apply.stickerType =
                    it.stickerCategoryServerId?.toInt()?.let { it1 ->
                        dbManager.getStickerTypeByServerId(
                            it1
                        )
                    } ?: 0

                this@apply.location = it.location?.let { location ->
                    attachmentLocationSkDbMapper.mapNeLocationToDbLocation(id, location)
                }
                // Unlike the other child mappers, live location also needs the message's groupId.
                this@apply.liveLocation =
                    it.liveLocationMessage?.let { liveLocation ->
                        attachmentLiveLocationSkDbMapper.mapNeLocationToDbLocation(id, domain.groupId, liveLocation)
                    }

                // The pin payload is changed in place: its messageId is overwritten with this
                // message's id before mapping, and the unpin payload below is handled the same
                // way.
                this@apply.attachmentPin_message = it.pin_message?.apply {
                    this.messageId = id
                }?.let { it1 -> attachmentAttachmentPinMessageSkDbMapper.mapToEntity(it1) }

                this@apply.unpin_messageAttachment = it.unpin_message?.apply {
                    this.messageId = id
                }?.let { it1 -> attachmentAttachmentPinMessageSkDbMapper.mapToEntity(it1) }

                this@apply.unpin_all_message = it.unpin_all_message
                this@apply.updated_message_delete_timer = it.updated_message_delete_timer
                // This overwrites the type set above from the attachment, so the stored type is
                // the message's code as text, for example 12 becomes "12".
                this@apply.type = domain.type.toString()
            }
        } ?: DbMessageAttachmentEntity()
    }

    /**
     * Wraps a whole message, not its attachment JSON, as a reply or forward attachment; the type
     * argument decides which, and a null type takes the forward branch because null != 8.
     */
    fun mapToReplyOrForward(domain: Message, type: Int?): DbMessageAttachmentEntity {
        val id = domain.messageId ?: return DbMessageAttachmentEntity()
        return DbMessageAttachmentEntity().also {
            // Type 8 is stored as a reply, every other type as a forward
            if (type != 8) {
                // Here the suffix has no underscore: id "abc" becomes "abcforward_attachment", and
                // below "abcreply_attachment".
                it.messageId = "$id" + "forward_attachment"
                it.forwardMessage =
                    MessageAttachment(forwardMessage = domain).forwardMessage?.let { forward ->
                        replyForwardSkDbMapper.mapToEntity(
                            forward
                        )
                    }
            } else {
                it.messageId = "$id" + "reply_attachment"
                it.replyMessage =
                    MessageAttachment(replyMessage = domain).replyMessage?.let { reply ->
                        replyForwardSkDbMapper.mapToEntity(
                            reply
                        )
                    }
            }
        }
    }
}

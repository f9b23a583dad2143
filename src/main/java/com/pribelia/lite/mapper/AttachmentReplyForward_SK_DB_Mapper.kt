/*
 * Converts a socket message that carries reply or forward content into a single attachment
 * database row. The raw attachments payload is parsed into a MessageAttachment whose shape depends
 * on the message type. Each child that is present, such as images, calls, audio, video, file and
 * locations, is then handed to its own socket-to-database mapper. The remaining group, member and
 * sticker fields are copied over, and sticker URL and sticker type are looked up through DbManager
 * when the payload lacks them.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.MessageAttachment
import com.pribelia.lite.local.db.DbManager
import javax.inject.Inject

/**
 * Mapper functions from or to DB reply/forward socket message entity.
 */
class AttachmentReplyForward_SK_DB_Mapper @Inject constructor(
        private val attachmentImageSkDbMapper: AttachmentImage_SK_DB_Mapper,
        private val attachmentAudioSkDbMapper: AttachmentAudio_SK_DB_Mapper,
        private val attachmentVideoSkDbMapper: AttachmentVideo_SK_DB_Mapper,
        private val attachmentCallSkDbMapper: AttachmentCall_SK_DB_Mapper,
        private val attachmentCallGroupSkDbMapper: AttachmentCallGroup_SK_DB_Mapper,
        private val attachmentDocumentMapper: AttachmentFile_SK_DB_Mapper,
        private val attachmentlocationSkDbMapper: AttachmentLocation_SK_DB_Mapper,
        private val attachmentlivelocationSkDbMapper: AttachmentLiveLocation_SK_DB_Mapper,
        private val jsonSerializer: JsonSerializer,
        private val dbManager: DbManager
) : EntityMapper<DbMessageAttachmentEntity, Message>{

    override fun mapFromEntity(entity: DbMessageAttachmentEntity): Message {
        throw NotImplementedError()
    }

    override fun mapToEntity(domain: Message): DbMessageAttachmentEntity {
        // Without an id there is nothing to link the row to, so an empty entity is returned and no
        // parsing happens.
        val messageId = domain.messageId?.let { it } ?: return DbMessageAttachmentEntity()
        val attachmentEntity = DbMessageAttachmentEntity()
        // The suffix is appended with no separator, so "m1" becomes "m1attach_reply_forward".
        // Child mappers below still receive the plain "m1".
        attachmentEntity.messageId = messageId.plus("attach_reply_forward")

        val type = domain.type

        // The attachment payload format depends on the message type code
        val finalAttachment = domain.attachments?.let {
            // Each branch yields a MessageAttachment or null. The result is also null when the
            // payload is null, when parsing returns null, or when the type code matches no branch.
            when {
                type == 3 || type == 4 || type == 6 -> {
                    jsonSerializer.asObject(it, MessageAttachment::class.java)
                }
                type == 12 -> {
                    // For type 12, a readable size text is derived from the file's byte size; it
                    // stays null when the file or its size is missing.
                    jsonSerializer.asObject(it, MessageAttachment::class.java)?.apply {
                        file?.sizeText = file?.size?.let { size -> ConvertUtil.convertSize(size) }
                    }
                }

                type == 10 -> {
                    val attachment = jsonSerializer.asObject(it, MessageAttachment::class.java)
                    if (attachment != null) {
                        // For type 10, a sticker with an id but no URL gets the file path of the
                        // locally stored sticker. The result is null if that sticker is not in the
                        // database.
                        if (attachment.stickerId != null && attachment.stickerUrl == null) {
                            attachment.stickerUrl =
                                dbManager.getStickerById(attachment.stickerId!!)?.filePath
                        }
                    }
                    attachment
                }

                type == 2 || type == 14 || type == 15 -> {
                    jsonSerializer.asObject(it, MessageAttachment::class.java)
                }

                type == 1 -> {
                    // For types 1 and 16 the payload is the call object itself, so it is wrapped
                    // in a MessageAttachment holding only that field.
                    jsonSerializer.asObject(it, CallAttachment::class.java)?.let { call ->
                        MessageAttachment(call = call)
                    }
                }

                type == 16 -> {
                    jsonSerializer.asObject(it, CallGroupAttachment::class.java)?.let { callGroup ->
                        MessageAttachment(callGroup = callGroup)
                    }
                }

                type == 8 -> {
                    // For type 8 the payload is a whole Message, placed in the eighth constructor
                    // slot with all earlier slots null.
                    jsonSerializer.asObject(it, Message::class.java)?.let { message ->
                        MessageAttachment(null, null, null, null, null, null, null, message)
                    }
                }

                type == 9 -> {
                    // For type 9 the payload is a whole Message, placed in the ninth slot instead
                    // of the eighth.
                    jsonSerializer.asObject(it, Message::class.java)?.let { message ->
                        MessageAttachment(null, null, null, null, null, null, null, null, message)
                    }
                }
                else -> null
            }
        }

        // Images are appended to the entity's existing list rather than replacing it. Every other
        // child below is either set or cleared explicitly to null.
        if (!finalAttachment?.images.isNullOrEmpty()) {
            attachmentEntity.images.addAll(attachmentImageSkDbMapper.mapNeImageToDbImage(messageId, finalAttachment?.images!!))
        }

        if (finalAttachment?.call != null) {
            attachmentEntity.call = attachmentCallSkDbMapper.mapCallToCallDB(messageId, finalAttachment?.call!!)
        } else
            attachmentEntity.call = null

        if (finalAttachment?.callGroup != null) {
            attachmentEntity.callGroup = attachmentCallGroupSkDbMapper.mapCallGroupToCallGroupDB(messageId, finalAttachment?.callGroup!!)
        } else
            attachmentEntity.callGroup = null

        if (finalAttachment?.audio != null) {
            attachmentEntity.audio = attachmentAudioSkDbMapper.mapNeAudioToDbAudio(messageId, finalAttachment?.audio!!)
        } else
            attachmentEntity.audio = null

        if (finalAttachment?.video != null) {
            attachmentEntity.video = attachmentVideoSkDbMapper.mapNeVideoToDbVideo(messageId, finalAttachment?.video!!)
        } else
            attachmentEntity.video = null

        if (finalAttachment?.file != null) {
            attachmentEntity.file = attachmentDocumentMapper.mapDocumentToDocumentDB(messageId, finalAttachment?.file!!)
        } else
            attachmentEntity.file = null

        if (finalAttachment?.location != null) {
            attachmentEntity.location = attachmentlocationSkDbMapper.mapNeLocationToDbLocation(messageId, finalAttachment?.location!!)
        } else
            attachmentEntity.location = null

        if (finalAttachment?.liveLocationMessage != null) {
            // Live location is the only child that also takes the group id from the outer message.
            attachmentEntity.liveLocation = attachmentlivelocationSkDbMapper.mapNeLocationToDbLocation(messageId, domain.groupId, finalAttachment?.liveLocationMessage!!)
        } else
            attachmentEntity.liveLocation = null

        // Nested reply and forward messages are never stored on this row, even for types 8 and 9.
        attachmentEntity.replyMessage = null
        attachmentEntity.forwardMessage = null

        attachmentEntity.updatedGroupAvatar = finalAttachment?.updatedGroupAvatar
        attachmentEntity.updatedGroupName = finalAttachment?.updatedGroupName

        // With no attachment or no added members, nothing is appended.
        attachmentEntity.addedUins.addAll(finalAttachment?.addedUins ?: emptyList())
        attachmentEntity.removedUin = finalAttachment?.removedUin

        // A null attachment or a null type gives the text "null" here, because Kotlin's toString
        // on a null receiver returns that word.
        attachmentEntity.type = finalAttachment?.type.toString()
        attachmentEntity.ownerUin = finalAttachment?.ownerUin

        attachmentEntity.stickerId = finalAttachment?.stickerId
        // If there is no URL in the payload, the URL is looked up by sticker id. For type 10 this
        // repeats the lookup only if the earlier one found nothing.
        attachmentEntity.stickerUrl = if (finalAttachment?.stickerUrl == null)
            attachmentEntity.stickerId?.let { dbManager.getStickerById(it)?.filePath }
        else finalAttachment?.stickerUrl
        // The stored sticker type comes from the category's server id. It defaults to 0 when there
        // is no category id or the lookup gives null.
        attachmentEntity.stickerType =
            finalAttachment?.stickerCategoryServerId?.let { dbManager.getStickerTypeByServerId(it.toInt()) } ?: 0

        return attachmentEntity
    }

}

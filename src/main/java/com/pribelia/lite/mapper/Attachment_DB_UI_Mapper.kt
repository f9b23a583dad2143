/*
 * Turns a stored message attachment row into the UI attachment model, one way only. Each nested
 * part is converted by its own injected mapper, and only when the row holds it. Plain scalar
 * fields are assigned directly. During mapping, DbManager is queried to fill in the sticker file
 * path and the sticker type, so mapping one row can read from the local database.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.local.db.DbManager

import javax.inject.Inject

/**
 * The reply/forward mapper serves both the reply and the forward fields, and the pin mapper serves
 * both pin and unpin, so a change to either mapper affects two fields.
 */
class Attachment_DB_UI_Mapper @Inject constructor(
    private val attachImage_DB_UI_Mapper: AttachmentImage_DB_UI_Mapper,
    private val attachCall_DB_UI_Mapper: AttachmentCall_DB_UI_Mapper,
    private val attachCallGroup_DB_UI_Mapper: AttachmentCallGroup_DB_UI_Mapper,
    private val attachAudio_DB_UI_Mapper: AttachmentAudio_DB_UI_Mapper,
    private val attachVideo_DB_UI_Mapper: AttachmentVideo_DB_UI_Mapper,
    private val attachFile_DB_UI_Mapper: AttachmentFile_DB_UI_Mapper,
    private val replyForwardDbUiMapper: ReplyForward_DB_UI_Mapper,
    private val attachLocation_DB_UI_Mapper: AttachmentLocation_DB_UI_Mapper,
    private val attachLiveLocation_DB_UI_Mapper: AttachmentLiveLocation_DB_UI_Mapper,
    private val attachBackground_DB_UI_Mapper: AttachmentBackground_DB_UI_Mapper,
    private val attachmentAttachmentPinMessageDbUiMapper: AttachmentPinMessage_DB_UI_Mapper,
    private val dbManager: DbManager
) : EntityMapper<DbMessageAttachmentEntity, NeAttachments> {
    override fun mapFromEntity(entity: DbMessageAttachmentEntity): NeAttachments {
        val attachment = NeAttachments()
        // An empty image list is not mapped, so images keeps whatever default NeAttachments gives
        // it instead of receiving a freshly mapped empty list.
        if(!entity.images.isEmpty()){attachment.images = attachImage_DB_UI_Mapper.mapFromEntityList(entity.images)}
        // A nested mapper is never called with null. An absent part in the row stays null in the
        // UI model.
        attachment.call = entity.call?.let { attachCall_DB_UI_Mapper.mapFromEntity(it) }
        attachment.callGroup = entity.callGroup?.let { attachCallGroup_DB_UI_Mapper.mapFromEntity(it) }
        attachment.audio = entity.audio?.let { attachAudio_DB_UI_Mapper.mapFromEntity(it) }
        attachment.video = entity.video?.let { attachVideo_DB_UI_Mapper.mapFromEntity(it) }
        attachment.file = entity.file?.let { attachFile_DB_UI_Mapper.mapFromEntity(it) }
        attachment.replyMessage = entity.replyMessage?.let { replyForwardDbUiMapper.mapFromEntity(it) }
        attachment.forwardMessage = entity.forwardMessage?.let { replyForwardDbUiMapper.mapFromEntity(it) }
        // The group-change and membership fields below are assigned as they are, with no nested
        // mapper.
        attachment.updatedGroupAvatar = entity.updatedGroupAvatar
        attachment.updatedGroupName = entity.updatedGroupName
        attachment.updatedGroupBackground = entity.updatedGroupBackground?.let { attachBackground_DB_UI_Mapper.mapFromEntity(it) }
        attachment.addedUins = entity.addedUins
        attachment.removedUin = entity.removedUin
        attachment.pushAllUins = entity.pushAllUins
        attachment.type = entity.type
        attachment.ownerUin = entity.ownerUin
        attachment.stickerId = entity.stickerId
        // Without a stored URL, fall back to the locally saved sticker file
        attachment.stickerUrl = if (entity.stickerUrl == null) {
            // If stickerId is null, or DbManager finds no sticker for it, stickerUrl ends up null.
            entity.stickerId?.let { dbManager.getStickerById(it)?.filePath }
        } else {
            entity.stickerUrl
        }
        attachment.stickerCategoryName = entity.stickerCategoryName
        attachment.stickerCategoryServerId = entity.stickerCategoryServerId
        // For example, a null stickerCategoryServerId gives 0, an id whose lookup returns null
        // gives 0, and a lookup returning 2 gives 2.
        attachment.stickerType = entity.stickerCategoryServerId?.let { dbManager.getStickerTypeByServerId(it) ?: 0 } ?: 0
        attachment.location = entity.location?.let { attachLocation_DB_UI_Mapper.mapFromEntity(it) }
        attachment.liveLocation = entity.liveLocation?.let { attachLiveLocation_DB_UI_Mapper.mapFromEntity(it) }
        // The entity's attachmentPin_message and unpin_messageAttachment fields feed pin_message
        // and unpin_message.
        attachment.pin_message = entity.attachmentPin_message?.let { attachmentAttachmentPinMessageDbUiMapper.mapFromEntity(it) }
        attachment.unpin_message = entity.unpin_messageAttachment?.let { attachmentAttachmentPinMessageDbUiMapper.mapFromEntity(it) }
        attachment.updated_message_delete_timer = entity.updated_message_delete_timer
        attachment.unpin_all_message = entity.unpin_all_message
        attachment.addedAdminUins = entity.addedAdminUins
        attachment.removedAdminUin = entity.removedAdminUin
        return attachment
    }

    override fun mapToEntity(domain: NeAttachments): DbMessageAttachmentEntity {
        return DbMessageAttachmentEntity()
    }

}

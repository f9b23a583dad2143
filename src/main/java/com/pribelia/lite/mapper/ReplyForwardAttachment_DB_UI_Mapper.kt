/*
 * Builds the UI form of a stored message attachment by handing each attachment kind (images, call,
 * group call, audio, video, file, location, live location) to its own mapper, leaving absent kinds
 * null. Group-change and sticker fields are copied across. DbManager fills sticker data the stored
 * row lacks: the file path when no url is stored, and the sticker type from the category server
 * id.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.local.db.DbManager
import javax.inject.Inject

/**
 * Implement mapping between Message Attachment (DB) & Message Attachment (UI)
 */
class ReplyForwardAttachment_DB_UI_Mapper @Inject constructor(
    private val attachImage_DB_UI_Mapper: AttachmentImage_DB_UI_Mapper,
    private val attachCall_DB_UI_Mapper: AttachmentCall_DB_UI_Mapper,
    private val attachCallGroup_DB_UI_Mapper: AttachmentCallGroup_DB_UI_Mapper,
    private val attachAudio_DB_UI_Mapper: AttachmentAudio_DB_UI_Mapper,
    private val attachVideo_DB_UI_Mapper: AttachmentVideo_DB_UI_Mapper,
    private val attachFile_DB_UI_Mapper: AttachmentFile_DB_UI_Mapper,
    private val attachLocation_DB_UI_Mapper : AttachmentLocation_DB_UI_Mapper,
    private val attachLiveLocation_DB_UI_Mapper : AttachmentLiveLocation_DB_UI_Mapper,
    private val dbManager: DbManager
) : EntityMapper<DbMessageAttachmentEntity, NeAttachments> {
    override fun mapToEntity(domain: NeAttachments): DbMessageAttachmentEntity {
        return DbMessageAttachmentEntity()
    }

    override fun mapFromEntity(entity: DbMessageAttachmentEntity): NeAttachments {
        return NeAttachments().apply {
            // An empty image list leaves images at the NeAttachments default instead of a mapped
            // empty list.
            if (entity.images.isNotEmpty()){
                images = attachImage_DB_UI_Mapper.mapFromEntityList(entity.images)
            }
            call = entity.call?.let {
                attachCall_DB_UI_Mapper.mapFromEntity(it)
            }
            callGroup = entity.callGroup?.let { attachCallGroup_DB_UI_Mapper.mapFromEntity(it) }
            audio = entity.audio?.let {
                attachAudio_DB_UI_Mapper.mapFromEntity(it)
            }
            video = entity.video?.let {
                attachVideo_DB_UI_Mapper.mapFromEntity(it)
            }
            file = entity.file?.let {
                attachFile_DB_UI_Mapper.mapFromEntity(it)
            }
            location = entity.location?.let {
                attachLocation_DB_UI_Mapper.mapFromEntity(it)
            }
            liveLocation = entity.liveLocation?.let {
                attachLiveLocation_DB_UI_Mapper.mapFromEntity(it)
            }
            // Nested reply and forward messages are always cleared, so a quoted or forwarded
            // message never brings its own reply or forward along.
            replyMessage = null
            forwardMessage = null
            updatedGroupAvatar = entity.updatedGroupAvatar
            updatedGroupName = entity.updatedGroupName
            addedUins = entity.addedUins
            removedUin = entity.removedUin
            type = entity.type
            ownerUin = entity.ownerUin
            stickerId = entity.stickerId
            // stickerId here is the property just set on the NeAttachments receiver. As a mutable
            // property it cannot be smart-cast, hence the !! after the null check. If no sticker
            // is found, stickerUrl ends up null.
            stickerUrl = if (entity.stickerUrl == null && stickerId != null) {
                dbManager.getStickerById(stickerId!!)?.filePath
            } else entity.stickerUrl
            stickerCategoryName = entity.stickerCategoryName
            stickerCategoryServerId = entity.stickerCategoryServerId
            // A null category server id or a null lookup result both give stickerType 0.
            stickerType = stickerCategoryServerId?.let {
                dbManager.getStickerTypeByServerId(it)
            } ?: 0
        }
    }
}

/*
 * Rebuilds the UI-side group call attachment from its stored row, field by field, including the
 * key material and the invited and joined member lists. Several fields change name on the way: the
 * stored callGroupId, callStatus and callerUin become groupCallId, status and senderUin.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.message.DbAttachmentCallGroupEntity
import javax.inject.Inject

class AttachmentCallGroup_DB_UI_Mapper @Inject constructor() : EntityMapper<DbAttachmentCallGroupEntity, CallGroupAttachment> {

    override fun mapFromEntity(entity: DbAttachmentCallGroupEntity): CallGroupAttachment {
        return CallGroupAttachment().apply {
            groupCallId = entity.callGroupId
            messageId = entity.messageId
            groupId = entity.groupId
            status = entity.callStatus
            mediaType = entity.mediaType
            senderUin = entity.callerUin
            createdAt = entity.createdAt
            updatedAt = entity.updatedAt
            stoppedAt = entity.stoppedAt
            secretId = entity.secretId
            privateKey = entity.privateKey
            publicKey = entity.publicKey
            invitedUins = entity.invitedUins
            joinedUins = entity.joinedUins
        }
    }

    /**
     * Returns a freshly constructed row, and none of the attachment's fields are carried over.
     */
    override fun mapToEntity(domain: CallGroupAttachment): DbAttachmentCallGroupEntity {
        return DbAttachmentCallGroupEntity()
    }

}

/*
 * Rebuilds the UI call attachment from its stored row, copying call identity, type, status,
 * participants and the four timestamps under the same names. The row's own keys, messageId and
 * attachmentCallId, are left behind.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.message.DbAttachmentCallEntity
import javax.inject.Inject

class AttachmentCall_DB_UI_Mapper @Inject constructor() : EntityMapper<DbAttachmentCallEntity, CallAttachment> {

    override fun mapFromEntity(entity: DbAttachmentCallEntity): CallAttachment {
        return CallAttachment().apply {
            callId = entity.callId
            groupId = entity.groupId
            callType = entity.callType
            mediaType = entity.mediaType
            callStatus = entity.callStatus
            callerUin = entity.callerUin
            calleeUins = entity.calleeUins
            acceptedUins = entity.acceptedUins
            startedAt = entity.startedAt
            stoppedAt = entity.stoppedAt
            acceptedAt = entity.acceptedAt
            connectedAt = entity.connectedAt
        }
    }

    /**
     * Returns a freshly constructed row without any of the attachment's values.
     */
    override fun mapToEntity(domain: CallAttachment): DbAttachmentCallEntity {
        return DbAttachmentCallEntity()
    }

}

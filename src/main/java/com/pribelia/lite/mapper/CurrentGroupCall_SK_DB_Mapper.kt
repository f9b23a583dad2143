/*
 * Copies a current group call between its database form and the attachment model, field by field
 * in both directions. The untyped overloads cast their argument and delegate to the typed ones.
 * The media type is stored as type, and the member lists are stored as the id lists.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.callog.DbCurrentGroupCall
import javax.inject.Inject

class CurrentGroupCall_SK_DB_Mapper @Inject constructor() : EntityMapper<DbCurrentGroupCall, CallGroupAttachment> {

    /**
     * Casting an argument of any other type throws ClassCastException.
     */
    fun mapFromEntity(_type: Any): CallGroupAttachment {
        val type = _type as DbCurrentGroupCall
        return mapFromEntity(type)
    }

    fun mapToEntity(_type: Any): DbCurrentGroupCall {
        val type = _type as CallGroupAttachment
        return mapToEntity(type)
    }

    override fun mapFromEntity(type: DbCurrentGroupCall): CallGroupAttachment {
        return CallGroupAttachment().apply {
            groupCallId = type.groupCallId
            messageId = type.messageId
            groupId = type.groupId
            // The attachment's mediaType maps to the row's type field, and mapToEntity reverses
            // this.
            mediaType = type.type
            status = type.status
            senderUin = type.senderUin
            createdAt = type.createdAt
            updatedAt = type.updatedAt
            stoppedAt = type.stoppedAt
            // The secret id and both keys are copied unchanged in both directions.
            secretId = type.secretId
            privateKey = type.privateKey
            publicKey = type.publicKey
            // Only the invited and joined lists are set on the attachment; activeIds is not read
            // here.
            invitedUins = type.invitedIds
            joinedUins = type.joinedIds
        }
    }

    override fun mapToEntity(domain: CallGroupAttachment): DbCurrentGroupCall {
        return DbCurrentGroupCall().apply {
            groupCallId = domain.groupCallId
            messageId = domain.messageId
            groupId = domain.groupId
            type = domain.mediaType
            status = domain.status
            senderUin = domain.senderUin
            createdAt = domain.createdAt
            updatedAt = domain.updatedAt
            stoppedAt = domain.stoppedAt
            secretId = domain.secretId
            privateKey = domain.privateKey
            publicKey = domain.publicKey
            // Each non-null list is appended to the matching list of the new row; a null list adds
            // nothing. activeUins is also copied in this direction.
            domain.invitedUins?.let { invitedIds.addAll(it) }
            domain.joinedUins?.let { joinedIds.addAll(it) }
            domain.activeUins?.let { activeIds.addAll(it) }
        }
    }
}

/*
 * Rebuilds a pinned-message model from its stored attachment row, carrying only the id, type and
 * content; the reverse direction returns a new, unfilled row.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.message.DbAttachmentPinMessage
import com.pribelia.lite.entity.ui.message.NeMessage
import javax.inject.Inject

/**
 * Mapper functions from or to DB pin message attachment entity.
 */
class AttachmentPinMessage_DB_UI_Mapper @Inject constructor() : EntityMapper<DbAttachmentPinMessage, NeMessage> {

    override fun mapFromEntity(entity: DbAttachmentPinMessage): NeMessage {
        // The id is passed by position as the first constructor argument, and the other two are
        // passed by name.
        return NeMessage(
            entity.messageId,
            type = entity.type,
            content = entity.content
        )
    }

    override fun mapToEntity(domain: NeMessage): DbAttachmentPinMessage {
        return DbAttachmentPinMessage()
    }

}

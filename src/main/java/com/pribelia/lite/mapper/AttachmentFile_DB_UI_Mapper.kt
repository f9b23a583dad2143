/*
 * Reads a stored document row into the UI document model, copying its url, name, extension, size
 * and the separate size text unchanged.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.message.DbDocumentEntity
import javax.inject.Inject

class AttachmentFile_DB_UI_Mapper @Inject constructor() : EntityMapper<DbDocumentEntity, NeDocument> {

    override fun mapFromEntity(entity: DbDocumentEntity): NeDocument {
        return NeDocument().apply {
            url = entity.url
            name = entity.name
            extension = entity.extension
            size = entity.size
            sizeText = entity.sizeText
        }
    }

    /**
     * Returns a freshly constructed row, and the document's values are not written into it.
     */
    override fun mapToEntity(domain: NeDocument): DbDocumentEntity {
        return DbDocumentEntity()
    }

}

/*
 * Builds the stored document row for one message: the message id comes from the caller, and the
 * url, name, extension, size and size text come from the document.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.message.DbDocumentEntity
import javax.inject.Inject

class AttachmentFile_SK_DB_Mapper @Inject constructor() {

    fun mapDocumentToDocumentDB(messageId : String, document: NeDocument) =
        DbDocumentEntity().apply {
            this.messageId = messageId
            this.url = document.url
            this.name = document.name
            this.extension = document.extension
            this.size = document.size
            this.sizeText = document.sizeText
        }
}

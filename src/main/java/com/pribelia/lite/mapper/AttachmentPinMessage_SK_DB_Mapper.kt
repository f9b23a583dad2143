/*
 * Stores the pinned message carried by a socket message as its own attachment row, holding the
 * text and type.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.message.DbAttachmentPinMessage
import com.pribelia.lite.entity.socket.Message
import javax.inject.Inject

/**
 * Mapper functions from or to DB socket pin message entity.
 */
class AttachmentPinMessage_SK_DB_Mapper @Inject constructor() {

    fun mapToEntity(message: Message): DbAttachmentPinMessage {
        val messageEntity = DbAttachmentPinMessage()
        // The suffix keeps this row's id apart from the message's own id, for example "abc"
        // becomes "abc_pin_message".
        messageEntity.messageId = message.messageId + "_pin_message"
        messageEntity.content = message.message
        messageEntity.type = message.type
        return messageEntity
    }
}

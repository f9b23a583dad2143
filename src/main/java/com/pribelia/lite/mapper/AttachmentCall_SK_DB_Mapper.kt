/*
 * Builds the stored call row for one message from a UI call attachment.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.message.DbAttachmentCallEntity
import javax.inject.Inject

class AttachmentCall_SK_DB_Mapper @Inject constructor() {

    fun mapCallToCallDB(messageId : String, attachment: CallAttachment) =
        DbAttachmentCallEntity().apply {
            this.messageId = messageId
            // Reads messageId back after the line above has set it, so the key is built from the
            // parameter; message "m1" with call "42" yields "m1_42", and a null callId yields
            // "m1_null".
            this.attachmentCallId = "${this.messageId}_${attachment.callId}"
            this.callId = attachment.callId
            this.groupId = attachment.groupId
            this.callType = attachment.callType
            this.mediaType = attachment.mediaType
            this.callStatus = attachment.callStatus
            this.callerUin = attachment.callerUin
            // Null participant lists are treated as empty, and entries are appended to the row's
            // lists rather than replacing them.
            this.calleeUins.addAll(attachment.calleeUins ?: emptyList())
            this.acceptedUins.addAll(attachment.acceptedUins ?: emptyList())
            this.startedAt = attachment.startedAt
            this.stoppedAt = attachment.stoppedAt
            this.acceptedAt = attachment.acceptedAt
            this.connectedAt = attachment.connectedAt
        }

}

/*
 * Turns a UI group call attachment into the row stored under one message, copying its scalar
 * fields and appending its three member lists.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.message.DbAttachmentCallGroupEntity
import javax.inject.Inject

class AttachmentCallGroup_SK_DB_Mapper @Inject constructor() {

    fun mapCallGroupToCallGroupDB(messageId : String, attachment: CallGroupAttachment) =
        DbAttachmentCallGroupEntity().apply {
            // The composite key joins the message id and the group call id, so the same call seen
            // in two messages gets distinct keys; for example, message "m1" and call "c7" give
            // "m1_c7", and a null call id gives "m1_null".
            this.attachmentCallGroupId = "${messageId}_${attachment.groupCallId}"
            // Like the key, this uses the messageId parameter, not the attachment's own messageId.
            this.messageId = messageId
            this.callGroupId = attachment.groupCallId
            this.groupId = attachment.groupId
            this.callStatus = attachment.status
            this.mediaType = attachment.mediaType
            this.callerUin = attachment.senderUin
            this.createdAt = attachment.createdAt
            this.updatedAt = attachment.updatedAt
            this.stoppedAt = attachment.stoppedAt
            this.secretId = attachment.secretId
            this.privateKey = attachment.privateKey
            this.publicKey = attachment.publicKey
            // Null lists add nothing. The lists are appended to rather than replaced, so anything
            // the new entity already holds stays.
            this.invitedUins.addAll(attachment.invitedUins ?: emptyList())
            this.joinedUins.addAll(attachment.joinedUins ?: emptyList())
            this.activeUins.addAll(attachment.activeUins ?: emptyList())
        }
}

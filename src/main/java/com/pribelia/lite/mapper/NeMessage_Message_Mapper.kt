package com.pribelia.lite.mapper

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import javax.inject.Inject

/**
 * Implement mapping between NeMessage (Entity) - Message (domain)
 */
class NeMessage_Message_Mapper @Inject constructor(
    private val jsonSerializer: JsonSerializer
) : EntityMapper<NeMessage, Message> {
    override fun mapToEntity(domain: Message): NeMessage {
        return NeMessage()
    }

    /**
     * Builds the outgoing Message from a NeMessage; null text becomes an empty string and a
     * missing version becomes 0.
     */
    override fun mapFromEntity(entity: NeMessage): Message {
        return Message().apply {
            groupId = entity.groupId
            messageId = entity.id
            message = if (entity.content.isNullOrEmpty()) "" else entity.content
            // A null owner gives the string "null", since toString is called on the nullable id.
            senderUin = (entity.owner?.id).toString()
            createdAt = entity.createAt.toString()
            updatedAt = entity.updateAt.toString()
            version = entity.version?.toLongOrNull() ?: 0L
            // Type 8 is sent as 0
            type = entity.type?.let { if (it == 8) 0 else it } ?: 0
            // Server attachments win over local ones when both are set.
            val neAttachments: NeAttachments? = entity.serverAttachments ?: entity.attachment
            // Image urls are cut to the last path segment, e.g. "a/b/c.jpg" becomes "c.jpg"; the
            // original urls are put back on the shared NeAttachments objects after serialising.
            val originalUrls = neAttachments?.images?.map { it.url }
            neAttachments?.images?.forEach { it.url = it.url?.substringAfterLast("/") }
            attachments = neAttachments?.let {
                jsonSerializer.asJson(it, NeAttachments::class.java) ?: ""
            }
            originalUrls?.let { urls ->
                neAttachments.images?.forEachIndexed { i, image -> image.url = urls[i] }
            }
        }
    }
}

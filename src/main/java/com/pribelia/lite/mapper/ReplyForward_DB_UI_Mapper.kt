/*
 * Turns a stored reply/forward message row into the UI message model. It resolves the sender and,
 * for group information messages, a readable list of the affected members' names. Attachments are
 * mapped first by the attachment mapper. The member ids read from them are looked up through
 * DbManager, and ids that are not found fall back to the stranger text. The sender comes from the
 * partner table when it is present there, and otherwise from the name and avatar stored on the
 * row.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import javax.inject.Inject

class ReplyForward_DB_UI_Mapper @Inject constructor(
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val replyForwardAttachmentDbUiMapper: ReplyForwardAttachment_DB_UI_Mapper,
    private val dbManager: DbManager,
) : EntityMapper<DbMessageEntity, NeMessage> {
    /**
     * Builds a comma-separated name list in input order, appending ", " after every id but the
     * last. For example, [5, 9] with only 5 known yields the name of 5, then ", ", then the
     * stranger text. An empty list yields an empty string.
     */
    private fun getMemberNameInGroup(memberUins: List<Long>): String {
        var membersName = ""
        for (index in memberUins.indices) {
            val nextMessage = if (index < memberUins.size - 1) {
                val user = dbManager.getPartnerInfoById(memberUins[index])
                "${user?.getName ?: StringUtils.getString(R.string.stranger)}, "
            } else {
                dbManager.getPartnerInfoById(memberUins[index])?.getName ?: StringUtils.getString(R.string.stranger)
            }
            membersName += nextMessage
        }
        return membersName
    }

    /**
     * Untyped entry point; the cast throws ClassCastException when given anything other than a
     * DbMessageEntity.
     */
    fun mapFromEntity(entity: Any): NeMessage {
        return mapFromEntity(entity as DbMessageEntity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun mapToEntity(domain: NeMessage): DbMessageEntity {
        domain as NeMessage
        return DbMessageEntity()
    }

    //region map object
    override fun mapFromEntity(entity: DbMessageEntity): NeMessage {
        // With null attachments every group-information id below is null, so a type 6 message then
        // gets an empty informationMessage.
        val attachments = entity.messageAttachments?.run {
            replyForwardAttachmentDbUiMapper.mapFromEntity(this)
        }
        // The owner is null when the row has no owner id. Otherwise the partner record is
        // preferred, and the fallback NeUser keeps the id together with the row's own sender name
        // and avatar.
        val messageOwner: NeUser? = entity.messageOwnerId?.toLong()?.run {
            dbManager.getPartnerInfoById(this)?.run {
                userDbUiMapper.mapFromEntity(this)
            } ?: NeUser(
                this, entity.messageSenderName,
                entity.messageSenderAvatar
            )
        }
        val messId = entity.messageId
        val messageGroupId = entity.messageGroupId.toString()
        val messageType = entity.messageType
        val messageStatus = entity.messageStatus
        val messageCreateAt = entity.messageCreatedAt
        val senderName = entity.messageSenderName
        val senderAvatar = entity.messageSenderAvatar

        val messageVersion = entity.messageVersion.toString()
        var informationMember: String? = ""
        // Type 6: group information message
        if (messageType == 6) {
            val messageRemovedIds = attachments?.addedUins
            val messageRemovedId = attachments?.removedUin
            val messageJoinGroupId = attachments?.ownerUin
            val messageMakeAdminIds = attachments?.addedAdminUins
            val messageMakeAdminId = attachments?.removedAdminUin
            informationMember =
                when {
                    !messageRemovedIds.isNullOrEmpty() -> {
                        val memberIds = messageRemovedIds.map {
                            it.toLongOrNull() ?: 0L
                        }
                        getMemberNameInGroup(memberIds)
                    }
                    // A single id yields just that partner's name, or null when it is not found,
                    // unlike the list branches, which fall back to the stranger text.
                    messageRemovedId != null -> {
                        dbManager.getPartnerInfoById(messageRemovedId.toLongOrNull() ?: 0L)?.getName
                    }
                    !messageJoinGroupId.isNullOrEmpty() -> {
                        dbManager.getPartnerInfoById(messageJoinGroupId.toLongOrNull() ?: 0L)?.getName
                    }
                    !messageMakeAdminIds.isNullOrEmpty() -> {
                        val memberIds = messageMakeAdminIds.map {
                            it.toLongOrNull() ?: 0L
                        }
                        getMemberNameInGroup(memberIds)
                    }
                    messageMakeAdminId != null -> {
                        val memberIds = messageMakeAdminId.map {
                            it.toLongOrNull() ?: 0L
                        }
                        getMemberNameInGroup(memberIds)
                    }
                    else -> {
                        ""
                    }
                }
        }
        val encrypted = entity.isEncrypted
        val content = entity.messageContent
        return NeMessage(
            id = messId,
            groupId = messageGroupId,
            type = messageType,
            content = content,
            attachment = attachments,
            owner = messageOwner,
            createAt = messageCreateAt,
            status = messageStatus,
            senderName = senderName,
            senderAvatar = senderAvatar,
            version = messageVersion,
            informationMessage = informationMember,
            isEncrypted = encrypted,
        )
    }
}

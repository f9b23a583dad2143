/*
 * Converts stored message rows into UI messages by resolving the sender from the contact table,
 * mapping the attachment and, for group-update messages, building a text from member names.
 * mapFromEntity handles one row and looks up its sender on each call. mapListMessages loads all
 * partners once and matches them in memory. For some message types it reloads a row by id when the
 * attachment is missing. convertStringToAttachment parses raw attachment JSON by message type, and
 * for types 8 and 9 it turns the nested socket message into a row and passes it back through
 * mapFromEntity.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.util.AppUtils
import javax.inject.Inject

/**
 * Keeps no mutable state of its own, so every result depends on what DbManager and the preferences
 * return at the time of the call.
 */
class Message_DB_UI_Mapper @Inject constructor(
    private val messageSkDbMapper: Message_SK_DB_Mapper,
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val jsonSerializer: JsonSerializer,
    private val attachment_DB_UI_Mapper: Attachment_DB_UI_Mapper,
    private val dbManager: DbManager,
    private val preferencesHelperImpl: PreferencesHelperImpl
) : EntityMapper<DbMessageEntity, NeMessage> {

    override fun mapToEntity(domain: NeMessage): DbMessageEntity {
        return DbMessageEntity()
    }

    /**
     * Builds the owner in one of two ways. If a contact row exists for messageOwnerId, it is
     * mapped with the group id parsed as Long, which gives null when the id is not numeric.
     * Otherwise a NeUser is made from the sender name and avatar stored on the message. A row
     * without an owner id gets a null owner.
     */
    override fun mapFromEntity(entity: DbMessageEntity): NeMessage {
        val dbMessageEntity = entity
        val dbMessageAttachmentEntity = dbMessageEntity.messageAttachments
        val attachment =
            dbMessageAttachmentEntity?.let { attachmentEntity ->
                attachment_DB_UI_Mapper.mapFromEntity(attachmentEntity)
            }
        val neUser: NeUser? = dbMessageEntity.messageOwnerId?.let { ownerId ->
            val dbContactEntity = dbManager.getPartnerInfoById(ownerId)
            if (dbContactEntity != null) {
                userDbUiMapper.mapFromEntity(dbContactEntity, dbMessageEntity.messageGroupId?.toLongOrNull())
            } else {
                // The group colour is set only when messageGroupId parses as a number; otherwise
                // colorInGroup stays null.
                NeUser(ownerId,
                    dbMessageEntity.messageSenderName,
                    dbMessageEntity.messageSenderAvatar, colorInGroup = dbMessageEntity.messageGroupId?.toLongOrNull()?.let { groupId ->
                        AppUtils.getRandomReceiverColor(userId = ownerId, receiverId = groupId)
                    })
            }
        }
        return NeMessage(
            id = if(dbMessageEntity.messageId != null){
                if (dbMessageEntity.messageId!!.contains("_reply_forward")) {
                    dbMessageEntity.messageId!!.replace("_reply_forward", "")
                } else {
                    if (dbMessageEntity.messageId!!.contains("_attachment")) {
                        dbMessageEntity.messageId!!.replace("_attachment", "")
                    } else
                        dbMessageEntity.messageId
                }
            } else{
                dbMessageEntity.messageId
            },
            groupId = dbMessageEntity.messageGroupId,
            type = dbMessageEntity.messageType,
            owner = neUser,
            status = dbMessageEntity.messageStatus,
            pinnedAt = dbMessageEntity.messagePinnedAt,
            orderId = dbMessageEntity.messageOrderId,
            createAt = dbMessageEntity.messageCreatedAt,
            senderName = dbMessageEntity.messageSenderName,
            senderAvatar = dbMessageEntity.messageSenderAvatar,
            version = dbMessageEntity.messageVersion.toString(),
            content = dbMessageEntity.messageContent,
            attachment = attachment,
            messageUpdate = setMessageUpdate(dbMessageEntity.messageType, attachment),
            isEncrypted = dbMessageEntity.isEncrypted,
            timeOut = dbMessageEntity.timeOut,
            isMentionAll = dbMessageEntity.isMentionAll
        )
    }

    /**
     * Returns "" for every type except 6. For type 6 the checks run in a fixed priority: added
     * members, removed member, owner, added admins, removed admins. The first one that is present
     * wins. The result can be null when a single-user lookup finds no contact or when the owner id
     * is not numeric.
     */
    private fun setMessageUpdate(messageType: Int?, it: NeAttachments?) : String? {
            val userUpdate = if(messageType == 6) {
                val addedMembers = it?.addedUins
                val removeMember = it?.removedUin
                val ownerId = it?.ownerUin
                val addedAdmins = it?.addedAdminUins
                val removeAdmin = it?.removedAdminUin
                when {

                    addedMembers!= null && addedMembers.isNotEmpty() -> {
                        // Ids that are not numeric become 0 and are looked up as 0. For example,
                        // ["5","x"] becomes [5, 0], and each id is resolved by
                        // getMemberNameInGroup.
                        val userIds = addedMembers.map { it.toLongOrNull() ?: 0L }
                        getMemberNameInGroup(userIds)
                    }
                    // Only a non-null value is needed here, so an empty or non-numeric string is
                    // looked up as id 0.
                    removeMember != null -> {
                        dbManager.getPartnerInfoById(removeMember.toLongOrNull() ?: 0L)?.getName
                    }
                    ownerId != null && ownerId.isNotEmpty() -> {
                        ownerId.toLongOrNull()?.let { ownerUin ->
                            if (ownerUin == preferencesHelperImpl.getUserId) {
                                StringUtils.getString(R.string.text_message_user_is_you, dbManager.getPartnerInfoById(ownerId.toLongOrNull() ?: 0L)?.getName ?: StringUtils.getString(R.string.unknown_user))
                            } else {
                                dbManager.getPartnerInfoById(ownerId.toLongOrNull() ?: 0L)?.getName
                            }
                        }
                    }

                    addedAdmins != null && addedAdmins.isNotEmpty() -> {
                        val userIds = addedAdmins.map { it.toLongOrNull() ?: 0L }
                        getMemberNameInGroup(userIds)
                    }

                    removeAdmin != null && removeAdmin.isNotEmpty() -> {
                        val userIds = removeAdmin.map { it.toLongOrNull() ?: 0L }
                        getMemberNameInGroup(userIds)
                    }
                    else -> {
                        ""
                    }
                }
            } else ""
            return userUpdate
    }

    /**
     * Joins the resolved names with ", " and leaves no trailing separator. Each id costs one DB
     * lookup, and any id without a contact is shown as the stranger string. For example, [5, 7]
     * with only 5 known gives "<name of 5>, <stranger>". An empty list gives "".
     */
    private fun getMemberNameInGroup(userIds: List<Long>): String {
        var text = ""
        for (index in userIds.indices) {
            val name = if (index < userIds.size-1) {
                val memberName = dbManager.getPartnerInfoById(userIds[index])?.getName ?: StringUtils.getString(R.string.stranger)
                memberName + ", "
            } else {
                dbManager.getPartnerInfoById(userIds[index])?.getName ?: StringUtils.getString(R.string.stranger)
            }
            text += name
        }
        return text
    }

    /**
     * Output keeps the input order, but it can be shorter than the input when an
     * attachment-bearing row cannot be reloaded.
     */
    fun mapListMessages(list: List<DbMessageEntity>) : List<NeMessage> {
        val listMess = ArrayList<NeMessage>()
        // Partners are fetched once for the whole list, so the per-message owner match below runs
        // in memory rather than querying per row.
        val listPartner = dbManager.getPartners()
        list.forEach { dbMessageEntity ->
            val neUser: NeUser? = dbMessageEntity.messageOwnerId?.let { ownerId ->
                val senderId = dbMessageEntity.messageOwnerId?.toLong() ?: 0L
                val partner =
                    listPartner.firstOrNull { it.contactId != null && it.contactId == senderId }
                val dbContactEntity = partner
                if (dbContactEntity != null) {
                    userDbUiMapper.mapFromEntity(
                        dbContactEntity,
                        dbMessageEntity.messageGroupId?.toLongOrNull()
                    )
                } else {
                    NeUser(ownerId,
                        dbMessageEntity.messageSenderName,
                        dbMessageEntity.messageSenderAvatar, colorInGroup = dbMessageEntity.messageGroupId?.toLongOrNull()?.let { groupId ->
                            AppUtils.getRandomReceiverColor(userId = ownerId, receiverId = groupId)
                        })
                }
            }

            // These types need their attachment row; without one the stored message is reloaded, or skipped if missing
            if (dbMessageEntity.messageType == 3 || dbMessageEntity.messageType == 4
                || dbMessageEntity.messageType == 2 || dbMessageEntity.messageType == 12){
                // A row counts as lacking its attachment when messageAttachments is null or its
                // messageId is null. In that case the row is read again by message id. If that
                // read returns null, the message is left out of the result.
                val dbMessage = if(dbMessageEntity.messageAttachments?.messageId == null){
                    dbManager.getMessageById(messageId = dbMessageEntity.messageId)
                } else dbMessageEntity
                dbMessage?.let { messageEntity ->
                    listMess.add(mapDbMessage(messageEntity, neUser))
                }
            } else {
                val message = mapDbMessage(dbMessageEntity, neUser)
                listMess.add(message)
            }
        }
        return listMess

    }

    /**
     * Does the same field mapping as mapFromEntity, except the owner comes from the caller and the
     * id is kept exactly as stored, suffix included.
     */
    private fun mapDbMessage(dbMessageEntity: DbMessageEntity, neUser: NeUser?): NeMessage {
        val dbMessageAttachmentEntity = dbMessageEntity.messageAttachments
        val attachment =
            dbMessageAttachmentEntity?.let { entity ->
                attachment_DB_UI_Mapper.mapFromEntity(entity)
            }
        return NeMessage(
            id = dbMessageEntity.messageId,
            groupId = dbMessageEntity.messageGroupId,
            type = dbMessageEntity.messageType,
            owner = neUser,
            status = dbMessageEntity.messageStatus,
            pinnedAt = dbMessageEntity.messagePinnedAt,
            orderId = dbMessageEntity.messageOrderId,
            createAt = dbMessageEntity.messageCreatedAt,
            senderName = dbMessageEntity.messageSenderName,
            senderAvatar = dbMessageEntity.messageSenderAvatar,
            version = dbMessageEntity.messageVersion.toString(),
            content = dbMessageEntity.messageContent,
            attachment = attachment,
            messageUpdate = setMessageUpdate(dbMessageEntity.messageType, attachment),
            isEncrypted = dbMessageEntity.isEncrypted,
            timeOut = dbMessageEntity.timeOut,
            isMentionAll = dbMessageEntity.isMentionAll
        )
    }

    // Parses the raw attachment JSON according to the message type
    fun convertStringToAttachment(attachment: String?, messageType: Int?): NeAttachments? {
        // Returns null for a null string, for any type not listed below, and whenever the JSON
        // fails to parse into the target class.
        if (attachment != null) {
            return when (messageType) {
                10 -> {
                     // Sticker messages (type 10) are completed from local tables. A missing
                     // stickerUrl is filled from the stored sticker's file path. stickerType comes
                     // from the category server id and falls back to 0 when either that id or the
                     // lookup is missing. Neither step runs when stickerId is null.
                     jsonSerializer.asObject(attachment, NeAttachments::class.java)?.let {
                         it.stickerId?.let { stickerId ->
                             if ( it.stickerUrl == null )
                                 it.stickerUrl = dbManager.getStickerById(stickerId)?.filePath
                             it.stickerType = it.stickerCategoryServerId?.let { stickerCategoryServerId ->
                                 dbManager.getStickerTypeByServerId(stickerCategoryServerId) ?: 0
                             } ?: 0
                         }
                      it
                    }
                }
                8 -> {
                    // The embedded message is converted socket → row → UI through mapFromEntity,
                    // so it gets the same owner lookup and id suffix stripping. Types 8 and 9
                    // differ only in which positional argument of NeAttachments receives the
                    // nested message.
                    jsonSerializer.asObject(attachment, Message::class.java)?.let {
                        NeAttachments(null, null, null, null, null, null, null, null,
                            mapFromEntity(messageSkDbMapper.mapToEntity(it)))
                    }
                }
                9 -> {
                    jsonSerializer.asObject(attachment, Message::class.java)?.let {
                        NeAttachments(null, null, null, null, null, null, null, null, null,
                            mapFromEntity(messageSkDbMapper.mapToEntity(it)))
                    }
                }
                3, 4, 6 -> {
                    jsonSerializer.asObject(attachment, NeAttachments::class.java)
                }
                16 -> {
                    val callGroupAttachment = jsonSerializer.asObject(attachment,
                        CallGroupAttachment::class.java)
                    callGroupAttachment?.let { NeAttachments(callGroup = it) }
                }
                1 -> {
                    val callGroupAttachment = jsonSerializer.asObject(attachment,
                        CallAttachment::class.java)
                    callGroupAttachment?.let { NeAttachments(call = it) }
                }
                12 -> {
                    val fileAttachment = jsonSerializer.asObject(attachment,
                        NeAttachments::class.java)
                    // Derives a readable sizeText from the byte size. It stays unset when the file
                    // or its size is null.
                    fileAttachment?.file?.sizeText =
                        fileAttachment?.file?.size?.let { ConvertUtil.convertSize(it) }
                    fileAttachment
                }
                2, 14, 15 -> {
                    // Live-location payloads for types 2, 14 and 15 are parsed as NeLiveLocation
                    // and wrapped in the liveLocation field.
                    val attachmentLiveLocation = jsonSerializer.asObject(attachment,
                        NeLiveLocation::class.java)
                    attachmentLiveLocation?.let { NeAttachments(liveLocation = it) }
                }
                else -> {
                    null
                }
            }
        } else {
            return null
        }
    }

}

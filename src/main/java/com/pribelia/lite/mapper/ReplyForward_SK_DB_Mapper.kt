/*
 * Converts a socket message into a stored reply/forward message row, filling id, group, type,
 * owner, sender, version, receiver and seen lists, and creation time. Content depends on
 * encryption and type. Plain messages are copied. Encrypted text reuses an already stored copy or
 * is decrypted through ChatSecretUtils, whose shared active-group session this mapper may
 * initialise first. Screenshot notices are built from string resources. A further branch keyed on
 * the entity's status either parses the attachment JSON into indexed media rows written through
 * DbManager in a Realm transaction, or removes the attachments of a deleted message.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.getFileUrl
import com.pribelia.lite.util.TimerSupport
import io.realm.Realm
import javax.inject.Inject

class ReplyForward_SK_DB_Mapper @Inject constructor(
    private val jsonSerializer: JsonSerializer,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val attachmentReplyForwardSkDbMapper: AttachmentReplyForward_SK_DB_Mapper,
    private val dbManager: DbManager,
) : EntityMapper<DbMessageEntity, Message> {
    /**
     * Builds one media row for an attachment of the message. Unparsable group or sender ids become
     * 0, and the same string is written to both attachment fields. msgCreateAt starts as the
     * current time in seconds but is overwritten with the message's createdAt in the indexing loop
     * below.
     */
    private fun parseMedia(
        message: Message,
        mediaUid: String?,
        attachments: String?,
    ): DbMediaEntity {
        val mediaEntity = DbMediaEntity()
        mediaEntity.groupId = message.groupId?.toLongOrNull() ?: 0
        mediaEntity.messId = message.messageId
        mediaEntity.senderId = message.senderUin?.toLongOrNull() ?: 0
        mediaEntity.mediaUid = mediaUid
        mediaEntity.mediaAttachment = attachments
        mediaEntity.attachments = attachments
        mediaEntity.mediaType = message.type
        mediaEntity.msgCreateAt = System.currentTimeMillis() / 1000
        return mediaEntity
    }

    override fun mapFromEntity(entity: DbMessageEntity): Message {
        entity as DbMessageEntity
        return Message()
    }

    @Suppress("UNCHECKED_CAST")
    fun mapToEntity(domain: Any): DbMessageEntity {
        return mapToEntity(domain as Message)
    }

    //region map object
    override fun mapToEntity(domain: Message): DbMessageEntity {
        val dbMessageEntity = DbMessageEntity()
        // The suffix keeps this row's id apart from the plain message id, so message 42 is stored
        // as "42_reply_forward". The stored-message lookup below uses the unsuffixed id.
        dbMessageEntity.messageId = "${domain.messageId}_reply_forward"
        dbMessageEntity.messageGroupId = domain.groupId
        dbMessageEntity.messageType = domain.type

        // Attachment JSON for the row comes from the attachment mapper, separately from the media
        // parsing below, which reads domain.attachments directly.
        dbMessageEntity.messageAttachments =
            attachmentReplyForwardSkDbMapper.mapToEntity(domain)
        dbMessageEntity.messageOwnerId = domain.senderUin?.toLongOrNull()
        dbMessageEntity.messageStatus = null
        // Content and the encrypted flag are set only in the branches below. An encrypted message
        // of any type other than 0, 8 or 13 keeps the entity's defaults for both.
        if (domain.isEncrypted) {
            when (domain.type) {
                0, 8 -> {
                    // An already stored copy of the message wins, so its content, decrypted or
                    // not, is reused instead of decrypting again.
                    val message = dbManager.getMessageById(domain.messageId)
                    if (message == null) {
                        Logger.e("new message")
                        val groupId = domain.groupId
                        // The secret session is set up only when ChatSecretUtils is not already on
                        // this group, and only if the group and its stored secret keys exist.
                        // Otherwise decryption runs with whatever session is active.
                        if (ChatSecretUtils.activeSecretGroupId != groupId) {
                            val group = dbManager.getGroupById(domain.groupId)
                            val groupSecret = group?.dbSecret
                            val secretPublicKey = if (group != null && groupSecret != null) {
                                NePublicKey().apply {
                                    this.pUin = groupSecret.uin
                                    this.pDeviceId = groupSecret.device_id
                                    this.pIdentityKey = groupSecret.identity_key
                                    this.pBaseKey = groupSecret.base_key
                                    this.pOneTimePreKey = groupSecret.one_time_pre_key
                                }
                            } else null
                            if (group != null && secretPublicKey != null) {
                                // Ownership means the logged-in user id equals the group's owner
                                // id.
                                val isOwner =
                                    preferencesHelperImpl.getUserId == group.groupOwnerId
                                ChatSecretUtils.init(
                                    group.groupId,
                                    secretPublicKey,
                                    isOwner,
                                )
                            }
                        }
                        val res = ChatSecretUtils.decryptTextInput(domain.message)
                        // A null or empty decryption result keeps the ciphertext along with the
                        // encrypted flag. A non-empty result is stored as plain content with the
                        // flag cleared.
                        if (res.isNullOrEmpty()) {
                            dbMessageEntity.messageContent = domain.message
                            dbMessageEntity.isEncrypted = true
                        } else {
                            dbMessageEntity.messageContent = res
                            dbMessageEntity.isEncrypted = false
                        }
                    } else {
                        dbMessageEntity.isEncrypted = message.isEncrypted == true
                        dbMessageEntity.messageContent = message.messageContent
                    }
                }
                13 -> {
                    // Type 13 content is a screenshot notice. It uses the own-user text when the
                    // sender is the logged-in user, and otherwise the other text with the sender's
                    // display name. An unknown sender leaves the content unset.
                    if (domain.senderUin == preferencesHelperImpl.getUserId.toString()) {
                        dbMessageEntity.messageContent =
                            StringUtils.getString(R.string.me_message_capture_screenshot)
                    } else {
                        val user = dbManager.getPartnerInfoById(domain.senderUin?.toLongOrNull())
                        if (user != null) {
                            dbMessageEntity.messageContent = StringUtils.getString(
                                R.string.message_capture_screenshot,
                                NeUser(user.contactId, user.getName, null, user.contactPhone).getDisplayName
                            )
                        }
                    }
                    dbMessageEntity.isEncrypted = false
                }
            }
        } else {
            dbMessageEntity.isEncrypted = domain.isEncrypted
            dbMessageEntity.messageContent = domain.message
        }
        dbMessageEntity.messageSenderName = domain.senderName
        dbMessageEntity.messageSenderAvatar = domain.senderAvatar
        dbMessageEntity.messageVersion = domain.version
        // Receiver and seen ids are appended to the entity's lists only when present.
        if (domain.receivedUins.isNullOrEmpty().not()) {
            dbMessageEntity.messageReceives.addAll(domain.receivedUins.orEmpty())
        }
        if (domain.seenUins.isNullOrEmpty().not()) {
            dbMessageEntity.messageSeens.addAll(domain.seenUins.orEmpty())
        }
        val messageCreatedAt = domain.createdAt
        // A blank, null or "0" createdAt falls back to TimerSupport.nowNano(). A numeric string is
        // used as is ("12345" gives 12345), and a non-numeric one gives 0.
        val messEpochTime = when {
            messageCreatedAt.isNullOrBlank() -> {
                TimerSupport.nowNano()
            }
            else -> {
                val longCreatedAt = messageCreatedAt.toLongOrNull()
                if (longCreatedAt == 0L) TimerSupport.nowNano() else messageCreatedAt.toLongOrNull()
                    ?: 0L
            }
        }
        dbMessageEntity.messageCreatedAt = messEpochTime
        when (dbMessageEntity.messageStatus) {
            1L, 4L, 5L -> {
                when (dbMessageEntity.messageType) {
                    // Only image (2), video (4) and file (12) messages with non-blank attachment
                    // JSON produce media rows here.
                    2, 4, 12 -> {
                        if (domain.attachments.isNullOrBlank().not()) {
                            val attachments = jsonSerializer.asObject(
                                domain.attachments, NeAttachments::class.java
                            )
                            val mediaEntities = mutableListOf<DbMediaEntity>()
                            if (attachments != null) {
                                when (domain.type) {
                                    // Video and file give at most one row each, and images give
                                    // one row per image. The file row stores the whole attachment
                                    // JSON instead of the item's string form.
                                    4 -> {
                                        attachments.video?.run {
                                            mediaEntities.add(
                                                parseMedia(
                                                    domain,
                                                    this.url,
                                                    this.toString(),
                                                )
                                            )
                                        }
                                    }
                                    2 -> {
                                        // map is used only for its side effect of adding one row
                                        // per image.
                                        attachments.images?.map {
                                            mediaEntities.add(
                                                parseMedia(
                                                    domain,
                                                    it.url,
                                                    it.toString(),
                                                )
                                            )
                                        }
                                    }
                                    12 -> {
                                        attachments.file?.run {
                                            mediaEntities.add(
                                                parseMedia(
                                                    domain,
                                                    this.url,
                                                    domain.attachments,
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            if (mediaEntities.isNotEmpty()) {
                                val indexedMediaEntities = mutableListOf<DbMediaEntity>().toMutableList()
                                // Rows are numbered from 0 in attachment order, so three images
                                // get indexes 0, 1 and 2. All rows share the message's createdAt,
                                // which is null when it does not parse.
                                mediaEntities.toList().forEachIndexed { idx, it ->
                                    it.index = idx
                                    it.msgCreateAt = messageCreatedAt?.toLongOrNull()
                                    indexedMediaEntities.add(it)
                                    val msgCreateAt = it.msgCreateAt
                                    val index = it.index
                                    val uid = it.mediaUid.getFileUrl()
                                    Logger.d(
                                        "Save Media from Message Success : create at $msgCreateAt and index = $index uid = $uid",
                                    )
                                }
                                if (indexedMediaEntities.isNotEmpty()) {
                                    // All rows are saved in one transaction on the default Realm,
                                    // so either every media row of the message is written or none
                                    // is.
                                    val realm = Realm.getDefaultInstance()
                                    realm.executeTransaction {
                                        dbManager.saveMediaEntities(indexedMediaEntities, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Status 3 removes the stored attachments keyed by this entity's suffixed message id.
            3L -> {
                dbMessageEntity.messageId?.let {
                    dbManager.removeAttachmentOfDeletedMessageByMessageId(it)
                }
            }
        }
        return dbMessageEntity
    }
}

/*
 * Turns socket-level Message objects into DbMessageEntity rows for the local database, deciding
 * each row's status, content, sender details and creation time. Both mapping paths read the
 * group's receive and seen markers and any stored copy of the message through DbManager. They may
 * decrypt text through ChatSecretUtils, first loading the group's stored keys when another group
 * is active. They also write or remove media rows as a side effect, so calling them changes the
 * database as well as returning entities. mapChatMessages handles a batch with one contact lookup,
 * while mapToEntity handles a single message.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.util.TimerSupport

import javax.inject.Inject

/**
 * The current user's id is read once at construction and compared against sender, deleted, receive
 * and seen uins. Both mapping methods query and write the database, so they belong off the main
 * thread only if DbManager requires it.
 */
class Message_SK_DB_Mapper @Inject constructor(
    private val jsonSerializer: JsonSerializer,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val attachmentSkDbMapper: Attachment_SK_DB_Mapper,
    private val dbManager: DbManager,
) : EntityMapper<DbMessageEntity, Message> {

    /**
     * Builds a public key from the group's stored secret, or passes null when the group or its
     * secret is absent, and hands it with the group id and the isSelf flag to ChatSecretUtils.init
     * before any decryption.
     */
    private fun initFastSecretChat(
        entity: DbGroupEntity?,
        isSelf: Boolean,
    ) {
        val sk = if (entity?.dbSecret != null) {
            NePublicKey().also {
                it.pUin = entity.dbSecret!!.uin
                it.pDeviceId = entity.dbSecret!!.device_id
                it.pIdentityKey = entity.dbSecret!!.identity_key
                it.pBaseKey = entity.dbSecret!!.base_key
                it.pOneTimePreKey = entity.dbSecret!!.one_time_pre_key
            }
        } else null
        ChatSecretUtils.init(entity?.groupId, sk, isSelf)
    }

    /**
     * Captured once from preferences, so a user change after injection is not seen by this
     * instance.
     */
    private val userID: Long

    init {
        userID = preferencesHelperImpl.getUserId
    }

    /**
     * Writes media rows only for image, video and file messages whose attachment JSON parses. A
     * null parse result or any other type gives an empty list, and nothing is written.
     */
    private fun insertMediaFromMessage(mess: Message) {
        if (mess.attachments.isNullOrBlank()) return
        val attachments = jsonSerializer.asObject(
            mess.attachments ?: "",
            NeAttachments::class.java
        )

        // Message types: 2 = image, 4 = video, 12 = file
        val listMedia = if (attachments != null)
            // Images can add several rows, one per image, each storing that image's toString as
            // content. Video and file add at most one row.
            when (mess.type) {
                2 -> {
                    ArrayList<DbMediaEntity>().apply {
                        attachments.images?.map { img ->
                            add(
                                parseMedia(
                                    mess,
                                    img.url,
                                    img.toString()
                                )
                            )
                        }
                    }
                }
                4 -> {
                    ArrayList<DbMediaEntity>().apply {
                        attachments.video?.let { video ->
                            add(
                                parseMedia(
                                    mess,
                                    video.url,
                                    video.toString()
                                )
                            )
                        }
                    }
                }
                // Unlike images and video, a file row stores the whole raw attachments JSON as its
                // content.
                12 -> {
                    ArrayList<DbMediaEntity>().apply {
                        attachments.file?.let { file ->
                            add(
                                parseMedia(
                                    mess,
                                    file.url,
                                    mess.attachments
                                )
                            )
                        }
                    }
                }
                else -> ArrayList()
            } else ArrayList()
        // Rows are numbered 0, 1, 2… in list order. Their creation time is replaced by the
        // message's createdAt parsed as a number, which becomes null when it is not numeric,
        // overriding the time set in parseMedia.
        if (listMedia.isNotEmpty()) {
            var index = 0
            listMedia.map { it.index = index++ }
            listMedia.map { it.msgCreateAt = mess.createdAt?.toLongOrNull() }
            if (listMedia.isNotEmpty()) {
                dbManager.insertMediaEntities(listMedia)
            }
        }
    }

    /**
     * Set to true by mapChatMessages and never reset. Once that method has run on an instance, the
     * flag stays true for that instance.
     */
    private var isChatScreen = false

    /**
     * Group and sender ids that are missing or not numeric become 0L. msgCreateAt gets the current
     * epoch seconds here, but insertMediaFromMessage overwrites it.
     */
    private fun parseMedia(
        mess: Message,
        uid: String?,
        content: String?,
    ): DbMediaEntity {
        return DbMediaEntity().apply {
            groupId = mess.groupId?.toLongOrNull() ?: 0L
            messId = mess.messageId
            senderId = mess.senderUin?.toLongOrNull() ?: 0L
            mediaUid = uid
            mediaAttachment = content
            attachments = content
            mediaType = mess.type
            msgCreateAt = (System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Maps a batch lazily through a sequence, but toList forces every element in order. Media
     * inserts and attachment removals therefore happen while the list is built, one message at a
     * time. An empty input gives an empty list.
     */
    fun mapChatMessages(messages: List<Message>): List<DbMessageEntity> {
        isChatScreen = true
        val listAllUser = dbManager.getAllUser()
        // Only the first message's group is fetched, and its receive and seen markers apply to
        // every message in the batch.
        val groupEntity = dbManager.getGroupById(messages.firstOrNull()?.groupId)

        // These are the highest message ids the current user has received and seen in this group.
        // Each is null when the user has no entry.
        val joinedMessageId =
            groupEntity?.groupReceives?.find { it.uin == userID }?.messageId

        val seenMessageId =
            groupEntity?.groupSeens?.find { it.uin == userID }?.messageId

        return messages.asSequence().map { mess ->
            DbMessageEntity().apply {
                messageId = mess.messageId
                messageGroupId = mess.groupId
                messageType = mess.type

                // Attachments are mapped only when the attachments string is non-null.
                messageAttachments = if (mess.attachments?.isNotNull() == true)
                    attachmentSkDbMapper.mapToEntity(mess) else null

                messageOwnerId = mess.senderUin?.toLongOrNull()

                /** Message Status: 1 = sent, 3 = deleted, 4 = delivered, 5 = read */
                messageStatus = when {
                    // Rules are tried in order, and the first match wins. Server status 4 maps to
                    // local 3, as does the current user's uin appearing in deletedUins. Example
                    // with seen "120" and joined "150": message "100" gives 5, message "130" gives
                    // 4, and message "200" gives 1.
                    mess.status == 4L -> 3L
                    mess.deletedUins?.isNotEmpty() == true && mess.deletedUins?.contains(
                        userID
                    ) == true ->
                        3L
                    // isChatScreen is already true here, so on this path every message not sent by
                    // the current user becomes 5 once the delete checks pass. The id comparisons
                    // below only apply to the user's own messages.
                    !(mess.senderUin?.toLongOrNull() == userID) && isChatScreen -> 5L
                    (seenMessageId?.toLongOrNull()
                        ?: 0L) >= (mess.messageId?.toLongOrNull() ?: 0L) -> 5L
                    (joinedMessageId?.toLongOrNull()
                        ?: 0L) >= (mess.messageId?.toLongOrNull() ?: 0L) -> 4L
                    else -> 1L
                }

                // The stored copy keeps status from dropping. A stored 5 forces 5, and a stored 4
                // forces 4 unless 5 was computed, even over a computed 3. For example, stored 4
                // with computed 1 gives 4.
                val messageEntity = dbManager.getMessageById(mess.messageId)
                if (messageEntity?.messageStatus == 5L) {
                    messageStatus = 5L
                } else if (messageEntity?.messageStatus == 4L && messageStatus != 5L) {
                    messageStatus = 4L
                }

                messagePinnedAt = mess.pinnedAt?.toString()
                messageOrderId = mess.orderId

                // Delivered, sent or read media messages insert their media rows. Deleted messages
                // instead remove attachments stored under their id. This runs before decryption,
                // using the status after the stored-copy override.
                if (messageStatus == 1L || messageStatus == 4L || messageStatus == 5L) {
                    if (messageType == 2 || messageType == 4 || messageType == 12) {
                        insertMediaFromMessage(mess)
                    }
                } else if (messageStatus == 3L) {
                    if (messageId != null) {
                        dbManager.removeAttachmentOfDeletedMessageByMessageId(messageId!!)
                    }
                }

                // An existing row keeps its own timeOut, and the server value is used only for
                // messages not yet stored.
                timeOut = if (messageEntity != null) messageEntity.timeOut else mess.timeOut

                /** Decrypt message content */
                if (mess.isEncrypted && mess.status != 4L) {
                    // Only encrypted messages whose server status is not 4 reach this branch.
                    // Types other than 0, 8, 9 and 13 leave content and the encrypted flag
                    // unassigned here.
                    when (mess.type) {
                        0, 8, 9 -> {
                            // Only messages not yet stored are decrypted. A stored message reuses
                            // its saved content and is marked not encrypted.
                            if (messageEntity == null) {
                                Logger.e("new message")
                                val groupId = mess.groupId
                                // Keys are loaded only when ChatSecretUtils reports a different
                                // active group, so consecutive messages from one group skip the
                                // reload.
                                if (ChatSecretUtils.activeSecretGroupId != groupId) {
                                    Logger.e("initFastSecretChat + $groupEntity")
                                    initFastSecretChat(
                                        groupEntity,
                                        messageOwnerId == userID
                                    )
                                }
                                val decryptedContent =
                                    ChatSecretUtils.decryptTextInput(mess.message)
                                // A null or empty result keeps the ciphertext as content and
                                // leaves the row flagged encrypted, so it is not lost.
                                if (decryptedContent.isNullOrEmpty()) {
                                    messageContent = mess.message
                                    isEncrypted = true
                                } else {
                                    messageContent = decryptedContent
                                    isEncrypted = false
                                }
                            } else {
                                Logger.e("existed message")
                                isEncrypted = false
                                messageContent = messageEntity.messageContent
                            }
                        }
                        13 -> {
                            // When the sender is not in the contact list, content stays unset for
                            // this type.
                            if (mess.senderUin != userID.toString()) {
                                val neUser = listAllUser.find { contact ->
                                    contact.contactId == mess.senderUin?.toLongOrNull()
                                }
                                if (neUser != null) {
                                    messageContent = StringUtils.getString(
                                        R.string.message_capture_screenshot,
                                        NeUser(
                                            id = neUser.contactId,
                                            username = neUser.getName,
                                            phone = neUser.contactPhone
                                        ).getDisplayName
                                    )
                                }
                            } else {
                                messageContent = StringUtils.getString(R.string.me_message_capture_screenshot)
                            }
                            isEncrypted = false
                        }
                        else -> {
                        }
                    }
                } else {
                    // Unencrypted messages and those with server status 4 take content and the
                    // flag straight from the server.
                    isEncrypted = mess.isEncrypted
                    messageContent = mess.message
                }

                // Map message sender's display name
                messageSenderName =
                    listAllUser.find { contact ->
                        contact.contactId == mess.senderUin?.toLongOrNull()
                    }?.let { contact ->
                        contact.localName
                            ?: contact.serverName
                            ?: contact.registerName
                    } ?: mess.senderName

                // The server avatar wins, and the contact's profile URL is used only when the
                // server sends none.
                messageSenderAvatar =
                    if (mess.senderAvatar.isNullOrEmpty()) {
                        listAllUser.find { contact ->
                            contact.contactId == mess.senderUin?.toLongOrNull()
                        }?.contactProfileUrl
                    } else {
                        mess.senderAvatar
                    }

                messageVersion = mess.version

                // Server uins are appended to the entity's receive and seen collections.
                mess.receivedUins?.let { receivedUins -> messageReceives.addAll(receivedUins) }
                mess.seenUins?.let { seenUins -> messageSeens.addAll(seenUins) }

                // A null, empty or "0" createdAt becomes TimerSupport.nowNano(). A non-numeric
                // value such as "abc" skips both checks and becomes 0L.
                messageCreatedAt =
                    if (mess.createdAt.isNullOrEmpty() || mess.createdAt == null) {
                        TimerSupport.nowNano()
                    } else if (mess.createdAt?.toLongOrNull() == 0L) {
                        TimerSupport.nowNano()
                    } else {
                        mess.createdAt?.toLongOrNull() ?: 0L
                    }
                isMentionAll = mess.isMentionAll

                // For type 5 the group name replaces any content set above, including decrypted
                // text.
                if (mess.type == 5) {
                    messageContent = mess.groupName
                }

            }
        }.toList()
    }

    /**
     * Builds a new Message without reading any field of the entity.
     */
    override fun mapFromEntity(entity: DbMessageEntity): Message {
        return Message()
    }

    /**
     * Single-message variant. Differences: a temp message gets status 0, and there is no
     * chat-screen rule. Type 13 looks the partner up by id instead of scanning all contacts. A
     * stored copy's content is kept for unencrypted messages. Sender name and avatar come only
     * from the server. Media side effects run last.
     */
    override fun mapToEntity(domain: Message): DbMessageEntity {
        // Unparseable or missing ids default to 0L in the comparisons below. With no seen entry
        // and a non-numeric message id, 0 >= 0 yields 5.
        val groupEntity = dbManager.getGroupById(domain.groupId)

        val joinedMessageId =
            groupEntity?.groupReceives?.find { it.uin == userID }?.messageId

        val seenMessageId =
            groupEntity?.groupSeens?.find { it.uin == userID }?.messageId

        return DbMessageEntity().apply {
            messageId = domain.messageId
            messageGroupId = domain.groupId
            messageType = domain.type

            messageAttachments = if (!domain.attachments.isNullOrEmpty())
                attachmentSkDbMapper.mapToEntity(domain) else null

            messageOwnerId = domain.senderUin?.toLongOrNull()

            /** Message Status: 0 = sending, 1 = sent, 3 = deleted, 4 = delivered, 5 = read */
            messageStatus = when {
                // isTempMessage must be exactly true, so null counts as false. This rule is
                // checked first and wins over delete and seen state.
                domain.isTempMessage == true -> 0L
                domain.status == 4L -> 3L
                domain.deletedUins?.isNotEmpty() == true && domain.deletedUins?.contains(
                    userID
                ) == true ->
                    3L
                (seenMessageId?.toLongOrNull()
                    ?: 0L) >= (domain.messageId?.toLongOrNull() ?: 0L) -> 5L
                (joinedMessageId?.toLongOrNull()
                    ?: 0L) >= (domain.messageId?.toLongOrNull() ?: 0L) -> 4L
                else -> 1L
            }

            // The same no-downgrade rule as in mapChatMessages: a stored 5 or 4 can replace even
            // the 0 given to a temp message.
            val messageEntity = dbManager.getMessageById(domain.messageId)
            if (messageEntity?.messageStatus == 5L) {
                messageStatus = 5L
            } else if (messageEntity?.messageStatus == 4L && messageStatus != 5L) {
                messageStatus = 4L
            }

            // The stored timeOut takes precedence over the server's.
            timeOut = if (messageEntity != null) messageEntity.timeOut else domain.timeOut

            /** Decrypt message content */
            if (domain.isEncrypted && domain.status != 4L) {
                // Decryption uses the same type rules and key loading as mapChatMessages. New
                // messages of types 0, 8 and 9 are decrypted, and stored ones reuse their saved
                // content.
                when (domain.type) {
                    0, 8, 9 -> {
                        if (messageEntity == null) {
                            Logger.e("new message")
                            val groupId = domain.groupId
                            if (ChatSecretUtils.activeSecretGroupId != groupId) {
                                Logger.e("initFastSecretChat + $groupEntity")
                                initFastSecretChat(
                                    groupEntity,
                                    messageOwnerId == userID
                                )
                            }
                            val decryptedContent =
                                ChatSecretUtils.decryptTextInput(domain.message)
                            if (decryptedContent.isNullOrEmpty()) {
                                messageContent = domain.message
                                isEncrypted = true
                            } else {
                                messageContent = decryptedContent
                                isEncrypted = false
                            }
                        } else {
                            Logger.e("existed message")
                            isEncrypted = false
                            messageContent = messageEntity.messageContent
                        }
                    }
                    13 -> {
                        // The sender is compared as a string with the current user's id.
                        if (domain.senderUin == userID.toString()) {
                            messageContent = StringUtils.getString(R.string.me_message_capture_screenshot)
                        } else {
                            // When the partner is not found, content stays unset, but the message
                            // is still marked not encrypted.
                            val partner = dbManager.getPartnerInfoById(domain.senderUin?.toLongOrNull())
                            if (partner != null) {
                                messageContent = StringUtils.getString(
                                    R.string.message_capture_screenshot,
                                    NeUser(
                                        id = partner.contactId,
                                        username = partner.getName,
                                        phone = partner.contactPhone
                                    ).getDisplayName
                                )
                            }
                        }
                        isEncrypted = false
                    }
                    else -> {
                    }
                }
            } else if (messageEntity != null) {
                // When decryption is skipped and the message is already stored, the saved content
                // and encrypted flag are kept instead of the server text.
                isEncrypted = messageEntity.isEncrypted
                messageContent = messageEntity.messageContent
            } else {
                isEncrypted = domain.isEncrypted
                messageContent = domain.message
            }

            // No contact lookup is done here, so null server values stay null.
            messageSenderName = domain.senderName
            messageSenderAvatar = domain.senderAvatar

            messageVersion = domain.version

            domain.receivedUins?.let { receivedUins -> messageReceives.addAll(receivedUins) }
            domain.seenUins?.let { seenUins -> messageSeens.addAll(seenUins) }

            // Same fallback as in mapChatMessages: missing or "0" becomes now, and non-numeric
            // becomes 0L.
            messageCreatedAt =
                if (domain.createdAt.isNullOrEmpty() || domain.createdAt == null) {
                    TimerSupport.nowNano()
                } else if (domain.createdAt?.toLongOrNull() == 0L) {
                    TimerSupport.nowNano()
                } else {
                    domain.createdAt?.toLongOrNull() ?: 0L
                }
            isMentionAll = domain.isMentionAll

            // Applied after decryption, so the group name wins for type 5.
            if (domain.type == 5) {
                messageContent = domain.groupName
            }

            // Runs after the entity is filled. Since status is final by then, a temp message left
            // at 0 neither inserts nor removes media.
            if (messageStatus == 1L || messageStatus == 4L || messageStatus == 5L) {
                if (messageType == 2 || messageType == 4 || messageType == 12) {
                    insertMediaFromMessage(domain)
                }
            } else if (messageStatus == 3L) {
                if (messageId != null) {
                    dbManager.removeAttachmentOfDeletedMessageByMessageId(messageId!!)
                }
            }
        }
    }
}

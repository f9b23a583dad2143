/*
 * Turns stored group rows into UI group models for a chat list, resolving owner, administrator,
 * member and blocker ids through dbManager, parsing background JSON and building a one-line
 * preview of the last message. mapFromDbToUIGroupList gets a page of rows, either passed in or
 * fetched with groupConfig, prunes deleted groups and adds non-accepted secret groups inside the
 * page's time window. It then maps every row through mapFromDbToUIGroup and sorts the result with
 * pinned and newest groups first. mapFromDbToUIGroup calls getContentLastMessage to render the
 * preview text for each message type. Both of those methods reload the shared userId field from
 * preferences before they use it.
 */
package com.pribelia.lite.mapper

import android.annotation.SuppressLint
import com.pribelia.base.chat.android_utils.StringUtils.getString
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSosMessage
import com.pribelia.lite.entity.ui.secret.NePublicKey
import com.pribelia.lite.entity.ui.theme.NeBackground
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.util.AppUtils.getSpannedText
import com.pribelia.lite.util.TimerSupport
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Apart from the injected collaborators, the only mutable state is userId, which every mapping
 * call overwrites.
 */
class Group_DB_UI_Mapper @Inject constructor(
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val messageDbUiMapper: Message_DB_UI_Mapper,
    private val currentGroupCallSkDbMapper: CurrentGroupCall_SK_DB_Mapper,
    private val dbManager: DbManager,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val jsonSerializer: JsonSerializer,
) {

    /**
     * Id of the current user, reloaded from preferences in mapFromDbToUIGroup and
     * getContentLastMessage; it stays 0 until the first call.
     */
    private var userId: Long = 0L

    /**
     * Builds one NeGroup from a stored row: copies the flat fields, resolves people through
     * dbManager, parses both backgrounds, loads the last and pinned messages, and picks name and
     * avatar by group type. A missing owner contact or last message leaves that field unset.
     */
    @SuppressLint("MissingPermission")
    fun mapFromDbToUIGroup(entity: DbGroupEntity): NeGroup {

        // This must run before the member mapping, which marks the current user online, and before
        // the one-to-one name pick, which skips the current user.
        userId = preferencesHelperImpl.getUserId

        val uiEntity = NeGroup()
        uiEntity.id = entity.groupId
        uiEntity.isMute = entity.isMute
        uiEntity.isPin = entity.isPin
        uiEntity.unReadCount = entity.unreadMessageCount
        uiEntity.type = entity.groupType
        uiEntity.backgroundUpdated = entity.isBackgroundUpdated
        uiEntity.mine = userId
        uiEntity.description = entity.groupDescription

        // The owner is set only when the contact row exists; otherwise it keeps NeGroup's default.
        dbManager.getPartnerInfoById(entity.groupOwnerId)?.let {
            uiEntity.owner = userDbUiMapper.mapFromEntity(it)
        }


        // Both backgrounds are stored as JSON strings; convertToNeBackground unescapes the quotes
        // before parsing.
        uiEntity.background = convertToNeBackground(entity.groupBackground)
        uiEntity.localBackground = convertToNeBackground(entity.groupLocalBackground)

        // The administrator, member and block id lists must be non-null, because getListMember
        // asserts non-null before it queries.
        val listAdministrator = getListMember(entity.groupAdministrators)
        uiEntity.administrators = userDbUiMapper.mapFromEntityList(listAdministrator)

        val listMember = getListMember(entity.groupMember)

        uiEntity.members = userDbUiMapper.mapFromEntityList(listMember)
        // Only the first entry that matches the current user is changed, whatever presence was
        // stored for it.
        uiEntity.members?.firstOrNull { it.id == userId }?.isOnline = true // set self online

        val listBlocks = getListMember(entity.groupBlocks)
        uiEntity.blockers = userDbUiMapper.mapFromEntityList(listBlocks)

        // The secret fields are copied one by one into NePublicKey; the key is null when the row
        // has no secret.
        uiEntity.partnerPublicKey = entity.dbSecret?.let {
            NePublicKey().apply {
                pUin = it.uin
                pDeviceId = it.device_id
                pIdentityKey = it.identity_key
                pBaseKey = it.base_key
                pOneTimePreKey = it.one_time_pre_key
            }
        }

        // Only the message id and the requester uin are kept; a non-empty list later switches
        // live-location previews to SOS wording.
        uiEntity.lastSosMessages =
            entity.lastSosMessages.map { NeSosMessage().apply {
                messageId = it.messageId
                requestUin = it.requestUin
            } }

        // The preview below reads uiEntity.members, so this block must stay after the member
        // mapping.
        uiEntity.lastMessage = dbManager.getMessageById(entity.groupLastMessageId)?.let {


            messageDbUiMapper.mapFromEntity(it).apply {
                // Flags a group-call preview by whether the attachment carries a callGroup.
                groupCallLastMessage = attachment?.callGroup.isNotNull()
                // The sender label prefers the display name from the member list, then the owner's
                // own name, then the unknown-user text, and always ends with a colon, giving
                // "<name>:".
                senderName = (uiEntity.members?.firstOrNull { u -> u.id == owner?.id }?.getDisplayName
                    ?: owner?.getDisplayName
                    ?: getString(R.string.unknown_user)) + ":"

                // Group type 1 gets extra secret-chat handling. Every other type goes straight to
                // getContentLastMessage, and a null result becomes the blank string.
                content = when (entity.groupType) {
                    1 -> {
                        // In a type-1 group, message type 5 is the "secret chat created" line. A
                        // sender who is the current user sees the first other member's name, and
                        // anyone else sees the sender's name.
                        if (it.messageType == 5) {
                            // for the creator, name the first member who is not the creator
                            val owner = uiEntity.members?.firstOrNull { m ->
                                m.id != it.messageOwnerId
                            }
                            // isOwner compares the stored message owner id with the current user.
                            val isOwner = it.messageOwnerId == userId

                            val partnerName = if (!isOwner)
                                uiEntity.members?.firstOrNull { m ->
                                    m.id == it.messageOwnerId
                                }?.getDisplayName else null

                            getSpannedText(
                                getString(
                                    if (isOwner) R.string.message_first_created_secret_Chat_owner
                                    else R.string.message_first_created_secret_Chat_partner,
                                    (if (isOwner) owner?.getDisplayName else partnerName)
                                        ?: getString(R.string.unknown_user)
                                )
                            ).toString()
                        } else
                            if (it.isTemp)
                                // A temporary secret-chat message shows the waiting-for-acceptance
                                // text instead of its content.
                                getString(R.string.secret_waiting_for_accept)
                            else getContentLastMessage(uiEntity.members, this, !uiEntity.lastSosMessages.isNullOrEmpty(), entity.groupType, entity.isBackgroundUpdated)
                                ?: getString(R.string.blank)
                    }

                    else -> {
                        getContentLastMessage(
                            uiEntity.members,
                            this,
                            !uiEntity.lastSosMessages.isNullOrEmpty(),
                            entity.groupType,
                            entity.isBackgroundUpdated
                        ) ?: getString(R.string.blank)
                    }
                }
            }
        }

        // Pinned messages are loaded only when ids exist; mapNotNull drops ids that have no stored
        // message.
        if (entity.groupListPinMessageId.isNotEmpty()) {
            uiEntity.pinListMessage = entity.groupListPinMessageId.mapNotNull {
                dbManager.getMessageById(it)?.let { messageDbUiMapper.mapFromEntity(it) }
            }
        }


        // Types 2 and 4 use the stored name and avatar. Any other type takes them from the first
        // member who is not the current user, along with that member's online flag, which counts
        // as false when null.
        when (entity.groupType) {
            2 -> {
                uiEntity.name = entity.groupName
                uiEntity.avatar = entity.groupAvatar
            }

            4 -> {
                uiEntity.name = entity.groupName
                uiEntity.avatar = entity.groupAvatar
            }

            else -> {
                // When no such member exists, name, avatar and isOnline keep their defaults.
                uiEntity.members?.firstOrNull { u -> u.id != userId }?.let {
                    uiEntity.name = it.getDisplayName
                    uiEntity.avatar = it.getDisplayAvatar
                    uiEntity.isOnline = it.isOnline ?: false
                }
            }
        }

        uiEntity.timeOut = entity.timeOut

        // Current call info is mapped only when the row has it.
        entity.dbCurrentGroupCall?.let {
            uiEntity.currentGroupCall = currentGroupCallSkDbMapper.mapFromEntity(it)
        }

        return uiEntity
    }

    /**
     * Maps one page of groups. A caller-supplied list is used as it is and also drives
     * removeDeletedGroup; otherwise the page is fetched with groupConfig and needEmitUpdateCount.
     * The list must be a MutableList at runtime, because rows are appended to it with addAll.
     */
    suspend fun mapFromDbToUIGroupList(
        currentDbEntityList: List<DbGroupEntity>?,
        groupConfig: GroupConfig?,
        needEmitUpdateCount: Boolean?,
    ): List<NeGroup> {

        val listEntity = ArrayList<NeGroup>()
        val listAllEntity = (currentDbEntityList
            ?: dbManager.getPageGroupByLastMessage(groupConfig, needEmitUpdateCount)) as MutableList<DbGroupEntity>
        if (listAllEntity.isNotNull()) {
            //get timestamp latest messages
            val latestCreatedTime: Long
            val oldestCreatedTime: Long

            // Holds the last-message time of each row, newest first. A row whose last message is
            // missing counts as 0, so it sorts last and makes oldestCreatedTime 0.
            val listLastMessageCreated = listAllEntity.map {
                dbManager.getMessageById(it.groupLastMessageId)?.messageCreatedAt ?: 0L
            }.sortedWith(reverseOrder())

            // Sets the upper bound of the window. The first page (index 0) uses the current time
            // so that newer rows are covered; later pages and a null groupConfig use the newest
            // time on the page. For example, times [900, 500, 100] on page 2 give a window from
            // 900 down to 100. The page must not be empty, since first() and last() throw on an
            // empty list.
            if (groupConfig?.index == 0) {
                // first load
                latestCreatedTime = TimerSupport.nowNano()
            } else {
                latestCreatedTime = listLastMessageCreated.first()
            }
            oldestCreatedTime = listLastMessageCreated.last()

            // Only a caller-supplied list triggers pruning of groups that are absent from it
            // within the window.
            if (currentDbEntityList.isNotNull()) {
                val listGroupId = currentDbEntityList!!.mapNotNull { it.groupId }
                dbManager.removeDeletedGroup(listGroupId, latestCreatedTime, oldestCreatedTime)
            }

            // These rows are appended before mapping, so they are mapped and sorted together with
            // the page.
            listAllEntity.addAll(dbManager.getNonAcceptSecretGroups(latestCreatedTime, oldestCreatedTime))
        }


        userDbUiMapper.mapFromEntityList(dbManager.getListContactRegistered())

        listAllEntity.onEach {
            listEntity.add(
                mapFromDbToUIGroup(it)
            )
        }

        // Sorts ascending by pin flag and then by last-message time, then reverses, so pinned
        // groups come first and newer ones lead within each pin group. Null values sort lowest
        // ascending and so end up last. Ids that parse to 0 are dropped, while non-numeric ids
        // stay.
        return listEntity.sortedWith(
            compareBy(
                { it.isPin },
                { it.lastMessage?.createAt },
            ),
        )
            .filter { it.id?.toLongOrNull() != 0L }
            .asReversed()

    }

    /**
     * Loads the contact rows for the given ids; the list must not be null because of the !!
     * assertion.
     */
    private fun getListMember(userIds: List<Long?>?): List<DbContactEntity> {
        return dbManager.getPartnerInfoByIds(userIds!!.toTypedArray())
    }

    /**
     * Turns each escaped quote back into a plain quote before deserializing. let also runs on
     * null, so a null string is passed to asObject as null.
     */
    private fun convertToNeBackground(stringBg : String?): NeBackground? {

        return stringBg?.replace("\\\"", "\"").let {
            jsonSerializer.asObject(it, NeBackground::class.java)
        }
    }

    /**
     * Returns the preview text for one message. Removed status 3 is checked first, then the
     * message type decides. hasSOS changes the live-location wording, groupType switches between
     * group and channel wording, and isChangeBackgroundLastMessage forces the background text for
     * updates. Type 1 without a call attachment returns null, and callers replace it with the
     * blank string.
     */
    private fun getContentLastMessage(
        memberList: List<NeUser>?,
        message: NeMessage,
        hasSOS: Boolean,
        groupType: Int?,
        isChangeBackgroundLastMessage: Boolean
    ): String? {
        // Reloaded so the ownership checks below compare against the current user.
        userId = preferencesHelperImpl.getUserId
        // status: 3 = removed message
        if (message.status == 3L) return getString(R.string.message_has_been_removed)
        return when (message.type) {
            0 -> {
                var result = message.content ?: ""
                val members = memberList ?: listOf()

                // Both spellings become "@all" so that the scan below finds them.
                result = result.replace("@All", "@all")

                val mentions = mutableListOf<NeMentionPosition>()
                val patternAll = Pattern.compile("@all")
                val mallAll = patternAll.matcher((result.lowercase(Locale.ROOT)))
                while(mallAll.find()) {
                    mentions.add(NeMentionPosition(mallAll.group(), mallAll.start(), null, null, true))
                }

                // A numeric mention is "@" followed by 15 or 16 digits. It is replaced later with
                // "@" plus the display name of the member whose id matches.
                val pattern = Pattern.compile("@([0-9]){15,16}")
                val mAll = pattern.matcher(result)
                while(mAll.find()) {
                    mentions.add(NeMentionPosition(mAll.group(), mAll.start(), null, null, false))
                }

                mentions.forEach {
                    if(!it.isAll) {
                        val user = members.firstOrNull { user ->
                            "@${user.id}" == it.mentionId
                        }
                        it.mentionName = "@${user?.getDisplayName}"
                    }
                    else {
                        it.mentionName = "@All"
                    }
                }

                // Each mention replaces the first remaining occurrence of its raw token, so
                // repeated mentions of the same token are resolved one at a time, in order.
                mentions.forEach {
                    result = result.replaceFirst(it.mentionId, it.mentionName)
                }

                result

            }
            1 -> {

                message.attachment?.call?.let { cac ->
                    val neCallLog = NeCallLog(
                        callId = cac.callId,
                        groupId = cac.groupId,
                        mediaType = cac.mediaType,
                        callerId = cac.callerUin,
                        calleeIds = cac.calleeUins,
                        acceptIds = cac.acceptedUins,
                        createAt = cac.startedAt?.toLongOrNull(),
                        connectedAt = cac.connectedAt?.toLongOrNull(),
                        stopAt = cac.stoppedAt?.toLongOrNull()
                    )

                    // isMine parses the caller uin as a number and compares it with the current
                    // user.
                    val isMine = neCallLog.callerId?.toLongOrNull() == userId
                    // Any count other than exactly two accepted uins, including a null list, gives
                    // the cancel text.
                    val isCallAccept =
                        neCallLog.acceptIds?.size == 2 // true: only caller and callee is in room

                    // Media type 1 uses the voice-call strings and 2 the video-call strings; any
                    // other type gives the blank string.
                    when (neCallLog.mediaType) {
                        1 -> {
                            if (isCallAccept)
                                if (isMine)
                                    getString(R.string.message_call_outgoing_call)
                                else getString(R.string.message_call_incoming_call)
                            else getString(R.string.message_cancel_call)
                        }

                        2 -> {
                            if (isCallAccept)
                                if (isMine)
                                    getString(R.string.message_call_video_outgoing_call)
                                else
                                    getString(R.string.message_call_video_incoming_call)
                            else getString(R.string.message_cancel_video)
                        }

                        else -> {
                            getString(R.string.blank)
                        }
                    }
                }
            }
            2 -> {
                // A non-empty image list shows the count, so three images give "3 " plus the
                // plural string. An empty or missing list falls back to the single-image text.
                message.attachment?.images?.let {
                    val size = it.size
                    if (size > 0) {
                        "$size ${getString(R.string.last_message_sent_images)}"
                    } else {
                        getString(R.string.last_message_sent_one_image)
                    }
                }
                    ?: getString(R.string.last_message_sent_one_image)
            }
            4 -> getString(R.string.last_message_video)
            3 -> getString(R.string.last_message_audio)
            12 -> getString(R.string.last_message_file)
            10 -> getString(R.string.last_message_sticker)
            9 -> getString(R.string.last_message_forward)
            8 -> getString(R.string.last_message_reply_message)
            5 -> getString(R.string.last_message_first_message)
            // For system messages a callGroup attachment is checked first, then a delete-timer
            // update, then the background or generic update text.
            6 -> {

                message.attachment.let {
                    if (it?.callGroup.isNotNull()) {
                        // A stop time above 0 means the group call has ended; a missing or
                        // unparsable time counts as 0, which reads as ongoing.
                        when (it?.callGroup?.stoppedAt?.toLongOrNull() ?: 0L > 0) {
                            true -> getString(R.string.group_call_end_call)
                            false -> getString(R.string.group_call_ongoing_call)
                        }
                    } else if(it?.updated_message_delete_timer.isNotNull()) {
                        // A timer of 0 means the timer was cleared; any other value is shown as
                        // the new timer.
                        when (it?.updated_message_delete_timer) {
                            0 -> {
                                when (message.owner?.id == userId) {
                                    true -> getSpannedText(
                                        getString(
                                            R.string.last_message_me_clear_time_out_of_secret_chat,
                                            message.owner?.getDisplayName
                                        )
                                    ).toString()

                                    false -> getSpannedText(
                                        getString(
                                            R.string.last_message_another_clear_time_out_of_secret_chat,
                                            message.owner?.getDisplayName ?: getString(R.string.unknown_user)
                                        )
                                    ).toString()
                                }
                            }

                            else -> {
                                when (message.owner?.id == userId) {
                                    true -> getSpannedText(
                                        getString(
                                            R.string.last_message_me_set_time_out_of_secret_chat,
                                            message.owner?.getDisplayName,
                                            it?.updated_message_delete_timer
                                        )
                                    ).toString()

                                    false -> getSpannedText(
                                        getString(
                                            R.string.last_message_another_set_time_out_of_secret_chat,
                                            message.owner?.getDisplayName ?: getString(R.string.unknown_user),
                                            it?.updated_message_delete_timer
                                        )
                                    ).toString()
                                }
                            }
                        }
                    } else {
                        // The flag from the group row forces the background text even when the
                        // attachment has no updatedGroupBackground.
                        when ( it?.updatedGroupBackground.isNotNull() || isChangeBackgroundLastMessage) {
                            true -> getString(R.string.last_message_change_background)
                            false -> when (groupType) {
                                4 -> getString(R.string.last_message_update_channel)

                                else -> getString(R.string.last_message_update_group)
                            }
                        }

                    }

                }
            }
            // Type-4 groups get the unfollow-channel wording instead of the left-group text.
            7 -> {
                when (groupType) {
                    4 -> getString(R.string.last_message_unfollow_channel)

                    else -> getString(R.string.last_message_left_group)
                }
            }
            14 -> getString(R.string.last_message_location)
            15 -> {
                // With no stored SOS messages, a live location shows the plain live-location text.
                // With them, status 0 or 1 reads as SOS started and any other status as SOS
                // stopped.
                if (hasSOS) {
                    when (message.attachment?.liveLocation?.statusLiveLocation) {
                        0, 1 -> getString(R.string.me_message_share_sos).let {
                            // The "me" text is built first and kept only when the current user
                            // sent the message.
                            if (message.owner?.id == userId) it else getString(
                                R.string.message_share_sos,
                                message.owner?.getDisplayName
                            )
                        }

                        else -> getString(R.string.me_message_stop_sos).let {
                            if (message.owner?.id == userId) it else getString(
                                R.string.message_stop_sos,
                                message.owner?.getDisplayName
                            )
                        }
                    }
                } else {
                    getString(R.string.last_message_live_location)
                }
            }
            13 -> {
                // Screenshot notices use the "me" wording only for the current user's own
                // messages.
                when (message.owner?.id == userId) {
                    true -> getSpannedText(
                        getString(R.string.me_message_capture_screenshot)
                    ).toString()

                    false -> getSpannedText(
                        getString(R.string.message_capture_screenshot, message.owner?.getDisplayName)
                    ).toString()
                }
            }

            else -> getString(R.string.blank)
        }
    }
}

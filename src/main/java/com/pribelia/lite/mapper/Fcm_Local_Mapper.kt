/*
 * Builds the text of push notifications for chat messages and group joins, and maps messages into
 * FcmNotification objects. mapToEntity(NeMessage) looks up the message's group through DbManager
 * and picks a branch by the stored group type. That branch fills image, title and name, then calls
 * getContent or getContentWithoutSenderName to turn the message type and attachment into a
 * localized body line; both of those usually end in setSpan for the "name: text" form. The Group
 * overload instead blocks on a profile request through AuthRepository, stores the returned user as
 * a contact, and fills a join notice only when that save reports success. All visible text comes
 * from string resources through StringUtils.
 */
package com.pribelia.lite.mapper

import com.blankj.utilcode.util.SpanUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.util.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * DbManager calls here return their values directly, with no suspension, so every group and
 * contact lookup runs on the caller's thread.
 */
class Fcm_Local_Mapper @Inject constructor(
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val dbManager: DbManager,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val authRepository: AuthRepository,
    private val groupDbUiMapperFactory: Group_DB_UI_Mapper
) : EntityMapper<FcmNotification, NeMessage> {

    /**
     * Returns a one-line body for a message, usually prefixed "sender: " by setSpan; messageType
     * picks the template, and null or unlisted types fall to the generic fcm_message text. A null
     * mName drops the prefix, leaving only the template. Example: type 3 with mName "Ann" gives
     * "Ann: " followed by the fcm_audio string. Every branch yields a String, so the nullable
     * return type is never null here.
     */
    fun getContent(
        messageType: Int?, mName: String?, content: String?, listUser: List<NeUser>?,
        attachmentMsg: NeAttachments?, group_type: Int?
    ): String? {
        // Assigned in every when branch; only the type-1 missed-call cases skip it by returning
        // directly.
        var contentMsg: String
        Logger.e("message type == $messageType and attachment == $attachmentMsg")
        when {
            messageType == 0 -> {
                // Mentions in the raw content are resolved against listUser; a null content or
                // list becomes empty, so the helper always gets non-null input.
                val mentionContent =
                    AppUtils.getMentionContent(content ?: "", listUser ?: emptyList())
                contentMsg = setSpan(mName, mentionContent)
            }
            messageType == 1 -> {
                // A callStatus of 3 picks a missed-call text by mediaType and returns at once, so
                // those texts put the name after the template with a space instead of using the
                // "name: " prefix. Any other status, including a missing call, gets the
                // fcm_call_you line.
                contentMsg = if (attachmentMsg?.call?.callStatus == 3) {
                    val spanMiss: SpanUtils
                    // mediaType 1 and 2 have their own strings; null or any other value uses the
                    // unknown template.
                    when (attachmentMsg.call?.mediaType) {
                        1 -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_voice_miss))
                            // setBold styles the template just appended; create().toString() keeps
                            // only the characters, so the result is plain text such as the
                            // template followed by " Ann", and a null mName is interpolated as the
                            // text null.
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                        2 -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_video_miss))
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                        else -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_unknown_miss))
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                    }
                } else {
                    setSpan(mName, StringUtils.getString(R.string.fcm_call_you))
                }
            }
            messageType == 2 -> {
                // The image count picks the template: 0 or a missing list uses fcm_photo, 1 uses
                // fcm_a_photo, and 3 images pass 3 as the argument for fcm_some_photo.
                val size = attachmentMsg?.images?.size ?: 0
                val numTemplate = when (size) {
                    0 -> {
                        StringUtils.getString(R.string.fcm_photo)
                    }
                    1 -> {
                        StringUtils.getString(R.string.fcm_a_photo)
                    }
                    else -> {
                        String.format(StringUtils.getString(R.string.fcm_some_photo, size))
                    }
                }
                contentMsg = setSpan(mName, numTemplate)
            }
            messageType == 3 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_audio))
            }
            messageType == 4 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_video))
            }
            messageType == 8 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_reply))
            }
            messageType == 5 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_first))
            }
            messageType == 7 -> {
                // group_type 4 switches to the fcm_unfollow text; every other group type, null
                // included, uses fcm_leave_group.
                contentMsg = if (group_type == 4) {
                    setSpan(mName, StringUtils.getString(R.string.fcm_unfollow))
                } else {
                    setSpan(mName, StringUtils.getString(R.string.fcm_leave_group))
                }
            }
            messageType == 6 -> {
                // Checks run in order: a changed background wins over a group-call invite, which
                // wins over the channel or group update text.
                val cMsg = when {
                    attachmentMsg?.updatedGroupBackground.isNotNull() -> {
                        StringUtils.getString(R.string.fcm_change_background)
                    }
                    // Only the first invited uin is named. It is parsed to Long and looked up in
                    // contacts, and an unparseable uin or unknown contact falls back to
                    // fcm_invite_someone, which is then passed as the format argument.
                    attachmentMsg?.callGroup?.invitedUins?.firstOrNull() != null -> {
                        val uin = attachmentMsg.callGroup?.invitedUins?.get(0)
                        val partner: DbContactEntity? = dbManager.getPartnerInfoById(uin?.toLongOrNull())
                        val invitedName =
                            partner?.getName ?: StringUtils.getString(R.string.fcm_invite_someone)
                        StringUtils.getString(R.string.fcm_invite_group_call, invitedName)
                    }
                    group_type == 4 -> StringUtils.getString(R.string.fcm_update_channel)
                    else -> StringUtils.getString(R.string.fcm_update_group)
                }
                contentMsg = setSpan(mName, cMsg)
            }
            messageType == 10 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_sticker))
            }
            messageType == 12 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_file))
            }
            messageType == 14 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_location))
            }
            messageType == 15 -> {
                // Only statusLiveLocation 0 counts as sharing; any other value or a missing
                // liveLocation gives the stop text.
                val status: Boolean = attachmentMsg?.liveLocation?.statusLiveLocation == 0
                contentMsg = if (status) {
                    setSpan(mName, StringUtils.getString(R.string.fcm_sharing_live_location))
                } else {
                    setSpan(mName, StringUtils.getString(R.string.fcm_stop_live_location))
                }
            }
            messageType == 16 -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_incoming_group_call))
            }
            else -> {
                contentMsg = setSpan(mName, StringUtils.getString(R.string.fcm_message))
            }
        }
        return contentMsg
    }

    /**
     * Same mapping as getContent, but most templates are returned bare, without the sender prefix.
     * mName still appears in the missed-call texts and in the type-7 texts, which still go through
     * setSpan. It has no type-16 branch, so that type gets the generic fcm_message text, and type
     * 6 never names invited call members.
     */
    fun getContentWithoutSenderName(
        messageType: Int?, mName: String?, content: String?, listUser: List<NeUser>?,
        attachmentMsg: NeAttachments?, group_type: Int?
    ): String? {
        var contentMsg: String
        when {
            messageType == 0 -> {
                // Returns the mention-resolved content itself, with no name in front.
                contentMsg =
                    AppUtils.getMentionContent(content ?: "", listUser ?: emptyList())
            }
            messageType == 1 -> {
                contentMsg = if (attachmentMsg?.call?.callStatus == 3) {
                    val spanMiss: SpanUtils
                    when (attachmentMsg.call?.mediaType) {
                        1 -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_voice_miss))
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                        2 -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_video_miss))
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                        else -> {
                            spanMiss = SpanUtils()
                            spanMiss.append(StringUtils.getString(R.string.fcm_call_unknown_miss))
                            spanMiss.setBold()
                            spanMiss.append(" $mName")
                            return spanMiss.create().toString()
                        }
                    }
                } else {
                    // Non-missed calls get the bare fcm_call_you text here.
                    StringUtils.getString(R.string.fcm_call_you)
                }
            }
            messageType == 2 -> {
                val size = attachmentMsg?.images?.size ?: 0
                val numTemplate = when (size) {
                    0 -> {
                        StringUtils.getString(R.string.fcm_photo)
                    }
                    1 -> {
                        StringUtils.getString(R.string.fcm_a_photo)
                    }
                    else -> {
                        String.format(StringUtils.getString(R.string.fcm_some_photo, size))
                    }
                }
                // Same count rules as in getContent, used without a prefix.
                contentMsg = numTemplate
            }
            messageType == 3 -> {
                contentMsg = StringUtils.getString(R.string.fcm_audio)
            }
            messageType == 4 -> {
                contentMsg = StringUtils.getString(R.string.fcm_video)
            }
            messageType == 8 -> {
                contentMsg = StringUtils.getString(R.string.fcm_reply)
            }
            messageType == 5 -> {
                contentMsg = StringUtils.getString(R.string.fcm_first)
            }
            messageType == 7 -> {
                contentMsg = if (group_type == 4) {
                    setSpan(mName, StringUtils.getString(R.string.fcm_unfollow))
                } else {
                    setSpan(mName, StringUtils.getString(R.string.fcm_leave_group))
                }
            }
            messageType == 6 -> {
                // No invited-call check here: a background change comes first, then the channel
                // text for group_type 4, else the group update text.
                contentMsg = when {
                    attachmentMsg?.updatedGroupBackground.isNotNull() -> {
                        StringUtils.getString(R.string.fcm_change_background)
                    }
                    group_type == 4 -> StringUtils.getString(R.string.fcm_update_channel)
                    else -> StringUtils.getString(R.string.fcm_update_group)
                }
            }
            messageType == 10 -> {
                contentMsg = StringUtils.getString(R.string.fcm_sticker)
            }
            messageType == 12 -> {
                contentMsg = StringUtils.getString(R.string.fcm_file)
            }
            messageType == 14 -> {
                contentMsg = StringUtils.getString(R.string.fcm_location)
            }
            messageType == 15 -> {
                val status: Boolean = attachmentMsg?.liveLocation?.statusLiveLocation == 0
                contentMsg = if (status) {
                    StringUtils.getString(R.string.fcm_sharing_live_location)
                } else {
                    StringUtils.getString(R.string.fcm_stop_live_location)
                }
            }
            else -> {
                contentMsg = StringUtils.getString(R.string.fcm_message)
            }
        }
        return contentMsg
    }

    override fun mapFromEntity(entity: FcmNotification): NeMessage {
        return NeMessage()
    }

    /**
     * Chooses a layout from the stored group's type. Types 2 and 4 show the group as title and the
     * sender inside the body; type 3 with a stored group, and any type not handled below, show the
     * sender as title; type 1 replaces the body with a fixed text. Only the type-3 branch uses
     * getContentWithoutSenderName.
     */
    override fun mapToEntity(domain: NeMessage): FcmNotification {
        // A null result is allowed; every branch that reads the entity's fields checks it first.
        val dbGroupEntity: DbGroupEntity? = dbManager.getGroupById(domain.groupId)
        // A missing group or a non-numeric groupId gives group_id 0.
        val fcmNotification = FcmNotification(group_id = dbGroupEntity?.groupId?.toLongOrNull() ?: 0)
        // The notification defaults to group type 3 when no group is found, but the branch choice
        // below uses the raw stored type. With no group, that type is null and the final else
        // runs.
        fcmNotification.group_type = dbGroupEntity?.groupType ?: 3
        // The sender uin is 0 when the message has no owner.
        fcmNotification.mSenderUin = domain.owner?.id ?: 0
        fcmNotification.invitedGroupCallId = domain.attachment?.callGroup?.invitedUins
        val group_type = dbGroupEntity?.groupType
        if (dbGroupEntity != null && (group_type == 2 || group_type == 4)) {
            fcmNotification.image = dbGroupEntity.getDisplayAvatar
            // In every branch, setFcm is called right after image is set and before title and
            // content are filled.
            fcmNotification.setFcm()
            // The UI group's display name is preferred; an empty one falls back to the database
            // entity's own display name.
            val group = groupDbUiMapperFactory.mapFromDbToUIGroup(dbGroupEntity)
            val mGroupName = group.getDisplayName
            fcmNotification.title = if (mGroupName.isNotEmpty()) {
                mGroupName
            } else {
                dbGroupEntity.getDisplayName
            }
            Logger.e("fcm title = ${fcmNotification.title}")
            val mSenderName: String = domain.owner?.getDisplayName ?: ""
            fcmNotification.name = mSenderName
            Logger.e("fcm name = ${fcmNotification.name}")
            // Contacts of every group member are loaded so that mentions in the body can resolve
            // to names.
            val dbUserEntities = dbManager.getPartnerInfoByIds(dbGroupEntity.groupMember.toTypedArray())
            val listUser = userDbUiMapper.mapFromEntityList(dbUserEntities)
            fcmNotification.content = getContent(
                domain.type,
                mSenderName,
                domain.content,
                listUser,
                domain.attachment,
                fcmNotification.group_type
            ) ?: ""
        }
        else if (group_type == 3 && dbGroupEntity != null) {
            // Group type 3 with a stored group: the avatar comes from the message rather than from
            // the group.
            fcmNotification.image = domain.senderAvatar ?: ""
            fcmNotification.setFcm()
            // Title per message type: type 1 names the caller found by callerUin, type 0 the owner
            // looked up by id, and other types use the owner's display name, then senderName. Each
            // falls back to unknown_user.
            fcmNotification.title = when (domain.type) {
                1 -> dbManager.getPartnerInfoById(domain.attachment?.call?.callerUin?.toLongOrNull())?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                0 -> dbManager.getPartnerInfoById(domain.owner?.id)?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                else -> domain.owner?.getDisplayNameNull ?: domain.senderName
                ?: StringUtils.getString(R.string.unknown_user)
            }
            val dbUserEntities = dbManager.getPartnerInfoByIds(dbGroupEntity.groupMember.toTypedArray())
            val listUser = userDbUiMapper.mapFromEntityList(dbUserEntities)
            // The resolved title is passed as mName, so it appears only in the texts that keep a
            // name.
            fcmNotification.content = getContentWithoutSenderName(
                domain.type,
                fcmNotification.title,
                domain.content,
                listUser,
                domain.attachment,
                fcmNotification.group_type
            ) ?: ""
            // isCallSuccess is true only if acceptedUins holds the current user's id as a string;
            // it is null when the attachment or call is missing.
            if (domain.type == 1) {
                fcmNotification.isCallSuccess = domain.attachment?.call?.acceptedUins?.contains(preferencesHelperImpl.getUserId.toString())
            }
        }
        else if (group_type == 1) {
            // Reached for group type 1, whether or not a stored group exists; the body never shows
            // the message content.
            fcmNotification.image = domain.senderAvatar ?: ""
            fcmNotification.setFcm()
            fcmNotification.title = when (domain.type) {
                1 -> dbManager.getPartnerInfoById(domain.attachment?.call?.callerUin?.toLongOrNull())?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                0 -> dbManager.getPartnerInfoById(domain.owner?.id)?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                else -> domain.owner?.getDisplayNameNull ?: domain.senderName
                ?: StringUtils.getString(R.string.unknown_user)
            }
            if (domain.type != 0) {
                domain.owner?.getDisplayNameNull ?: domain.senderName ?: StringUtils.getString(R.string.unknown_user)
            }
            // name mirrors the title, and type is forced to 0 for this branch.
            fcmNotification.name = fcmNotification.title
            fcmNotification.type = 0

            // Type 5 gets fcm_secret_first and every other type gets fcm_sms_encrypted. No span
            // setters are called, so each result is just the resource text.
            fcmNotification.content = if (domain.type == 5) {
                val spanUtils = SpanUtils()
                spanUtils.append(StringUtils.getString(R.string.fcm_secret_first))
                spanUtils.create().toString()
            } else {
                val spanUtils = SpanUtils()
                spanUtils.append(StringUtils.getString(R.string.fcm_sms_encrypted))
                spanUtils.create().toString()
            }
            if (domain.type == 1) {
                fcmNotification.isCallSuccess = domain.attachment?.call?.acceptedUins?.contains(preferencesHelperImpl.getUserId.toString())
            }
        }
        else {
            // Fallback for a missing group and for any stored type not handled above. The title
            // follows the same per-type rules, and getContent gets the title as prefix and no
            // member list, so mentions resolve against an empty list.
            fcmNotification.image = domain.senderAvatar ?: ""
            fcmNotification.setFcm()
            fcmNotification.title = when (domain.type) {
                1 -> dbManager.getPartnerInfoById(domain.attachment?.call?.callerUin?.toLongOrNull())?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                0 -> dbManager.getPartnerInfoById(domain.owner?.id)?.getName
                    ?: StringUtils.getString(R.string.unknown_user)
                else -> domain.owner?.getDisplayNameNull ?: domain.senderName
                ?: StringUtils.getString(R.string.unknown_user)
            }
            fcmNotification.name = fcmNotification.title
            fcmNotification.content = getContent(
                domain.type, fcmNotification.title, domain.content, null,
                domain.attachment, fcmNotification.group_type
            ) ?: ""
        }
        return fcmNotification
    }


    /**
     * Blocks the calling thread with runBlocking until the profile flow completes. Returns an
     * empty FcmNotification when no token is stored, or when no emitted response both succeeds and
     * is saved; otherwise the fields describe a join notice for the other occupant.
     */
    fun mapToEntity(domain: Group): FcmNotification {
        val noti = FcmNotification()
        runBlocking {
            val token = preferencesHelperImpl.token
            if (token == null) return@runBlocking
            // The target is the first occupant that is not the current user. If none exists or
            // occupantUins is null, targetUin is null and its string form "null" is sent as the
            // id.
            val targetUin = domain.occupantUins?.firstOrNull { it != preferencesHelperImpl.getUserId }
            val targetId = targetUin.toString()
            Logger.e("get userId == $targetId")
            val result = authRepository.getRegisteredUser(targetId, token)
            result.collect {
                // Only success responses are handled; any other response type is skipped without
                // touching noti.
                if (it !is ApiResponseSuccess) return@collect
                Logger.e("profile target == ${it.data}")
                val phone = it.data?.phone
                // The local contact name is looked up from the phone through the app context; the
                // toString calls below turn a null name into the text null.
                val contactName = AppUtils.getContactName(phone, Utils.getApp())

                // Profile fields are copied into a new contact marked as registered; a non-numeric
                // id becomes a null contactId.
                val dbContactEntity = DbContactEntity().apply {
                    this.contactId = it.data?.id?.toLongOrNull()
                    this.isRegistered = true
                    this.contactPhone = it.data?.phone
                    this.registerName = it.data?.full_name
                    this.localName = contactName
                    this.contactProfileUrl = it.data?.profile_url
                    this.contactEmail = it.data?.email
                }
                // Notification fields are filled only when the save returns true; a false or null
                // result leaves noti empty. If the flow emits several saved successes, the last
                // one overwrites the earlier values.
                val isInserted = dbManager.saveContact(listOf(dbContactEntity))
                if (isInserted == true) {
                    noti.title = contactName.toString()
                    noti.name = contactName.toString()
                    noti.type = 4
                    noti.group_id = domain.groupId
                    noti.image = domain.avatar
                    noti.group_type = domain.groupType
                    // The join text is str_has_joined formatted with the app name from the utility
                    // library.
                    noti.content = String.format(
                        StringUtils.getString(R.string.str_has_joined),
                        com.blankj.utilcode.util.AppUtils.getAppName()
                    )
                    noti.mSenderUin = domain.ownerUin
                }
            }
        }
        return noti
    }

    /**
     * Joins name and content as "name: content", with bold set on the "name: " part before the
     * result is turned into plain text. Example: name "Ann" with content "Hi" gives "Ann: Hi". A
     * null name gives "Hi" alone, and a null build result also falls back to the content alone.
     */
    private fun setSpan(name: String?, content: CharSequence): String {
        var span = ""
        if (name != null) {
            val spanUtils = SpanUtils()
            spanUtils.append("$name: ")
            spanUtils.setBold()
            spanUtils.append(content)
            val builderSpan = spanUtils.create()
            if (builderSpan != null) span = builderSpan.toString()
            else span = content.toString()
        } else {
            span = content.toString()
        }
        return span
    }
}

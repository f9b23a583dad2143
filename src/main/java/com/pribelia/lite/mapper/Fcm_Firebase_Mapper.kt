/*
 * Turns incoming push payloads into FcmNotification objects ready for display, reading names,
 * groups and members from the local database to fill the title, image and content. The main
 * mapToEntity chooses its text layout from the payload's groupType, passes body text to
 * Fcm_Local_Mapper and attachment parsing to Message_DB_UI_Mapper. mapToEntityNewUser blocks on a
 * network lookup of a registered user, saves that user as a contact and only then fills the
 * notification. The overload for secret payloads always sets group_type 1, picks type and text
 * from the event name, and attaches key material for start and accept events.
 */
package com.pribelia.lite.mapper

import com.blankj.utilcode.util.SpanUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.fcm.FcmPayload
import com.pribelia.lite.entity.fcm.FcmSecretPayload
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.AuthRepository
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.lite.util.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Holds no state besides its injected collaborators; each call reads the database and preferences
 * again and returns a new FcmNotification.
 */
class Fcm_Firebase_Mapper @Inject constructor(
    private val fcmLocalMapper: Fcm_Local_Mapper,
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val messageDbUiMapper: Message_DB_UI_Mapper,
    internal val dbManager: DbManager,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val authRepository: AuthRepository,
    private val jsonSerializer: JsonSerializer,
    private val groupDbUiMapperFactory: Group_DB_UI_Mapper

) : EntityMapper<FcmNotification, FcmPayload> {
    override fun mapFromEntity(entity: FcmNotification): FcmPayload {
        return FcmPayload()
    }

    /**
     * Builds the notification shown for an incoming push payload.
     */
    override fun mapToEntity(domain: FcmPayload): FcmNotification {
        // The group is looked up once and shared by the member lookups below; when no stored group
        // matches, members become an empty list.
        val group = dbManager.getGroupById(domain.groupId)
        var fcmNotification = FcmNotification()
        // A missing or non-numeric id becomes 0: "42" gives 42, while "abc" or null gives 0.
        fcmNotification.group_id = domain.groupId?.toLongOrNull() ?: 0
        fcmNotification.group_type = domain.groupType
        fcmNotification.mSenderUin = domain.senderUin?.toLongOrNull() ?: 0
        fcmNotification.messageType = domain.messageType
        val messageType = domain.messageType
        var messageContext = ""
        when (domain.groupType) {
            3 -> {
                // The title falls back in order to the stored partner name, the payload's
                // senderName, then the unknown-user string; a senderUin that fails toLongOrNull
                // sends null to the lookup.
                fcmNotification.title =
                    domain.senderUin?.let { dbManager.getPartnerInfoById(it.toLongOrNull())?.getName }
                        ?: domain.senderName ?: StringUtils.getString(R.string.unknown_user)
                fcmNotification.image = domain.getDisplayMemberAvatar
                // Only messageType 6 changes type, setting it to 5; other message types keep
                // FcmNotification's default.
                if (domain.messageType == 6) {
                    fcmNotification.type = 5

                }
                // Uses the variant without the sender name, passing the title as the name and also
                // as the message text when message is null; a null result becomes empty content.
                messageContext = fcmLocalMapper.getContentWithoutSenderName(
                    messageType,
                    fcmNotification.title,
                    domain.message ?: fcmNotification.title,
                    group?.groupMember?.let {
                        // The stored group's member ids are resolved to partner records, then
                        // mapped for the content builder.
                        dbManager.getPartnerInfoByIds(it.toTypedArray())
                    }?.let { userDbUiMapper.mapFromEntityList(it) } ?: emptyList(),
                    messageDbUiMapper.convertStringToAttachment(
                        domain.attachments,
                        domain.messageType
                    ),
                    fcmNotification.group_type
                ) ?: ""
                fcmNotification.content = messageContext

                if (domain.messageType == 1) {
                    // The attachments JSON is parsed as a Call only for messageType 1.
                    val call = domain.attachments?.let {
                        jsonSerializer.asObject(
                            it, Call::class.java
                        )
                    }
                    // True when the current user's id, as a string, is in the call's partner list;
                    // stays null when the attachments or the list are missing.
                    fcmNotification.isCallSuccess =
                        call?.listPartnerId?.contains(preferencesHelperImpl.getUserId.toString())
                }
            }

            2 -> {
                // The sender's name goes into name, not title, because the title is filled with
                // the group name further down.
                fcmNotification.name =
                    domain.senderUin?.let { dbManager.getPartnerInfoById(it.toLongOrNull())?.getName }
                        ?: domain.senderName ?: StringUtils.getString(R.string.unknown_user)
                fcmNotification.image = domain.getDisplayGroupAvatar
                if (domain.messageType == 6) {
                    fcmNotification.type = 5

                }
                // Unlike the other branches, message is passed as is, even when null.
                messageContext = fcmLocalMapper.getContent(
                    messageType,
                    fcmNotification.name,
                    domain.message,
                    group?.groupMember?.let {
                        dbManager.getPartnerInfoByIds(it.toTypedArray())
                    }?.let { userDbUiMapper.mapFromEntityList(it) } ?: emptyList(),
                    messageDbUiMapper.convertStringToAttachment(
                        domain.attachments,
                        domain.messageType
                    ),
                    fcmNotification.group_type
                ) ?: ""
                fcmNotification.content = messageContext

                // Title is the group's display name, falling back to the stored group name
                fcmNotification.title = group?.let {
                    groupDbUiMapperFactory.mapFromDbToUIGroup(
                        it
                    ).getDisplayName
                } ?: ""

                // An empty display name from the UI mapper falls back to the stored group's
                // display name; with no group, the title stays empty.
                fcmNotification.title?.let {
                    if (it.isEmpty()) {
                        fcmNotification.title = group?.getDisplayName ?: ""
                    }
                }
            }

            1 -> {
                fcmNotification.title =
                    domain.senderUin?.let { dbManager.getPartnerInfoById(it.toLongOrNull())?.getName }
                        ?: domain.senderName ?: StringUtils.getString(R.string.unknown_user)
                fcmNotification.image = domain.getDisplayMemberAvatar
                // Content here never carries the message text: type 5 selects fcm_secret_first and
                // any other value selects fcm_sms_encrypted. This branch sets no type itself, so
                // the choice follows whatever type the new FcmNotification already holds.
                fcmNotification.content = if (fcmNotification.type == 5) {
                    SpanUtils().apply {
                        append(StringUtils.getString(R.string.fcm_secret_first))
                    }.create().toString()
                } else {
                    SpanUtils().apply {
                        append(StringUtils.getString(R.string.fcm_sms_encrypted))
                    }.create().toString()
                }

            }

            else -> {
                // Uses the same title fallback, image and call handling as groupType 3, but builds
                // content with getContent, which includes the sender name.
                fcmNotification.title =
                    domain.senderUin?.let { dbManager.getPartnerInfoById(it.toLongOrNull())?.getName }
                        ?: domain.senderName ?: StringUtils.getString(R.string.unknown_user)
                fcmNotification.image = domain.getDisplayMemberAvatar
                if (domain.messageType == 6) {
                    fcmNotification.type = 5

                }
                messageContext = fcmLocalMapper.getContent(
                    messageType,
                    fcmNotification.title,
                    domain.message ?: fcmNotification.title,
                    group?.groupMember?.let {
                        dbManager.getPartnerInfoByIds(it.toTypedArray())
                    }?.let { userDbUiMapper.mapFromEntityList(it) } ?: emptyList(),
                    messageDbUiMapper.convertStringToAttachment(
                        domain.attachments,
                        domain.messageType
                    ),
                    fcmNotification.group_type
                ) ?: ""
                fcmNotification.content = messageContext

                if (domain.messageType == 1) {
                    val call = domain.attachments?.let {
                        jsonSerializer.asObject(
                            it, Call::class.java
                        )
                    }
                    fcmNotification.isCallSuccess =
                        call?.listPartnerId?.contains(preferencesHelperImpl.getUserId.toString())
                }

            }
        }
        return fcmNotification
    }

    fun mapToEntityNewUser(domain: FcmPayload): FcmNotification {

        val fcmNotification = FcmNotification()
        // runBlocking holds the calling thread until the registered-user flow finishes collecting,
        // so the returned object is complete when this method returns.
        runBlocking {

            // A missing token or uin exits early and returns the blank notification.
            val token = preferencesHelperImpl.token ?: return@runBlocking

            val uin = domain.uin ?: return@runBlocking

            Logger.e("getRegisteredUser ==$uin")

            authRepository.getRegisteredUser(uin, token).collect {

                if (it is ApiResponseSuccess) {
                    // Prefers the name saved in the device's contacts for this phone number.
                    val name = AppUtils.getContactName(
                        it.data?.phone,
                        Utils.getApp()
                    )

                    // Builds the contact from the server response; an id that is not numeric gives
                    // a null contactId.
                    val contact = DbContactEntity().apply {
                        contactId = it.data?.id?.toLongOrNull()
                        isRegistered = true
                        contactPhone = it.data?.phone
                        registerName = it.data?.full_name
                        localName = name
                        contactProfileUrl = it.data?.profile_url
                        contactEmail = it.data?.email
                    }

                    Logger.e("save contact name ==${contact.localName} with id ==${contact.contactId}")

                    val saved = dbManager.saveContact(listOf(contact))
                    // Notification fields are filled only after a successful save, so a failed
                    // save or a non-success response returns a blank notification.
                    if (saved == true) {
                        val fcmMessage = String.format(
                            StringUtils.getString(R.string.str_has_joined),
                            com.blankj.utilcode.util.AppUtils.getAppName()
                        )
                        fcmNotification.content = fcmMessage
                        fcmNotification.title = "${name ?: contact.serverName}"
                        fcmNotification.name = "${name ?: contact.serverName}"
                        // New-user notices always get type 4 and group_type 3.
                        fcmNotification.type = 4
                        fcmNotification.group_type = 3
                        fcmNotification.group_id = domain.groupId?.toLongOrNull() ?: 0
                        fcmNotification.mSenderUin = domain.uin?.toLongOrNull() ?: 0
                        fcmNotification.image = domain.senderAvatar
                    }
                }
            }

        }
        return fcmNotification
    }

    /**
     * Builds the notification for a secret chat event (start, accept or delete).
     */
    fun mapToEntity(domain: FcmSecretPayload): FcmNotification {
        var fcmNotification = FcmNotification()
        // Missing ids default to 0; group_type is always 1 for secret events.
        fcmNotification.group_id = domain.groupId ?: 0
        fcmNotification.group_type = 1
        fcmNotification.mSenderUin = domain.uin ?: 0
        fcmNotification.image = ""
        // The type string gives three outcomes: delete_secret_chat gives type 3, start_secret_chat
        // gives type 1, and any other value, including null, gives type 2.
        if (domain.type == "delete_secret_chat") {
            fcmNotification.type = 3
            fcmNotification.content = SpanUtils().apply {
                append(StringUtils.getString(R.string.fcm_delete_secret_chat))
            }.create().toString()
            // Looks up the group by its id as text, so a missing groupId is looked up as "0".
            val groupInfoConversation = dbManager.getGroupById(fcmNotification.group_id.toString())
            // The title is the name of the first member other than the current user; with no group
            // or no other member, the unknown-user string is used.
            fcmNotification.title = dbManager.getPartnerInfoById(groupInfoConversation?.groupMember?.firstOrNull { userId -> userId != preferencesHelperImpl.getUserId })?.getName
                ?: StringUtils.getString(R.string.unknown_user)

        } else {
            if (domain.type == "start_secret_chat") {
                fcmNotification.type = 1
                fcmNotification.content = SpanUtils().apply {
                    append(StringUtils.getString(R.string.fcm_start_secret_chat))
                }.create().toString()
            } else {
                fcmNotification.type = 2
                fcmNotification.content = SpanUtils().apply {
                    append(StringUtils.getString(R.string.fcm_accept_secret_chat))
                }.create().toString()
            }
            fcmNotification.title =
                domain.uin?.let { dbManager.getPartnerInfoById(it)?.getName } ?: StringUtils.getString(R.string.unknown_user)
            // A Secret is attached only for start and accept events, and only when the sender uin
            // is present; it bundles the group id with the device and key fields from the payload.
            domain.uin?.let { senderUin ->
                fcmNotification.secret = Secret(
                    fcmNotification.group_id,
                    senderUin,
                    domain.deviceId,
                    domain.identityKey,
                    domain.baseKey,
                    domain.oneTimePreKey,
                )
            }
        }
        return fcmNotification
    }
}

/*
 * Connects group chat features to the local database, the group chat network service and a set of
 * mappers. Socket `Group` objects are mapped to `DbGroupEntity`, saved through `dbManager`, then
 * mapped to `NeGroup` for the UI. Network reads are cold flows: each makes one `makeNormalApiCall`
 * and emits its `ApiResponse` on `postExecutionThread.io`. Many methods take a stored entity,
 * change its lists or fields in place and then save it. The current user id from
 * `preferencesHelperImpl` decides which messages count as received, seen or the user's own.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.R
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.group.DbMiniMemberEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.database.secret.DbSecret
import com.pribelia.lite.entity.fcm.FcmNotification
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.Secret
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Fcm_Local_Mapper
import com.pribelia.lite.mapper.Group_DB_UI_Mapper
import com.pribelia.lite.mapper.Group_SK_DB_Mapper
import com.pribelia.lite.mapper.Media_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_DB_UI_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.mapper.NeMessage_Message_Mapper
import com.pribelia.lite.mapper.User_DB_UI_Mapper
import com.pribelia.lite.mapper.User_SK_DB_Mapper
import com.pribelia.lite.network.model.response.ImageBackgroundResponse
import com.pribelia.lite.network.model.response.InfoGroupResponse
import com.pribelia.lite.network.model.response.MediaInGroupResponse
import com.pribelia.lite.network.model.response.PartnerInfo
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.TimerSupport
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Singleton that holds no state of its own; every change goes through `dbManager`, and the mappers
 * turn rows into UI models.
 */
@Singleton
@Keep
class GroupRepository @Inject constructor(
    private val groupChatService: GroupChatService,
    private val userSkDbMapper: User_SK_DB_Mapper,
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val convertNeMessageToMessage: NeMessage_Message_Mapper,
    private val messageSkDbMapper: Message_SK_DB_Mapper,
    private val groupSkDbMapper: Group_SK_DB_Mapper,
    private val groupDbUiMapper: Group_DB_UI_Mapper,
    private val mediaDbUiMapper: Media_DB_UI_Mapper,
    private val messageDbUiMapper: Message_DB_UI_Mapper,
    private val postExecutionThread: PostExecutionThread,
    private val preferencesHelperImpl: PreferencesHelperImpl,
    private val dbManager: DbManager,
    private val fcmLocalMapper: Fcm_Local_Mapper,
    private val jsonSerializer: JsonSerializer
) : BaseRepository() {
    /**
     * Requests up to 50 messages from a null starting point and reverses their order with
     * `asReversed`, a reversed view of the list rather than a copy, before mapping them to UI
     * messages.
     */
    fun getMessageByCreatedAt(groupId: String): List<NeMessage> {
        return messageDbUiMapper.mapListMessages(
            dbManager.getPageMessageByCreateAt(groupId, null, 50L)
                .asReversed()
        )
    }

    suspend fun deleteMessage(groupId: String) {
        dbManager.deleteMessageByGroupId(groupId)
    }

    fun convertNeMessageToMessage(neMessage: NeMessage): Message {
        return convertNeMessageToMessage.mapFromEntity(neMessage)
    }

    /**
     * Returns null and saves nothing when no group is stored under the id. Otherwise it removes
     * the admin id from the entity's list in place, saves, and maps the saved entity. An id not in
     * the list still causes a save.
     */
    suspend fun removedAdmin(groupId: Long, removeAdminId: Long): NeGroup? {
        var resultData: NeGroup? = null
        getGroupDBUsingId(groupId.toString())?.let {
            Logger.d("remove admin: before save - " + it.groupAdministrators.size)
            if (it.groupAdministrators.contains(removeAdminId)) {
                it.groupAdministrators.remove(removeAdminId)
            }
            dbManager.saveGroupToDB(it)
            resultData = groupDbUiMapper.mapFromDbToUIGroup(it)
            Logger.d("remove admin: after save  " + removeAdminId + ", size = " + it.groupAdministrators.size)
        }
        return resultData
    }

    /**
     * Appends the id of each given user to the stored group's administrator list, saves the group
     * and returns it mapped for the UI. Returns null when no group is stored under the id.
     */
    suspend fun addListAdmins(groupId: Long, addListAdmin: List<NeUser>): NeGroup? {
        var resultData: NeGroup? = null
        getGroupDBUsingId(groupId.toString())?.let {
            Logger.d("add admin: before save - size = " + it.groupAdministrators.size)
            it.groupAdministrators.addAll(addListAdmin.map { it.id })
            dbManager.saveGroupToDB(it)
            resultData = groupDbUiMapper.mapFromDbToUIGroup(it)
            Logger.d("add admin: after save - size = " + it.groupAdministrators.size)
        }
        return resultData
    }

    /**
     * Nothing is requested until the flow is collected. `flowOn` runs the service call on the io
     * dispatcher, and the caller receives one `ApiResponse` emission.
     */
    suspend fun getGroupInfoById(groupId: Long): Flow<ApiResponse<InfoGroupResponse>> {
        return flow {
            val result = makeNormalApiCall { groupChatService.getInfoGroup(groupId.toString()) }
            emit(result)
        }.flowOn(postExecutionThread.io)
    }

    suspend fun getChatBackgroundImages(): Flow<ApiResponse<ImageBackgroundResponse>> {
        return flow {
            val result = makeNormalApiCall { groupChatService.getBackgrounds() }
            emit(result)
        }.flowOn(postExecutionThread.io)
    }

    /**
     * The `mediaMap` entries are passed unchanged to `getListGalleryMedia` as request parameters.
     */
    suspend fun getMediaByGroupId(mediaMap: HashMap<String, String>): Flow<ApiResponse<List<MediaInGroupResponse>>> {
        return flow {
            val result = makeNormalApiCall { groupChatService.getListGalleryMedia(mediaMap) }
            emit(result)
        }.flowOn(postExecutionThread.io)
    }

    /**
     * Null when no partner row exists for the uid; otherwise the row is mapped to an `NeUser`.
     */
    fun getUserById(uid: Long): NeUser? {
        dbManager.getPartnerInfoById(uid)?.let {
            return userDbUiMapper.mapFromEntity(it)
        }
        return null
    }

    fun getLiveLocationMessageInGroup(groupId: String?): List<DbMessageEntity> {
        return dbManager.getLiveLocationMessageInGroup(groupId)
    }

    fun getGroupDbById(groupId: String?): DbGroupEntity? {
        return dbManager.getGroupById(groupId)
    }

    /**
     * Maps the stored one-to-one group for this user to an `NeGroup`, or returns null when none is
     * found.
     */
    fun getGroupOneToOneByUserId(userId: Long): NeGroup? {
        dbManager.getGroupOneToOneByUserId(userId)?.let {
            return groupDbUiMapper.mapFromDbToUIGroup(it)
        }
        return null
    }

    /**
     * Maps the partner list to database rows first, so the whole list is saved with one
     * `savePartnerInfoListToDb` call.
     */
    suspend fun saveListPartner(listPartnerInfo: List<PartnerInfo>) {
        val userList = userSkDbMapper.mapSKToDBList(listPartnerInfo)
        dbManager.savePartnerInfoListToDb(userList)
    }

    suspend fun updateBlockUsers(blockedIds: List<Long>, groupId: Long): DbGroupEntity? {
        return dbManager.blockUserToDb(blockedIds, groupId)
    }


    suspend fun updateUnblockUsers(blockedIds: List<Long>, groupId: Long): DbGroupEntity? {
        return dbManager.unblockUserToDb(groupId)
    }

    suspend fun updatePinGroupById(groupId: Long, isPin: Boolean): Boolean? {
        return dbManager.updatePinGroupById(groupId, isPin)
    }

    suspend fun getGroupDBUsingId(groupId: String?): DbGroupEntity? {
        return dbManager.getGroupUsingId(groupId)
    }

    suspend fun updateMuteGroupById(groupId: Long, isMute: Boolean): DbGroupEntity? {
        return dbManager.updateMuteGroupById(groupId, isMute)
    }

    /**
     * The secret is attached to the group before updateGroupEntity runs, so it is stored with it.
     */
    fun updateSecretGroup(
        group: DbGroupEntity,
        secret: Secret
    ): DbGroupEntity {
        // Copies the uin, device id and key fields from the socket `Secret` into a new `DbSecret`
        // tagged with the group id. It returns the same group instance, now changed.
        val dbSecret = DbSecret()

        dbSecret.uin = secret.uin
        dbSecret.groupId = group.groupId.toString()
        dbSecret.device_id = secret.device_id
        dbSecret.identity_key = secret.identity_key
        dbSecret.base_key = secret.base_key
        dbSecret.one_time_pre_key = secret.one_time_pre_key
        group.dbSecret = dbSecret
        dbManager.updateGroupEntity(group)
        return group
    }

    /**
     * Loads every stored message of the group and removes each message's secret folder in turn.
     */
    fun deleteEncryptedFilesInGroup(groupId: String?) {
        Logger.e("deleteEncryptedFilesInGroup: $groupId")
        val messageList = dbManager.getMessageByGroupId(groupId)
        messageList.forEach {
            deleteEncryptedFilesInMessage(it.messageId)
        }
    }

    /**
     * The folder is `secretFolderPath/messageId`. Its contents are deleted first, then the folder
     * itself.
     */
    fun deleteEncryptedFilesInMessage(messageId: String?) {
        Logger.e("deleteEncryptedFilesInMessage: $messageId")
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.secretFolderPath + "/" + messageId)
        com.blankj.utilcode.util.FileUtils.delete(FileUtils.secretFolderPath + "/" + messageId)
    }

    /**
     * Maps the socket group using the current user id, saves it and maps the saved entity for the
     * UI. Returns null when `saveGroupToDB` returns null.
     */
    suspend fun saveGroupToDB(group: Group): NeGroup? {
        dbManager.saveGroupToDB(
            groupSkDbMapper.mapSKToDBEntity(
                group,
                preferencesHelperImpl.getUserId
            )
        )?.let { dbGroup ->
            return groupDbUiMapper.mapFromDbToUIGroup(dbGroup)
        }
        return null
    }


    fun convertDBToNeGroup(dbGroupEntity: DbGroupEntity): NeGroup {
        return groupDbUiMapper.mapFromDbToUIGroup(dbGroupEntity)
    }

    suspend fun saveGroupToDB(dbGroupEntity: DbGroupEntity) {
        dbManager.saveGroupToDB(dbGroupEntity)
    }

    /**
     * Same mapping chain as `saveGroupToDB(group)`, but nothing is written to the database.
     */
    fun convertToNeGroup(group: Group): NeGroup {
        return groupDbUiMapper.mapFromDbToUIGroup(
            groupSkDbMapper.mapSKToDBEntity(
                group,
                preferencesHelperImpl.getUserId
            )
        )
    }

    /**
     * 0 when no group is stored under the id.
     */
    fun getTimeOutForSecretChat(groupId: String?): Int {
        return getGroupDbById(groupId)?.timeOut ?: 0
    }

    /**
     * Changes the given entity in place before writing it, so the caller's instance also holds the
     * new timeout.
     */
    fun saveTimeOutForSecretChat(group: DbGroupEntity, timeOut: Int) {
        group.timeOut = timeOut
        dbManager.updateGroupEntity(group)
    }

    fun isMute(groupId: String): Boolean {
        return dbManager.checkIsMute(groupId)
    }

    /**
     * Gets the group list from the mapper call with null, null and false arguments.
     */
    suspend fun getListGroupDb(): List<NeGroup>? {
        return groupDbUiMapper.mapFromDbToUIGroupList(null, null, false)
    }

    /**
     * Gives the group's last message a status and syncs it to the database. Nothing happens when
     * the group has no last message.
     */
    suspend fun saveMessageToDB(group: Group) {
        val currentId = preferencesHelperImpl.getUserId
        val lastMessage = group.lastMessage ?: return

        // A sender uin that cannot be parsed as a number becomes null, so the message is treated
        // as someone else's.
        val isSender = lastMessage.senderUin?.toLongOrNull() == currentId

        // Example: current user 7 and last message "120" sent by "9". If the user's received entry
        // holds "118", then 118 < 120 and the status is 4; if it holds "120", the status is 5.
        // With no entry the received id counts as 0, so any positive message id gives 4.
        lastMessage.status = if (!isSender) {
            // Compare the last message with what this user has already received
            val receivedMessageId = group.receivedList?.firstOrNull { member ->
                member.uin == currentId
            }?.messageId?.toLongOrNull() ?: 0L

            if (receivedMessageId < (lastMessage.messageId?.toLongOrNull() ?: 0L)) 4L else 5L
        } else {
            // Check if seen by others
            val isSeenByOthers = group.seenList?.any { member ->
                member.uin != currentId && (member.messageId?.toLongOrNull()
                    ?: 0) >= (lastMessage.messageId?.toLongOrNull() ?: 0)
            } ?: false

            if (isSeenByOthers) 2L else 1L
        }

        dbManager.syncMessage(messageSkDbMapper.mapToEntity(lastMessage))
    }

    suspend fun removeGroupByGroupId(groupId: String?) {
        dbManager.removeGroup(groupId)
    }

    suspend fun removeTempMessageByGroupId(groupId: String?) {
        dbManager.removeTempMessageByGroupId(groupId)
    }

    /**
     * The numeric group id is passed to the media delete as it is.
     */
    fun deleteAllMediaByGroupId(groupId: Long) {
        dbManager.deletedListMediaOfGroup(groupId)
    }

    fun getMediaByUid(uid: String): NeMedia? {
        dbManager.getMediaByUid(uid)?.let {
            return mediaDbUiMapper.mapFromEntity(it)
        }
        return null
    }

    /**
     * Single-item counterpart of `getMediaByGroupId`, built the same way but calling
     * `getDetailMediaForGroup`.
     */
    suspend fun getMediaDetailByGroupId(mediaMap: HashMap<String, String>): Flow<ApiResponse<MediaInGroupResponse>> {
        return flow {
            val result = makeNormalApiCall { groupChatService.getDetailMediaForGroup(mediaMap) }
            emit(result)
        }.flowOn(postExecutionThread.io)
    }

    /**
     * Maps the group to an `FcmNotification` and serializes it to a JSON string; the result may be
     * null.
     */
    fun mapGroupToFcm(group: Group): String? {
        return jsonSerializer.asJson(fcmLocalMapper.mapToEntity(group), FcmNotification::class.java)
    }

    /**
     * Builds an unsaved temp message with type 0 that is not encrypted. Its timestamp is `nowNano`
     * and its id is one greater; for example, at 1000 the id is "1001". The text comes from a
     * string resource.
     */
    fun createTempLastSecretMessage(groupId: String): DbMessageEntity {
        val nowNano = TimerSupport.nowNano()
        return DbMessageEntity().apply {
            messageId = (nowNano + 1).toString()
            this.messageGroupId = groupId
            messageContent = StringUtils.getString(R.string.secret_waiting_for_accept)
            messageType = 0
            messageCreatedAt = nowNano
            isEncrypted = false
            isTemp = true
        }
    }

    /**
     * Keeps messages whose status is not 5 and that the current user did not send, takes the first
     * five in the order returned, reverses them and maps them. A null query result gives an empty
     * list.
     */
    suspend fun getMessageUnreadForNotification(groupId: String): List<NeMessage> {
        return dbManager.getMessageByGroupIdForNotification(groupId)?.filter {
            it.messageStatus != 5L &&
                    it.messageOwnerId != preferencesHelperImpl.getUserId
        }?.take(5)?.reversed()?.let {
            messageDbUiMapper.mapListMessages(it)
        }.orEmpty()

    }

    /**
     * Points the current user's seen entry at the group's last message id and persists the seen
     * list. When the group is not found, nothing happens.
     */
    fun clearGroupMessageCountAndUpdateSeenStatus(groupId: String?) {
        dbManager.getGroupById(groupId)?.let { groupInfo ->
            val updatedSeenList = groupInfo.groupSeens

            if (updatedSeenList.isNotEmpty()) {
                val foundMember =
                    updatedSeenList.filter { it.uin == preferencesHelperImpl.getUserId }
                // Every entry that matches the user is updated. When none matches, or the list is
                // empty, the same new entry is built, keyed by the group id followed by the user
                // id.
                if (foundMember.isNotEmpty()) {
                    foundMember.forEach {
                        it.messageId = groupInfo.groupLastMessageId
                    }
                } else {
                    val newMember = DbMiniMemberEntity()
                    newMember.key = groupId + preferencesHelperImpl.getUserId
                    newMember.uin = preferencesHelperImpl.getUserId
                    newMember.messageId = groupInfo.groupLastMessageId
                    updatedSeenList.add(newMember)
                }
            } else {
                val newMember = DbMiniMemberEntity()
                newMember.key = groupId + preferencesHelperImpl.getUserId
                newMember.uin = preferencesHelperImpl.getUserId
                newMember.messageId = groupInfo.groupLastMessageId
                updatedSeenList.add(newMember)
            }
            // Sends the updated list together with the group and user ids to
            // `updateGroupMessageSeen`, which stores it.
            dbManager.updateGroupMessageSeen(
                groupInfo.groupId,
                preferencesHelperImpl.getUserId,
                updatedSeenList
            )
        }
    }

}

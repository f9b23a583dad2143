/*
 * Produces a flow of group lists for the UI, either by reading every stored group from the
 * database or by fetching one page of groups over the socket, enriching and saving them, then
 * reading the saved page back. localListGroup is shared by every flow this object builds. Page
 * index 0 resets it and later pages append to it, and the server path compares incoming groups
 * against it to skip detail requests. In the server path, fetchFromLocal only has groups to map
 * once saveRemoteData has filled listDbGroups in the same repository instance, and it clears that
 * list after emitting.
 */
package com.pribelia.lite.repository.module

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Group_DB_UI_Mapper
import com.pribelia.lite.mapper.Group_SK_DB_Mapper
import com.pribelia.lite.mapper.Message_SK_DB_Mapper
import com.pribelia.lite.mapper.User_SK_DB_Mapper
import com.pribelia.lite.network.remote.GroupChatService
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.socket.IOSocket
import com.pribelia.lite.socket.request.ListGroupRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import java.util.Calendar

@OptIn(ExperimentalCoroutinesApi::class)
object GroupModule {

    /**
     * Holds the UI groups last emitted across pages. Incoming socket groups are compared with it,
     * and clearData empties it.
     */
    private var localListGroup: MutableSet<NeGroup> = mutableSetOf()

    fun provideGroupModule(
        ioSocket: IOSocket,
        groupChatService: GroupChatService,
        dbManager: DbManager,
        preferences: PreferencesHelperImpl,
        groupSkDbMapper: Group_SK_DB_Mapper,
        groupDbUiMapper: Group_DB_UI_Mapper,
        messageSkDbMapper: Message_SK_DB_Mapper,
        postExecutionThread: PostExecutionThread,
        userSkDbMapper: User_SK_DB_Mapper,
        groupConfig: GroupConfig,
    ) = if (groupConfig.groupType == SyncType.LIST_SYNC_DB) {
        // Database-only mode emits a single SuccessLocal built from all stored groups, with no
        // network call.
        flow {
            val listNeGroup = groupDbUiMapper.mapFromDbToUIGroupList(null, groupConfig, true)
            emit(State.SuccessLocal(listNeGroup))

            Logger.e("GroupModule LIST_SYNC_DB index: ${groupConfig.index} + listNeGroup size: ${listNeGroup.size}")
            // The first page starts a fresh cache, so a new listing does not keep groups from an
            // earlier one.
            if (groupConfig.index == 0) {
                localListGroup.clear()
            }
            if (listNeGroup.isNotNull()) {
                localListGroup.addAll(listNeGroup)
            } else {
                // When the mapped list fails the isNotNull check, the ids of the cached groups are
                // passed to removeListGroup.
                dbManager.removeListGroup(localListGroup.mapNotNull { it.id }.toTypedArray())
            }
        }
    } else {
        // These lists are created once per call and captured by the repository object.
        // saveRemoteData fills them and fetchFromLocal reads them.
        val listDbPartnerInfo = dbManager.getAllUser()
        val listDbGroups = mutableListOf<DbGroupEntity>()
        val listPartnerInfo = mutableListOf<DbContactEntity>()
        val myUin = preferences.getUserId

        @Suppress("CAST_NEVER_SUCCEEDS")
        object : NetworkBoundRepository<List<Group>, List<NeGroup>>() {
            /**
             * Requests a page of 20 groups starting at groupConfig.index.
             */
            override suspend fun fetchFromRemote(): Response<List<Group>> = ListGroupRequest(
                uin = myUin.toString(),
                sortBy = groupConfig.sortBy,
                index = groupConfig.index,
                size = 20
            ).let {
                val response = ioSocket.getListGroup(it)
                // The socket result is wrapped in Response.success, so this fetch is always
                // reported as successful.
                Response.success(response)
            }

            override suspend fun saveRemoteData(listGroup: List<Group>) {
                // Each group maps to true when an entity was saved and false otherwise. Only the
                // also block uses the mapped list.
                listGroup.map { group ->
                    val lastMessage = dbManager.getMessageById(group.lastMessageId)

                    // A cached group matches only on the same numeric id and member count. For
                    // example, cached id "42" with 3 members matches groupId 42 with 3 occupant
                    // uins.
                    val dbGroup = localListGroup.find {
                        it.id?.toLongOrNull() == group.groupId && it.members?.size == group.occupantUins?.size
                    }

                    // The group counts as unchanged only when members, last message id, blocker
                    // count, name, avatar, description and unread count all agree with the cache.
                    val isSameGroup = if (dbGroup == null) {
                        false
                    } else {
                        group.occupantUins?.containsAll(dbGroup.listMemberId) == true
                                && dbGroup.lastMessage?.id == group.lastMessage?.messageId
                                && (dbGroup.blockers?.size ?: 0) == (group.blockedUins?.size ?: 0)
                                && dbGroup.name == group.name
                                && dbGroup.avatar == group.avatar
                                && dbGroup.description == group.description
                                && dbGroup.unReadCount == group.unreadMessage
                    }

                    val dbGroupEntity = if (isSameGroup) {
                        // group unchanged locally, no need to request its info
                        group.syncStatusUser(listPartnerInfo, listDbPartnerInfo, myUin)
                        // Keeps a local last-message status of 4 or 5 on the socket's message
                        // before it is mapped.
                        updateLastMessageStatus(lastMessage, group.lastMessage)

                        groupSkDbMapper.mapSKToDBEntity(group, myUin)
                    } else {
                        // A changed or uncached group triggers an HTTP request for its full
                        // details.
                        val response = groupChatService.getInfoGroup(group.groupId.toString())
                        if (response.isSuccessful) {
                            // An empty body ends this group with false, so nothing is saved for
                            // it.
                            val chatResponse = response.body() ?: return@map false
                            chatResponse.lastMessage?.let {
                                // A local status of 3 leaves the stored message alone. Otherwise,
                                // the local status is copied onto the server's message, which is
                                // then synced to the database.
                                if (lastMessage?.messageStatus != 3L) {
                                    updateLastMessageStatus(lastMessage, it)
                                    dbManager.syncMessage(messageSkDbMapper.mapToEntity(it))
                                }
                            }
                            chatResponse.partnerInfos?.let {
                                // Partner and removed users are both queued into listPartnerInfo,
                                // which is saved in one batch after the loop.
                                listPartnerInfo.addAll(userSkDbMapper.mapSKToDBList(it))
                            }
                            chatResponse.removedUsers?.let {
                                listPartnerInfo.addAll(userSkDbMapper.mapSKToDBList(it))
                            }
                            // The server's group takes its list-specific fields from the socket
                            // group before mapping. If chatResponse.group is null, the result is
                            // null and the group is not saved.
                            chatResponse.group?.run {
                                statusList = group.statusList
                                blockedUins = group.blockedUins
                                description = group.description
                                background = group.background
                                lastSosMessages = group.lastSosMessages
                                unreadMessage = group.unreadMessage
                                occupantUins = group.occupantUins
                                group.syncStatusUser(listPartnerInfo, listDbPartnerInfo, myUin)
                                groupSkDbMapper.mapSKToDBEntity(this, myUin)
                            }
                        } else {
                            // On an HTTP error, the entity is built from the socket data alone.
                            Logger.e(response.message())
                            group.syncStatusUser(listPartnerInfo, listDbPartnerInfo, myUin)
                            updateLastMessageStatus(lastMessage, group.lastMessage)

                            groupSkDbMapper.mapSKToDBEntity(group, myUin)
                        }
                    }

                    // Each saved entity is also collected for fetchFromLocal to map.
                    if (dbGroupEntity != null) {
                        dbManager.saveGroupToDB(dbGroupEntity)
                        listDbGroups.add(dbGroupEntity)
                    }
                    dbGroupEntity != null
                }.also {
                    // Contacts gathered for every group in the page are stored in a single call.
                    if (listPartnerInfo.isNotNull()) {
                        dbManager.savePartnerInfoListToDb(listPartnerInfo)
                    }
                }
            }

            override fun fetchFromLocal(): Flow<List<NeGroup>> = flow {
                // In server-only mode, an empty collection emits an empty list and skips mapping.
                if (groupConfig.groupType == SyncType.LIST_SYNC_SERVER
                    && listDbGroups.isNull()
                ) {
                    emit(listOf())
                    return@flow
                }

                groupDbUiMapper
                    .mapFromDbToUIGroupList(listDbGroups, groupConfig, true)
                    .let { listNeGroup ->
                        emit(listNeGroup)
                        // The cache is updated the same way as in the database path: replaced on
                        // page 0 and appended on later pages.
                        if (groupConfig.index == 0) {
                            localListGroup.clear()
                        }
                        localListGroup.addAll(listNeGroup)

                        Logger.e("GroupModule LIST_SYNC_SERVER index: ${groupConfig.index} + SyncType: ${groupConfig.groupType} + listGroup size: ${listDbGroups.size} + listNeGroup: ${listNeGroup.size}")

                        // Clearing the collected entities keeps the next emission from repeating
                        // this page.
                        listDbGroups.clear()
                    }
            }

        }.asFlow().flowOn(postExecutionThread.io)
    }

    /**
     * Acts only on groups of type 3, taking the first occupant other than myUin. For example,
     * occupants [7, 9] with myUin 7 give 9. It applies that user's status to the stored contact,
     * or else to one already queued, and queues the contact for saving.
     */
    private fun Group.syncStatusUser(
        listPartnerInfo: MutableList<DbContactEntity>,
        listDbPartnerInfo: List<DbContactEntity>,
        myUin: Long
    ) {
        if (groupType != 3) return

        val otherUin = occupantUins?.firstOrNull { it != myUin } ?: return
        statusList?.firstOrNull { it.uin == otherUin }?.let { status ->
            listDbPartnerInfo.find { it.contactId == otherUin }?.let { user ->
                user.contactStatus = status.onlineStatus == 1L
                // A lastSeenAt of 0 is replaced with the current time in epoch seconds.
                user.lastSeenAt =
                    if (status.lastSeenAt == 0L) Calendar.getInstance().timeInMillis / 1000
                    else status.lastSeenAt

                listPartnerInfo.add(user)
            } ?: listPartnerInfo.find { it.contactId == otherUin }?.let { user ->
                user.contactStatus = status.onlineStatus == 1L
                user.lastSeenAt =
                    if (status.lastSeenAt == 0L) Calendar.getInstance().timeInMillis / 1000
                    else status.lastSeenAt
                listPartnerInfo.add(user)
            }
        }
    }

    /**
     * Copies the local message status onto the incoming message only when it is 4 or 5. A null
     * local message or null incoming message leaves everything unchanged.
     */
    private fun updateLastMessageStatus(lastMessage: DbMessageEntity?, message: Message?) {
        lastMessage?.messageStatus
            ?.takeUnless { it == 3L }
            ?.takeIf { it == 4L || it == 5L }
            ?.let {
                message?.status = it
            }
    }

    /**
     * Emptying the cache makes the next server sync request details for every group, because no
     * incoming group can match.
     */
    fun clearData() {
        localListGroup.clear()
    }

}

/*
 * Builds the database record for one group from a socket group, as seen by the user whose uin is
 * passed in. Fields are copied as they are, but per-user lists such as muted and pinned become
 * plain flags for that uin. Other data comes from local storage through DbManager: pinned message
 * ids, member display names, and the timeout and local background of any group row already stored.
 * Receipt and seen lists go through the mini-member mapper, and the current call goes through the
 * group-call mapper.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.secret.DbSecret
import com.pribelia.lite.entity.database.message.DbSosMessageEntity
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.local.db.DbManager

import javax.inject.Inject

class Group_SK_DB_Mapper @Inject constructor(
    private val miniMemberSkDbMapper: MiniMember_SK_DB_Mapper,
    private val currentGroupCallSkDbMapper: CurrentGroupCall_SK_DB_Mapper,
    private val dbManager: DbManager
) {
    /**
     * Each call creates a new entity, and the entity@ label lets the nested DbSecret block reach
     * the group's id. Several reads from DbManager happen during the build.
     */
    fun mapSKToDBEntity(domain: Group, uin: Long): DbGroupEntity {
        return DbGroupEntity().apply entity@{
            groupId = domain.groupId.toString()
            groupName = domain.name
            groupAvatar = domain.avatar ?: ""
            groupType = domain.groupType
            groupLastMessageId = domain.lastMessageId
            groupDescription = domain.description
            groupBackground = domain.background
            // The flag is true only if this uin is in the list. A null list gives false, the same
            // as an empty one.
            isMute = domain.mutedUins?.contains(uin) ?: false
            isPin = domain.pinnedUins?.contains(uin) ?: false
            unreadMessageCount = domain.unreadMessage
            domain.administratorUins?.let { groupAdministrators.addAll(it) }
            groupOwnerId = domain.ownerUin
            domain.occupantUins?.let { groupMember.addAll(it) }
            domain.blockedUins?.let { groupBlocks.addAll(it) }
            // The pinned message ids come from the local store, keyed by group id, and not from
            // the socket payload. A null or empty result adds nothing.
            groupId?.let {
                val listPin: ArrayList<String>? = dbManager.getMessagePin(it)
                if (!listPin.isNullOrEmpty()) {
                    groupListPinMessageId.addAll(listPin)
                }
            }
            isBackgroundUpdated =
                domain.lastMessage?.attachments?.contains("updated_group_background") ?: false

            // The group id is set on the shared mini-member mapper before both list mappings
            // below, so both mappings run with this group's id.
            miniMemberSkDbMapper.setGroupId(groupId.toString())
            domain.receivedList?.let { groupReceives.addAll(miniMemberSkDbMapper.mapFromDomainList(it)) }
            domain.seenList?.let { groupSeens.addAll(miniMemberSkDbMapper.mapFromDomainList(it)) }

            // This lookup uses the occupant ids added earlier in this block. joinToString uses its
            // default ", " separator, so two members named A and B give "A, B". With no members
            // the result is an empty string.
            val members = dbManager.getPartnerInfoByIds(groupMember.toTypedArray())
            getPartnersName = members.map { it.getName }.joinToString()

            // First secret that does not belong to the given user
            dbSecret = domain.secrets
                ?.find { it.uin != uin }
                ?.let {
                    DbSecret().apply {
                        this.uin = it.uin
                        groupId = this@entity.groupId.toString()
                        device_id = it.device_id
                        identity_key = it.identity_key
                        base_key = it.base_key
                        one_time_pre_key = it.one_time_pre_key
                    }
                }
            // The timeout and local background are kept from the group row already stored, so a
            // socket update does not reset them. If no row exists yet, they keep their default
            // values.
            dbManager.getGroupById(groupId = groupId)?.let {
                timeOut = it.timeOut
                groupLocalBackground = it.groupLocalBackground
            }
            // Only the message id and the requesting uin of each SOS entry are kept.
            domain.lastSosMessages?.forEach {
                lastSosMessages.add(
                    DbSosMessageEntity().apply {
                        messageId = it.messageId
                        requestUin = it.requestUin
                    }
                )
            }

            domain.currentGroupCall?.let {
                dbCurrentGroupCall = currentGroupCallSkDbMapper.mapToEntity(it)
            }
        }
    }
}

/*
 * Applies socket presence updates to stored contacts. It loads the contact by uin, writes online
 * status and last-seen time onto it and returns it. The result is null when uin is not a number or
 * no contact matches. mapListUserStatus does the same for a batch with one lookup and drops
 * updates that match no contact. mapFromEntity carries only the contact id back, as uin.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.socket.UserStatus
import com.pribelia.lite.local.db.DbManager
import java.util.Calendar
import javax.inject.Inject

class User_SK_DB_Status_Mapper @Inject constructor(
    private val dbManager: DbManager
) : EntityMapper<DbContactEntity?, UserStatus> {
    override fun mapFromEntity(entity: DbContactEntity?): UserStatus {
        return UserStatus().apply {
            uin = entity?.contactId.toString()
        }
    }

    override fun mapToEntity(domain: UserStatus): DbContactEntity? {
        return dbManager.getPartnerInfoById(domain.uin?.toLongOrNull())?.apply {
            if (domain.lastSeenAt != null) {
                // A lastSeenAt of 0 is replaced by the current time in seconds, which is
                // milliseconds divided by 1000. A null lastSeenAt leaves the stored time
                // unchanged.
                lastSeenAt = if (domain.lastSeenAt!! == 0L) {
                    Calendar.getInstance().timeInMillis.div(1000L)
                } else domain.lastSeenAt
            }
            // Only an onlineStatus of 1 counts as online. Any other value, or null, sets it to
            // false.
            contactStatus = domain.onlineStatus == 1L
        }
    }

    fun mapListUserStatus(domain: List<UserStatus>): List<DbContactEntity> {
        val listEntity = mutableListOf<DbContactEntity>()
        val listId = dbManager.getPartnerInfoByIds(domain.map { it.uin?.toLongOrNull() }.toTypedArray())
        domain.map {dm ->
            listId.find { it.contactId == dm.uin?.toLongOrNull() }?.apply {
                if (dm.lastSeenAt != null) {
                    lastSeenAt = if (dm.lastSeenAt!! == 0L) {
                        Calendar.getInstance().timeInMillis.div(1000L)
                    } else dm.lastSeenAt
                }
                contactStatus = dm.onlineStatus == 1L
            }?.let { listEntity.add(it) }
        }

        return listEntity
    }
}

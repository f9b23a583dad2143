/*
 * Builds NeUser view objects from stored contact entities. The first four values are passed by
 * position and the rest by name. The overload that takes currentUserId also sets a group colour,
 * while the interface override leaves colorInGroup unset.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import javax.inject.Inject

class User_DB_UI_Mapper @Inject constructor() : EntityMapper<DbContactEntity, NeUser> {

    override fun mapFromEntity(entity: DbContactEntity): NeUser {
        return NeUser(
            entity.contactId,
            entity.getName,
            entity.contactProfileUrl,
            entity.contactPhone,
            isOnline = entity.contactStatus,
            email = entity.contactEmail,
            isRegistered = entity.isRegistered,
            lastSeenAt = entity.lastSeenAt
        )
    }

    fun mapFromEntity(entity: DbContactEntity,currentUserId: Long?): NeUser {
        return NeUser(
            entity.contactId,
            entity.getName,
            entity.contactProfileUrl,
            entity.contactPhone,
            isOnline = entity.contactStatus,
            colorInGroup = currentUserId?.let { currentId ->
                AppUtils.getRandomReceiverColor(
                    entity.contactId ?: 0,
                    currentId
                )
            },
            email = entity.contactEmail,
            isRegistered = entity.isRegistered,
            lastSeenAt = entity.lastSeenAt
        )
    }

    override fun mapToEntity(domain: NeUser): DbContactEntity {
        return DbContactEntity()
    }
}

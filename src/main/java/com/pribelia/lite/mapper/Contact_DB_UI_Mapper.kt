/*
 * Maps between stored contacts and the UI user model. Reading a contact also queries DbManager for
 * partner info to fill the online flag, so that direction depends on the database. Writing a user
 * sets fixed partner and status flags.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.db.DbManager
import javax.inject.Inject

class Contact_DB_UI_Mapper @Inject constructor(private val dbManager: DbManager):
    EntityMapper<DbContactEntity, NeUser> {

    /**
     * Untyped entry point: casts to DbContactEntity and delegates to the typed overload, so any
     * other argument type throws ClassCastException.
     */
    fun mapFromEntity(_type: Any): NeUser {
        val type = _type as DbContactEntity
        return mapFromEntity(type)
    }

    override fun mapToEntity(_type: NeUser): DbContactEntity {
        val type = _type as NeUser
        return DbContactEntity().apply {
            contactId = type.id
            contactPhone = type.phone
            contactEmail = type.email
            contactProfileUrl = type.avatar
            localName = type.getDisplayName
            registerName = type.username
            // These two flags are set to true for every mapped user, whatever the NeUser holds.
            isPartner = true
            contactStatus = true
            isRegistered = type.isRegistered
            lastSeenAt = type.lastSeenAt
        }
    }

    override fun mapFromEntity(type: DbContactEntity) : NeUser {
        val id = type.contactId
        // The name comes from getName, while mapToEntity stores getDisplayName as localName, so a
        // round trip need not give back the same name.
        val name = type.getName
        val phone = type.contactPhone
        // The UI avatar argument is filled from the stored profile URL, which mapToEntity fills
        // from the UI avatar.
        val avatar = type.contactProfileUrl
        // Online status is the contactStatus of the partner row found by this contact's id; it is
        // null when no partner row is found.
        val status = dbManager.getPartnerInfoById(type.contactId)?.contactStatus
        val isRegistered = type.isRegistered
        // A null deleted flag is treated as not deleted.
        val isDeleted = type.isDeleted ?: false
        val lastSeen = type.lastSeenAt
        return NeUser(id, name, avatar, phone, isOnline = status, isRegistered = isRegistered,
            isDeleted = isDeleted, lastSeenAt = lastSeen)
    }
}

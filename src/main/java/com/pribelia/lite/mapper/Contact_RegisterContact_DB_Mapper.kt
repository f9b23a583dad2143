package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.network.model.response.RegisterContact
import javax.inject.Inject

/**
 * Turns the contacts the server reports as registered into rows to store.
 */
class Contact_RegisterContact_DB_Mapper @Inject constructor() {
    /**
     * One row per registered contact, keyed by its uin. A device contact with the same phone keeps
     * its local name, status and flags; the server gives the id, name, e-mail and avatar.
     */
    fun mapFromUIList(registered: List<RegisterContact>, localContacts: List<DbContactEntity>): List<DbContactEntity> =
        registered.map { contact ->
            val local = localContacts.firstOrNull { it.contactPhone == contact.phone }
            DbContactEntity(
                contactPhone = contact.phone,
                contactId = contact.id,
                serverName = local?.serverName,
                registerName = contact.fullName,
                localName = local?.localName,
                contactEmail = contact.email,
                contactStatus = local?.contactStatus ?: false,
                isRegistered = true,
                isPartner = local?.isPartner ?: false,
                isDeleted = local?.isDeleted ?: false,
                lastSeenAt = local?.lastSeenAt,
                contactProfileUrl = contact.profileUrl
            )
        }
}

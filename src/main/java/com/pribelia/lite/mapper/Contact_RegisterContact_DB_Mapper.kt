package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.util.standardizedPhoneNumber
import javax.inject.Inject

/**
 * Turns the registered users the server found in the address book into contacts to store.
 */
class Contact_RegisterContact_DB_Mapper @Inject constructor() {

    /**
     * Each registered user becomes a registered contact keyed by the user's id, with the server's
     * name, mail and avatar, keeping the local name and state of the stored contact of the same
     * phone.
     */
    fun mapFromUIList(registered: List<RegisterContact>, localContacts: List<DbContactEntity>): List<DbContactEntity> =
        registered.map { contact ->
            val local = localContacts.firstOrNull {
                it.contactPhone?.standardizedPhoneNumber() == contact.phone.standardizedPhoneNumber()
            }
            DbContactEntity().apply {
                contactId = contact.id
                contactPhone = local?.contactPhone ?: contact.phone
                localName = local?.localName
                serverName = local?.serverName
                registerName = contact.fullName
                contactEmail = contact.email
                contactProfileUrl = contact.profileUrl
                isRegistered = true
                isPartner = local?.isPartner ?: false
                contactStatus = local?.contactStatus ?: false
                lastSeenAt = local?.lastSeenAt
            }
        }
}

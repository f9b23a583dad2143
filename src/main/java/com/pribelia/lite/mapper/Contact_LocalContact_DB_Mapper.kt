/*
 * Merges the device address book with the contacts already stored, producing fresh rows to save.
 * Device contacts whose phone matches a stored contact marked deleted are dropped. Each remaining
 * device contact becomes a new row with its device name, and takes its server fields from a stored
 * non-deleted row with the same phone.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.ui.contact.LocalContactInfo
import com.pribelia.lite.local.db.DbManager
import javax.inject.Inject

class Contact_LocalContact_DB_Mapper @Inject constructor(
    private val dbManager: DbManager,
) {

    fun mergedLocalContactWithDbContact(_localContacts: List<LocalContactInfo>,): MutableList<DbContactEntity> {
        val processedList = mutableListOf<DbContactEntity>()
        val oldList = dbManager.getAllLocalContacts()

        // Only deleted rows that have a phone count, so the phone comparison below has something
        // to match against.
        val deletedList = oldList.filter { it.isDeleted == true && it.contactPhone.isNotNull() }
        // For example, with stored phone 1 deleted and phone 2 active, device phones 1, 2 and 3
        // give rows for 2 (merged with the stored data) and 3 (phone and name only).
        val filteredLocalContact = _localContacts.filter { localContactInfo ->
            deletedList.find { deletedContact ->
                deletedContact.contactPhone == localContactInfo.contactPhone
            } == null
        }

        // map is used only for its side effect of filling processedList; the list it returns is
        // discarded.
        filteredLocalContact.map { localContact ->
            val newPhoneContact = DbContactEntity().apply {
                contactPhone = localContact.contactPhone
                localName = localContact.contactName
            }

            // Only the first non-deleted stored row with the same phone is used.
            var oldContact: DbContactEntity? = oldList
                .filter { it.isDeleted == false }
                .find { it.contactPhone == localContact.contactPhone }
            oldContact?.let {
                // A null stored id leaves the new row's id as DbContactEntity sets it by default.
                it.contactId?.let { newPhoneContact.contactId = it }
                newPhoneContact.apply {
                    isRegistered = it.isRegistered
                    registerName = it.registerName
                    serverName = it.serverName
                    contactProfileUrl = it.contactProfileUrl
                    contactEmail = it.contactEmail
                    isPartner = it.isPartner
                    contactStatus = it.contactStatus
                    lastSeenAt = it.lastSeenAt
                }
            }
            return@map processedList.add(newPhoneContact)
        }

        return processedList
    }
}

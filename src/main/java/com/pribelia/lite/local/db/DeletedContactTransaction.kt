/*
 * Flags a stored contact as deleted by its id and tells the caller through the continuation
 * whether one was found.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

/**
 * Marks a contact deleted only when it has a phone number; a contact without a phone is left as it
 * is.
 */
internal class DeletedContactTransaction(
    private val deletedId: Long,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Only the first contact with this id and a non-null phone is changed; an empty phone
        // still counts as present.
        realm.where(DbContactEntity::class.java)
            .equalTo("contactId", deletedId)
            .isNotNull("contactPhone")
            .firstSafe()?.apply {
                // Flags are set together: deleted, partner, and no longer registered.
                isDeleted = true
                isPartner = true
                isRegistered = false

                // firstSafe gave an unmanaged copy, so the flags reach the database only through
                // this write.
                realm.insertOrUpdate(this)

                // The continuation is resumed with true when a contact matched, and with false
                // otherwise.
                manager.returnData(continuation, true)
            } ?: manager.returnData(continuation, false)
    }
}

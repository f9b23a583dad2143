/*
 * Renames a contact locally by setting only localName, leaving its other fields as they are, and
 * reports true or false to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdateNameForContactTransaction(
    private val userId: Long,
    private val newName: String,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Only the first contact matching userId is renamed.
        val dbContactEntity = realm.where(DbContactEntity::class.java).equalTo("contactId", userId).firstSafe()

        dbContactEntity?.let {
            // newName is stored without trimming or any check.
            it.localName = newName
            realm.insertOrUpdate(it)
            // Resumes with true only on success; a missing contact resumes with false.
            dbManager.returnData(continuation, true)
        }
        // This separate null check, rather than an elvis, means false is sent only when no contact
        // was found.
        if (dbContactEntity == null) dbManager.returnData(continuation, false)
    }
}

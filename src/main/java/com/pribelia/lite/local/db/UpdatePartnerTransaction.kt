/*
 * Saves one partner contact and hands the same object back to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdatePartnerTransaction(
    private val dbUserEntity: DbContactEntity,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<DbContactEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Inserts the contact if new, otherwise overwrites the stored one with the same key.
        realm.insertOrUpdate(this.dbUserEntity)
        // The caller gets the unmanaged input, not a stored copy, so later edits to it are not
        // saved unless it is written again.
        dbManager.returnData(continuation, dbUserEntity)
    }
}

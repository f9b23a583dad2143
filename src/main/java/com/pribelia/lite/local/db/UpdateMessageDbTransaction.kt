/*
 * Overwrites a stored message with the given entity and returns that entity to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdateMessageDbTransaction(
    private val dbMessageEntity: DbMessageEntity,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<DbMessageEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // copyToRealmOrUpdate overwrites any stored message with the same primary key with this
        // entity's fields.
        realm.copyToRealmOrUpdate(dbMessageEntity)
        // The caller gets the passed object, not the managed copy that copyToRealmOrUpdate
        // returns, so it stays readable after the Realm closes.
        dbManager.returnData(continuation, dbMessageEntity)
    }
}

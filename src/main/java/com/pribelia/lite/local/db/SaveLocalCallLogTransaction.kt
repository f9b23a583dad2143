/*
 * Realm transaction that replaces the whole stored call log. It clears every DbCallEntity row,
 * inserts the given list and hands that same list back to the waiting coroutine.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

internal class SaveLocalCallLogTransaction(
    private val callLogs: List<DbCallEntity>,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<List<DbCallEntity>?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Because the table is cleared first, entries missing from callLogs are dropped, and an
        // empty list leaves the table empty.
        realm.where(DbCallEntity::class.java).deleteAll()

        realm.insertOrUpdate(callLogs)
        manager.returnData(continuation, callLogs)
    }
}

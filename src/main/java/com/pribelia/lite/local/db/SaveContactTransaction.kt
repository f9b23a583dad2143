/*
 * Writes a batch of contacts and reports completion to a waiting coroutine through DbManager.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

/**
 * Upserts all contacts in one transaction and resumes with true.
 */
internal class SaveContactTransaction(
    private val contacts: List<DbContactEntity>,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Existing rows with the same primary key are overwritten, not duplicated.
        realm.insertOrUpdate(contacts)

        // This call comes after the write, so an exception thrown by insertOrUpdate skips it. An
        // empty contacts list still resumes with true.
        manager.returnData(continuation, true)
    }
}

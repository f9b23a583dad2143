/*
 * Saves one group and returns it to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

/**
 * Upserts the group and hands back the same unmanaged object that was passed in.
 */
internal class SaveGroupToDBTransaction(
    private val dbGroupEntity: DbGroupEntity,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<DbGroupEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(dbGroupEntity)
        // The object handed back is not tied to Realm, so edits the caller makes to it later are
        // not stored unless it is written again.
        manager.returnData(continuation, dbGroupEntity)
    }
}

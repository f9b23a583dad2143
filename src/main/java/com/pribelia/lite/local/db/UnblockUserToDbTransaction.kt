/*
 * Clears the block list of one group, found by a numeric id, and returns the updated group to a
 * suspended caller. It can also log a debug line first.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.group.DbGroupEntity
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UnblockUserToDbTransaction(
    private val dbManager: DbManager,
    private val groupId: Long,
    private val continuation: CancellableContinuation<DbGroupEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Logging depends on dbManager.isShowLog and uses the manager's TAG, so it can be switched
        // off without touching the write.
        if (dbManager.isShowLog) {
            val printer = Logger.t(dbManager.TAG)
            if (printer != null) {
                printer.d("unBlockUserToDb")
            }
        }
        // groupId is stored as text, so the Long is converted before matching.
        realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId.toString())
            .findFirst()?.apply {
                // Clearing groupBlocks is what unblocks every user in the group.
                this.groupBlocks.clear()
                // findFirst returns a Realm-managed object, so clearing groupBlocks inside this
                // transaction already changes the stored row; insertOrUpdate writes the same state
                // again.
                realm.insertOrUpdate(this)
                // When no group matches, the continuation is never resumed here, so the awaiting
                // caller stays suspended.
                dbManager.returnData(continuation, this)
            }
    }
}

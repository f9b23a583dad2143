/*
 * Replaces the ordered list of pinned message ids on one group, found by its string groupId, and
 * returns the updated group to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdateGroupListMessagePinTransaction(
    private val groupId: String,
    private val listMessageId: List<String>,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<DbGroupEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // firstSafe yields the stored group or null. In the null case every step below is skipped.
        val dbGroupAdapter =
            realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId).firstSafe()
        dbGroupAdapter?.let {
            // Clear then addAll replaces the pinned list in the given order; a null list is left
            // untouched.
            it.groupListPinMessageId?.clear()
            // Duplicates in listMessageId are kept. An empty list leaves the group with no pinned
            // messages.
            it.groupListPinMessageId?.addAll(listMessageId)
            realm.insertOrUpdate(it)
            // If no group matches groupId, the continuation is not resumed by this transaction.
            dbManager.returnData(continuation, it)
        }
    }
}

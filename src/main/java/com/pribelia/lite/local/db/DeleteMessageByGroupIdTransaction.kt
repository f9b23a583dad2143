/*
 * Clears a group's stored messages and reports back through DbManager.returnData.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

/**
 * Deletes all messages of one group, then resumes the caller with true.
 */
internal class DeleteMessageByGroupIdTransaction(
    private val groupId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // The result of deleteAll is not used, so the caller gets true even when the group had no
        // messages; a null groupId matches messages whose messageGroupId is null.
        realm.where(DbMessageEntity::class.java).equalTo("messageGroupId", groupId)
            .deleteAll()

        // Resumes inside the transaction body, so the caller hears true before the commit
        // finishes.
        manager.returnData(continuation, true)
    }
}

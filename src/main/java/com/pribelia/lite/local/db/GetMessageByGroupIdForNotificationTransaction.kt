/*
 * Loads a group's messages, newest first, for a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.allSafe

import io.realm.Realm
import io.realm.Sort

import kotlinx.coroutines.CancellableContinuation

/**
 * Returns every message of a group, newest messageCreatedAt first.
 */
internal class GetMessageByGroupIdForNotificationTransaction(
    private val groupId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<List<DbMessageEntity>>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // All matches are copied out at once as unmanaged objects, so the caller can read them
        // after the Realm closes; a group with no messages yields an empty list, which is still
        // passed on.
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageGroupId", groupId)
            .sort("messageCreatedAt", Sort.DESCENDING)
            .allSafe()
            .apply {
                manager.returnData(continuation, this)
            }
    }
}

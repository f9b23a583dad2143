/*
 * Looks up one stored group by id for a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Returns the group with the given id through the continuation.
 */
internal class GetGroupUsingIdTransaction(
    private val groupId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<DbGroupEntity?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DbGroupEntity::class.java)
            .equalTo("groupId", groupId)
            .firstSafe()?.apply {
                // The result is an unmanaged copy, so the caller can read it after the Realm
                // closes; when nothing matches, the continuation is resumed directly with null.
                manager.returnData(continuation, this)
            } ?: continuation.resume(null)
    }
}

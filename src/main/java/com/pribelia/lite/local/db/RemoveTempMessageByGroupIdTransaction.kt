/*
 * Clears a group's temporary messages, then signals completion to a suspended caller through
 * DbManager.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

/**
 * Deletes only temporary messages of the group and keeps the confirmed ones.
 */
internal class RemoveTempMessageByGroupIdTransaction(
    private val groupId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Both conditions must hold, so a temporary message of another group survives, and so does
        // a confirmed message of this group.
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageGroupId", groupId)
            .equalTo("isTemp", true)
            .deleteAll()

        // This runs after the delete and always passes true, whether or not any row matched.
        manager.returnData(continuation, true)
    }
}

/*
 * Looks up one message by messageId inside a Realm transaction and hands it to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Returns the message with the given id through the continuation.
 */
internal class GetMessageUsingIdTransaction(
    private val messageId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<DbMessageEntity?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A null messageId goes straight into equalTo. apply returns the entity itself, so the
        // elvis branch runs only when nothing matched, never after returnData has been called.
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageId", messageId)
            .firstSafe()?.apply {
                manager.returnData(continuation, this)
            } ?: continuation.resume(null)
    }
}

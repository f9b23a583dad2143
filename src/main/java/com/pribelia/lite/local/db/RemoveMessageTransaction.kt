/*
 * Realm transaction that finds a message by messageId, changes its status and resumes the waiting
 * coroutine.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

internal class RemoveMessageTransaction(
    private val messageId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageId", messageId)
            .firstSafe()?.apply {
                // Sets the status field to 3L and saves the row again instead of deleting it.
                messageStatus = 3L
                realm.insertOrUpdate(this)
                if (manager.isShowLog) {
                    Logger.e("removeMessage=$this")
                }
            }

        // Returns true even when no message matched, so the caller cannot tell a missing message
        // from an updated one.
        manager.returnData(continuation, true)
    }
}

/*
 * Marks one stored message as failed, by its id, inside a Realm transaction.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

class CreateMessageFailTransaction(
    private val messageId: String?
) : Realm.Transaction {
    /**
     * Does nothing when no message matches; otherwise sets status to -1 on the first match only.
     */
    override fun execute(realm: Realm) {
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageId", messageId).firstSafe()?.apply {
                this.messageStatus = -1L
                // firstSafe returns an unmanaged copy, so the new status is saved only by this
                // insertOrUpdate.
                realm.insertOrUpdate(this)
            }
    }
}

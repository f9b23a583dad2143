/*
 * Writes a message that arrived through sync, first reconciling it with any row already stored
 * under the same messageId. If the stored copy is plain, it overrides an incoming encrypted one.
 * Encrypted messages of types 0 and 8 must then pass a content check before they are written,
 * while every other message is written as it is. The waiting coroutine is resumed through
 * DbManager at the end.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class SyncMessageTransaction(
    private val dbMessageEntity: DbMessageEntity,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A secret message stored in plain meanwhile (the sender's own, which it cannot decrypt) keeps its text, as
        // the mapper keeps an existing row's: a group sync maps its last message before this write.
        realm.where(DbMessageEntity::class.java).equalTo("messageId", dbMessageEntity.messageId).firstSafe()
            ?.takeIf { dbMessageEntity.isEncrypted && !it.isEncrypted }
            ?.let { dbMessageEntity.messageContent = it.messageContent; dbMessageEntity.isEncrypted = false }
        // isEncrypted is read after the merge above, so a message just switched to plain takes the
        // last branch and is always written.
        if (dbMessageEntity.isEncrypted) {
            // Encrypted messages of type 0 or 8 are only stored when their content isn't marked as null
            if (dbMessageEntity.messageType == 0 || dbMessageEntity.messageType == 8) {
                // A null messageContent passes this check and is stored; only content whose
                // isNull() returns true is dropped.
                if (dbMessageEntity.messageContent?.isNull() != true) {
                    realm.insertOrUpdate(dbMessageEntity)
                }
            } else {
                // Encrypted messages of any other type are written even when their content is null
                // or marked as null.
                realm.insertOrUpdate(dbMessageEntity)
            }
        } else {
            // Plain messages, including ones just merged from a stored copy, are written without
            // any content check.
            realm.insertOrUpdate(dbMessageEntity)
        }
        // The continuation is resumed with true even when an encrypted type 0 or 8 message was
        // skipped, so callers cannot tell a skipped write from a stored one.
        dbManager.returnData(continuation, true)
    }
}

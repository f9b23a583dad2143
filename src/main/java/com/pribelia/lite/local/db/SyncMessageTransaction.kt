package com.pribelia.lite.local.db

import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.entity.database.message.DbMessageEntity
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class SyncMessageTransaction(
    private val dbMessageEntity: DbMessageEntity,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        if (dbMessageEntity.isEncrypted) {
            // Encrypted messages of type 0 or 8 are only stored when their content isn't marked as null
            if (dbMessageEntity.messageType == 0 || dbMessageEntity.messageType == 8) {
                // A null messageContent passes this check and is stored; only content whose
                // isNull() returns true is dropped.
                if (dbMessageEntity.messageContent?.isNull() != true) {
                    realm.insertOrUpdate(dbMessageEntity)
                }
            } else {
                realm.insertOrUpdate(dbMessageEntity)
            }
        } else {
            realm.insertOrUpdate(dbMessageEntity)
        }
        // The continuation is resumed with true even when an encrypted type 0 or 8 message was
        // skipped, so callers cannot tell a skipped write from a stored one.
        dbManager.returnData(continuation, true)
    }
}

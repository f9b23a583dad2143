/*
 * Deletes the media rows attached to one message, found through the messId field.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

/**
 * Removes every media row whose messId matches; no matching rows means nothing is deleted.
 */
class RemoveAttachmentOfDeletedMessageTransaction(private val messageId: String) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        // The field name is matched as literal text, so if messId is renamed in DbMediaEntity,
        // this string must change with it.
        realm.where(DbMediaEntity::class.java)
            .equalTo("messId", messageId)
            .deleteAll()
    }
}

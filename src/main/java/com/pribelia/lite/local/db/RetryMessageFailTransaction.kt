/*
 * Deletes one stored message matched by messageId. A null id goes into the query as it is.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.deleteFirst

import io.realm.Realm

class RetryMessageFailTransaction(private val messageId: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Deletes only the first match, so duplicate messageId rows would leave the others in
        // place.
        realm.where(DbMessageEntity::class.java)
            .equalTo("messageId", messageId)
            .deleteFirst()
    }
}

/*
 * Removes every stored media row of one group inside a Realm transaction, whatever the message or
 * media type.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

class DeletedListMediaOfGroupTransaction(private val groupId: Long?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Deletes every media row of the group; a null groupId matches rows whose groupId is null.
        realm.where(DbMediaEntity::class.java).equalTo("groupId", groupId).deleteAll()
    }
}

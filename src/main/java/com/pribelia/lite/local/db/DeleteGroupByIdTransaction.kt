/*
 * Removes a single stored group by its id inside a Realm transaction, leaving that group's
 * messages and media in place.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.deleteFirst

import io.realm.Realm

class DeleteGroupByIdTransaction(private val groupId: String?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Removes at most one matching group; a null groupId matches only rows whose groupId is
        // null.
        realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId).deleteFirst()
    }
}

/*
 * Saves a whole group entity and reports nothing back to any caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity

import io.realm.Realm

class UpdateGroupEntityTransaction(private val entity: DbGroupEntity) : Realm.Transaction {
    /**
     * Fields that are null in entity overwrite the stored values as well.
     */
    override fun execute(realm: Realm) {
        // Replaces any stored group with the same primary key.
        realm.insertOrUpdate(entity)
    }
}

/*
 * Saves one search contact in its own table, separate from the DbContactEntity rows.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbSearchContactEntity

import io.realm.Realm

class SaveSearchContactTransaction(
    private val dbSearchContactEntity: DbSearchContactEntity
) : Realm.Transaction {
    /**
     * Nothing is handed back, so a failure shows only through the transaction itself.
     */
    override fun execute(realm: Realm) {
        // Inserts the entity or replaces the stored one with the same primary key.
        realm.insertOrUpdate(dbSearchContactEntity)
    }
}

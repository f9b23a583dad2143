/*
 * Bulk-saves partner records, which are stored as DbContactEntity rows, and sends no result back.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.contact.DbContactEntity

import io.realm.Realm

class SavePartnerInfoListTransaction(
    private val dbPartnerEntities: List<DbContactEntity>
) :
    Realm.Transaction {
    /**
     * An empty list commits with no change.
     */
    override fun execute(realm: Realm) {
        // Writes all partners in one transaction; existing rows with the same primary key are
        // overwritten.
        realm.insertOrUpdate(dbPartnerEntities)
    }
}

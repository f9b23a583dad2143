/*
 * Stores sticker emotion categories in bulk and sends no result back to a caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.sticker.DbEmotionEntity

import io.realm.Realm

class SaveEmotionListTransaction(
    private val dbEmotionEntities: List<DbEmotionEntity>
) : Realm.Transaction {
    /**
     * An empty list commits a write that changes nothing.
     */
    override fun execute(realm: Realm) {
        // Writes the whole list in this one transaction; entries sharing a primary key are
        // replaced.
        realm.insertOrUpdate(dbEmotionEntities)
    }
}

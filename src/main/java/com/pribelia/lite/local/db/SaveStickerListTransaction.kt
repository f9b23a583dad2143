/*
 * Realm transaction that inserts the given sticker list entity or updates its stored copy.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.sticker.DBStickerListEntity

import io.realm.Realm

class SaveStickerListTransaction(private val entity: DBStickerListEntity) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(entity)
    }
}

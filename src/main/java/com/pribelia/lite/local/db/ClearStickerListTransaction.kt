/*
 * Realm transaction that deletes every stored DBStickerListEntity through an unfiltered query.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.sticker.DBStickerListEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

/**
 * Holds no state, so one shared instance serves every call.
 */
object ClearStickerListTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DBStickerListEntity::class.java).deleteAll()
    }
}

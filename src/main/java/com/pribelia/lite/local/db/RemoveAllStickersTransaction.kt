/*
 * Stateless object, so the same instance can be passed to every write that should wipe stored
 * sticker data.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.database.sticker.DbStickerEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.extension.deleteAll

import io.realm.Realm

/**
 * Clears all three sticker tables inside one transaction, so either all are emptied or none on
 * failure.
 */
object RemoveAllStickersTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        // The order of these three deletes does not change the outcome, because they all commit
        // together when the transaction ends.
        realm.where(StickerEntity::class.java).deleteAll()
        realm.where(DbEmotionEntity::class.java).deleteAll()
        realm.where(DbStickerEntity::class.java).deleteAll()
    }
}

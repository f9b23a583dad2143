/*
 * Realm row for one sticker, keyed by id, with its name, file path, send time, category and type.
 */
package com.pribelia.lite.entity.database.sticker

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbStickerEntity: RealmObject() {
    @PrimaryKey
    var id: String?= null
    var name: String?= null
    var filePath: String?= null
    /**
     * Nullable, but a new row starts at 0, so an unset time reads as zero rather than null.
     */
    var sentTime: Long? = 0L
    var categoryId: String?= null
    var stickerType: Int = 0


    override fun toString(): String {
        return "DbStickerEntity(id=$id, name=$name, filePath=$filePath, categoryId=$categoryId), sentTime=$sentTime"
    }

}

/*
 * Realm row keyed by version, holding a list of StickerEntity rows and an isUpdate flag.
 */
package com.pribelia.lite.entity.database.sticker

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DBStickerListEntity : RealmObject() {
    @PrimaryKey
    open var version: Int = 0
    open var isUpdate: Boolean = false
    open var stickerEntity: RealmList<StickerEntity> = RealmList()
}

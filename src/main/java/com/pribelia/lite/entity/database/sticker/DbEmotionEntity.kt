/*
 * Realm row grouping DbStickerEntity rows under one id, with name, image links, update time,
 * display order and type fields.
 */
package com.pribelia.lite.entity.database.sticker

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbEmotionEntity : RealmObject() {
    @PrimaryKey
    open var id: String?=null
    open var name: String?=null
    open var thumbnail: String?=null
    open var imageUrl: String?=null
    open var updatedAt: Int=0
    /**
     * Starts as null rather than an empty list, so readers must handle a missing list.
     */
    open var stickers: RealmList<DbStickerEntity>?=null
    open var localPosition: Int? = null // Lưu thứ tự cho Emotion (Sticker)
    open var isDefault: Boolean = true
    open var stickerType: Int = 0
    open var serverId: Int? = null

    /**
     * Prints the sticker list through each sticker's own toString, and leaves out localPosition,
     * stickerType and serverId.
     */
    override fun toString(): String {
        return "DbEmotionEntity(id=$id, name=$name, thumbnail=$thumbnail, imageUrl=$imageUrl, updatedAt=$updatedAt, stickers=$stickers, isDefault=$isDefault)"
    }
}

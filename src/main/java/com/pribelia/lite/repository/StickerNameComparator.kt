/*
 * Orders stored stickers by name, using the natural ordering of the name values.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.entity.database.sticker.DbStickerEntity

class StickerNameComparator : Comparator<DbStickerEntity> {
    override fun compare(first: DbStickerEntity, second: DbStickerEntity): Int {
        return compareValues(first.name, second.name)
    }
}

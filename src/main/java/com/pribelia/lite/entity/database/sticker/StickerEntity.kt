/*
 * Realm stores each sticker record under a nullable Int primary key, and Realm needs the class
 * open so it can subclass it.
 */
package com.pribelia.lite.entity.database.sticker

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class StickerEntity: RealmObject() {
    @PrimaryKey
    var id: Int? = null

    var appID: Int? = null
    var introUrl: String? = null
    var isDefault: Boolean = false
    var name: String? = null
    var stickerType: Int = 0
    var thumbnail: String? = null
    var zip: String? = null
}

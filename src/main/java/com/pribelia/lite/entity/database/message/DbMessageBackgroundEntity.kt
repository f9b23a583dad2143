/*
 * Realm row for a group background change, keyed by messageId; isBlur defaults to false.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageBackgroundEntity : RealmObject() {
    @PrimaryKey
    var messageId: String? = null
    var backgroundUrl : String?= null
    var isBlur = false
}

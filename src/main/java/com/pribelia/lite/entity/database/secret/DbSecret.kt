/*
 * Realm row keyed by groupId, holding key-related string fields and a uin; those strings start as
 * empty text rather than null.
 */
package com.pribelia.lite.entity.database.secret

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbSecret : RealmObject() {
    @PrimaryKey
    var groupId: String = ""
    var base_key: String? = ""
    var device_id: String? = ""
    var one_time_pre_key: String? = ""
    var identity_key: String? = ""
    var uin: Long = 0
}

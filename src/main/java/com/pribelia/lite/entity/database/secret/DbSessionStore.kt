/*
 * Realm row holding one session record string with its name and device id, unique per key string.
 */
package com.pribelia.lite.entity.database.secret

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbSessionStore : RealmObject() {
    @PrimaryKey
    open var key: String = ""
    var sessionRecord: String? = null
    var name: String? = null
    var deviceId: Int? = null
}

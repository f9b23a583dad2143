/*
 * Realm row holding an identity key string with its name and device id, unique per key.
 */
package com.pribelia.lite.entity.database.secret

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbIdentityKey : RealmObject() {
    @PrimaryKey
    var key: String = ""
    var identityKey: String? = null
    var name: String? = null
    var deviceId: Int? = null
}

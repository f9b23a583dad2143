/*
 * Realm row storing one signed pre-key record as a string, unique per integer signedPreKeyId.
 */
package com.pribelia.lite.entity.database.secret

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbSignedPreKeyRecord : RealmObject() {
    @PrimaryKey
    var signedPreKeyId = 0
    var signedPreKeyRecord: String? = null
}

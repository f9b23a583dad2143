/*
 * Realm row storing one pre-key record as a string, unique per integer preKeyId.
 */
package com.pribelia.lite.entity.database.secret

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbPreKeyStore : RealmObject() {
    @PrimaryKey
    var preKeyId = 0
    var preKeyRecord: String? = null
}

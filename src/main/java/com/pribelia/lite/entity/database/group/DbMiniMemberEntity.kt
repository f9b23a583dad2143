/*
 * Realm model of one member's marker, pairing a member uin with a message id and a seen time.
 */
package com.pribelia.lite.entity.database.group

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMiniMemberEntity : RealmObject {

    @PrimaryKey
    var key: String? = null
    var uin: Long? = null
    var messageId: String? = null
    var seenAt: String? = null
        set(value) {
            // Once seenAt holds "0", later assignments are ignored and it stays "0".
            if (field != "0") {
                field = value
            }
        }

    constructor() {}

    override fun toString(): String {
        return "DbMiniMemberEntity(key=$key, uin=$uin, messageId=$messageId, seenAt=$seenAt)"
    }

}

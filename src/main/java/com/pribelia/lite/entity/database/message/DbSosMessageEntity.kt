/*
 * Realm model linking a message to a requestUin; the messageId primary key allows at most one row
 * per message.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbSosMessageEntity :RealmObject() {
    @PrimaryKey
    var messageId: String? = null
    var requestUin: String? = null

    override fun toString(): String {
        return "DbSosMessageEntity(messageId=$messageId, requestUin=$requestUin)"
    }
}

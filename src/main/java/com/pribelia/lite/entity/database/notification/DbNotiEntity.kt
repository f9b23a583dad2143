/*
 * Realm model for a notification row keyed by id; every field, including notiStatus, is nullable,
 * so readers must handle unset values rather than zero defaults.
 */
package com.pribelia.lite.entity.database.notification

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbNotiEntity :RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var groupId: Long? = null
    var notiId: Long? = null
    var notiStatus: Int? = null
    var notiContent: String? = null

    override fun toString(): String {
        return "DbNotiEntity(id=$id, groupId=$groupId, notiId=$notiId, notiStatus=$notiStatus, notiContent=$notiContent)"
    }
}

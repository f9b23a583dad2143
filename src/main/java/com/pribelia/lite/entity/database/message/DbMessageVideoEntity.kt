/*
 * Realm model for a message's video, keyed by url rather than messageId, so urls stay unique while
 * several rows may share one messageId.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageVideoEntity :RealmObject() {
    @PrimaryKey
    var url: String? = null
    var messageId: String? = null
    var duration: Long? = null
    var thumbnailUrl: String? = null
    var width: Int = 0
    var height: Int = 0

    override fun toString(): String {
        return "DbMessageVideoEntity(url=$url, messageId=$messageId, duration=$duration, thumbnailUrl=$thumbnailUrl, width=$width, height=$height)"
    }
}

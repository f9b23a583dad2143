/*
 * Realm row for an audio attachment, keyed by url rather than messageId, so messages sharing one
 * url map to the same row.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageAudioEntity : RealmObject() {

    @PrimaryKey
    var url: String? = null

    var messageId: String? = null
    var duration: Long? = null

    override fun toString(): String {
        return "DbMessageAudioEntity(url=$url, messageId=$messageId, duration=$duration)"
    }
}

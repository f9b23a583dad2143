/*
 * Realm model holding one message's location, keyed by messageId so each message has at most one
 * row; coordinates are kept as strings.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageLocationEntity : RealmObject() {
    @PrimaryKey
    var messageId: String? = null
    var lat: String? = null
    var longLocation: String? = null
    var imageUrl: String? = null
    var address: String? = null
    /**
     * Width and height default to 0 when unset, unlike the nullable string fields.
     */
    var width: Int = 0
    var height: Int = 0

    override fun toString(): String {
        return "NeLocation(messageId=$messageId, lat=$lat, long=$longLocation, image_url=$imageUrl, address=$address, width=$width, height=$height)"
    }
}

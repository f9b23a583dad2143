/*
 * Persists size and position data for one image, keyed by its url and tied to a message only
 * through the plain messageId string rather than a Realm link.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageImageEntity: RealmObject() {
    /**
     * Only one record can exist per url, even if several messages use that image.
     */
    @PrimaryKey var url: String? = null
    var messageId: String? = null
    var sub_index: Int? = null
    var width: Int? = null
    var height: Int? = null
    var index = 0
    var isLoading = false

    override fun toString(): String {
        return "DbMessageImageEntity(url=$url, messageId=$messageId, sub_index=$sub_index, width=$width, height=$height, index=$index, isLoading=$isLoading)"
    }
}

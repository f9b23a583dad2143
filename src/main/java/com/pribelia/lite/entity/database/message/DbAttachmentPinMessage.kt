/*
 * A Realm row keyed by messageId that stores an attachment's integer type code and text content.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbAttachmentPinMessage : RealmObject() {
    @PrimaryKey
    var messageId: String? = null
    var type: Int? = null
    var content: String? = null
}

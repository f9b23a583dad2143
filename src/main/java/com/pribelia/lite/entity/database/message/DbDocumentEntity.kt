/*
 * A Realm row for a document attachment, holding the owning message id, name, extension, and size
 * as both a number and display text.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbDocumentEntity : RealmObject() {

    /**
     * Because url is the key, two messages pointing at the same url cannot have separate rows.
     */
    @PrimaryKey
    var url: String? = null
    var messageId: String? = null
    var name: String? = null
    var extension: String? = null
    var size: Long? = null
    var sizeText: String? = null

    override fun toString(): String {
        return "DbDocumentEntity(url=$url, messageId=$messageId, name=$name, extension=$extension, size=$size, sizeText=$sizeText)"
    }

}

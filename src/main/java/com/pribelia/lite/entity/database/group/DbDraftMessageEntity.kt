/*
 * Realm-stored draft text keyed by groupId, so each group holds at most one draft; draftContent
 * may be null.
 */
package com.pribelia.lite.entity.database.group

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbDraftMessageEntity(
        @PrimaryKey var  groupId : Long? = null,
        var draftContent : String ?=null
): RealmObject(){
    override fun toString(): String {
        return ("DbDraftMessage(groupId=$groupId, draftContent=$draftContent)")
    }
}

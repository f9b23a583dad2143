/*
 * A Realm row holding only a partner id; saving the same id again replaces that row.
 */
package com.pribelia.lite.entity.database.partner

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A chat partner saved by InsertPartnersTransaction, one row per uin.
 */
@Keep
open class DbPartnerEntity : RealmObject() {
    @PrimaryKey
    var id: Long? = null
}

/*
 * Realm-stored record of a searched member, keyed by memberId so each member is stored once, with
 * a time value, avatar, phone, user name and email.
 */
package com.pribelia.lite.entity.database.contact

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbSearchContactEntity(
        @PrimaryKey var memberId : Long?= null,
        var time: Long? = null,
        var memberAvatar: String ?= null,
        var memberPhone: String? = null,
        var memberUserName: String? = null,
        var memberEmail: String? = null
) : RealmObject(){

    override fun toString(): String {
        return "DbSearchContactEntity(memberId=$memberId, time=$time, avatar:$memberAvatar, name:$memberUserName)"
    }
    /**
     * Falls back to memberPhone when memberUserName is null.
     */
    val getUserName : String ?
    get() = memberUserName ?: memberPhone
}

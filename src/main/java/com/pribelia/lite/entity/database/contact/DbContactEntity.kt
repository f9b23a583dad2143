/*
 * Realm-stored contact record keyed by contactId, holding phone, email, three name sources,
 * registration, partner and deleted flags, last-seen time and profile URL; getName picks the name
 * to show.
 */
package com.pribelia.lite.entity.database.contact

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbContactEntity(
        var contactPhone : String? = null,
        @PrimaryKey var contactId: Long? = null,
        var serverName:String ?= null,
        var registerName: String? = null,
        var localName: String? = null,
        var contactEmail: String? = null,
        var contactStatus: Boolean = false,
        var isRegistered : Boolean ?= false,
        var isPartner : Boolean ?=false,
        var isDeleted : Boolean ?=false,
        var lastSeenAt: Long? = null,
        var contactProfileUrl: String ?= null
): RealmObject() {

    override fun toString(): String {
        return "DbContactEntity(contactPhone=$contactPhone, contactId=$contactId, serverName=$serverName, " +
                "registerName=$registerName, localName=$localName, contactEmail=$contactEmail, " +
                "isRegistered=$isRegistered, isPartner=$isPartner, isDeleted=$isDeleted, lastSeenAt=$lastSeenAt)"
    }
    /**
     * Returns the first non-null of localName, serverName, registerName, contactPhone: with only
     * serverName and contactPhone set it gives serverName, and it is null only when all four are
     * null.
     */
    val getName:String ?
        get() = localName ?: serverName ?: registerName ?: contactPhone
}

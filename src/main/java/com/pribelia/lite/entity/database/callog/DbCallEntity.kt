/*
 * Stores one call record as a Realm object keyed by callId, with the caller, callee and accepted
 * user lists and a nullable timestamp for each stage of the call.
 */
package com.pribelia.lite.entity.database.callog

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbCallEntity : RealmObject() {
    /**
     * Realm requires callId to be unique among stored call records.
     */
    @PrimaryKey
    open var callId: Long? = null
    open var groupId: Long? = null
    open var mediaType: Long? = null
    open var callerUin: Long? = null
    open var calleeUins: RealmList<Long> = RealmList()
    open var acceptedUins: RealmList<Long> = RealmList()
    open var startedAt: Long? = null
    open var stoppedAt: Long? = null
    open var acceptedAt: Long? = null
    open var createdAt: Long? = null
    open var connectedAt: Long? = null
    /**
     * Defaults to false, so a record is treated as not missed unless this is set.
     */
    open var isMiss: Boolean = false

    /**
     * Prints every field, including both uin lists, for logging.
     */
    override fun toString(): String {
        return "DbCallEntity(callId=${callId}, groupId=${groupId}, mediaType=${mediaType}, " +
                "callerUin=${callerUin}, calleeUins=${calleeUins}, acceptedUins=${acceptedUins}, " +
                "startedAt=${startedAt}, stoppedAt=${stoppedAt}, acceptedAt=${acceptedAt}, " +
                "createdAt=${createdAt}, connectedAt=${connectedAt}, isMiss=${isMiss})"
    }
}

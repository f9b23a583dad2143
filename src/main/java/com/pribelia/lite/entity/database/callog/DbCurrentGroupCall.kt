/*
 * Stores the state of one group call as a Realm object keyed by groupCallId, keeping ids, key
 * strings and timestamps as strings alongside lists of invited, joined and active user ids.
 */
package com.pribelia.lite.entity.database.callog

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbCurrentGroupCall : RealmObject() {
    /**
     * Both type and status start at -1 rather than null until a value is assigned.
     */
    open var type: Int? = -1
    open var status: Int? = -1
    @PrimaryKey
    open var groupCallId: String? = null
    open var secretId: String? = ""
    open var privateKey: String? = ""
    open var publicKey: String? = ""
    open var senderUin: String? = null
    open var groupId: String? = null
    open var invitedIds: RealmList<String> = RealmList()
    open var joinedIds: RealmList<String> = RealmList()
    open var activeIds: RealmList<String> = RealmList()
    open var createdAt: String? = null
    open var messageId: String? = null
    open var stoppedAt: String? = null
    open var updatedAt: String? = null
}

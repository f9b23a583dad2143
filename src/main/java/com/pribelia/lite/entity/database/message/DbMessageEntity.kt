/*
 * Persists one message as a Realm object under its messageId primary key, holding group, type,
 * content, sender, order and version fields plus flags. Realm builds generated proxy subclasses,
 * so the class stays open with mutable, defaulted properties, and @Keep stops code shrinking from
 * removing it.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageEntity : RealmObject() {
    /**
     * Must be unique across stored messages; Realm allows at most one null key.
     */
    @PrimaryKey var messageId: String? = null
    var messageGroupId: String? = null
    var messageType: Int? = null
    var messageContent: String? = null
    var messageAttachments: DbMessageAttachmentEntity? = null
    /**
     * Starts as an empty list, as does messageSeens, so neither is null on a new instance.
     */
    var messageReceives: RealmList<Long> = RealmList()
    var messageSeens: RealmList<Long> = RealmList()
    var messageOwnerId: Long? = null
    /**
     * Non-null with default 0, so an unset creation time reads as 0, not null.
     */
    var messageCreatedAt: Long = 0
    var messageSenderName: String? = null
    var messageSenderAvatar: String? = null
    var messageStatus: Long? = null
    var messagePinnedAt: String? = null
    var messageOrderId: Long? = null
    var messageVersion: Long? = null
    var isEncrypted: Boolean = false
    var timeOut: Int? = null
    var isMentionAll: Boolean = false
    var isTemp: Boolean = false

    override fun toString(): String {
        return "DbMessageEntity(messageId=$messageId, messageGroupId=$messageGroupId, messageType=$messageType, messageContent=$messageContent, messageAttachments=$messageAttachments, messageReceives=$messageReceives, messageSeens=$messageSeens, messageOwnerId=$messageOwnerId, messageCreatedAt=$messageCreatedAt, messageSenderName=$messageSenderName, messageSenderAvatar=$messageSenderAvatar, messageStatus=$messageStatus, messagePinnedAt=$messagePinnedAt, messageOrderId=$messageOrderId, messageVersion=$messageVersion, isEncrypted=$isEncrypted, timeOut=$timeOut, isMentionAll=$isMentionAll, isTemp=$isTemp)"
    }

}

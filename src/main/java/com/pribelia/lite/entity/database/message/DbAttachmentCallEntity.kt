/*
 * A Realm row for one call attachment of one message: the caller, the callees, who accepted, and
 * the call's times kept as strings.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbAttachmentCallEntity : RealmObject() {
    /**
     * Message id and call id joined, so the same call under another message gets its own row.
     */
    @PrimaryKey
    var attachmentCallId: String? = null
    var messageId: String? = null
    var callId: String? = null
    var groupId: String? = null
    var callType: Int? = null
    var mediaType: Int? = null
    var callStatus: Int? = null
    var callerUin: String? = null
    /**
     * Both uin lists start empty rather than null, so a new row can be appended to without a
     * check.
     */
    var calleeUins: RealmList<String> = RealmList()
    var acceptedUins: RealmList<String> = RealmList()
    /**
     * The four times are strings as received; nothing here parses or orders them.
     */
    var startedAt: String? = null
    var stoppedAt: String? = null
    var acceptedAt: String? = null
    var connectedAt: String? = null

    override fun toString(): String {
        return "DbAttachmentCallEntity(attachmentCallId=$attachmentCallId, messageId=$messageId, callId=$callId, groupId=$groupId, callType=$callType, mediaType=$mediaType, callStatus=$callStatus, callerUin=$callerUin, calleeUins=$calleeUins, acceptedUins=$acceptedUins, startedAt=$startedAt, stoppedAt=$stoppedAt, acceptedAt=$acceptedAt, connectedAt=$connectedAt)"
    }
}

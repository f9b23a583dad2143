/*
 * Holds one call group tied to a message as a Realm row. It stores ids, integer status and media
 * codes, timestamps kept as strings, key material and three lists of participant uins.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbAttachmentCallGroupEntity : RealmObject() {
    /**
     * Realm keeps at most one stored row per attachmentCallGroupId.
     */
    @PrimaryKey
    var attachmentCallGroupId: String? = null
    var callGroupId: String? = null
    var messageId: String? = null
    var groupId: String? = null
    var callStatus: Int? = null
    var mediaType: Int? = null
    var callerUin: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var stoppedAt: String? = null
    var secretId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var connectedAt: String? = null
    /**
     * Lists start empty rather than null, so uins can be added to a new unmanaged object before it
     * is saved.
     */
    var invitedUins: RealmList<String> = RealmList()
    var joinedUins: RealmList<String> = RealmList()
    var activeUins: RealmList<String> = RealmList()

    /**
     * The returned text leaves out privateKey, so logging this object does not write the key.
     */
    override fun toString(): String {
        return "DbAttachmentCallGroupEntity(attachmentCallGroupId=$attachmentCallGroupId, callGroupId=$callGroupId, messageId=$messageId, groupId=$groupId, callStatus=$callStatus, mediaType=$mediaType, callerUin=$callerUin, createdAt=$createdAt, updatedAt=$updatedAt, stoppedAt=$stoppedAt, secretId=$secretId, publicKey=$publicKey, connectedAt=$connectedAt, invitedUins=$invitedUins, joinedUins=$joinedUins, activeUin=$activeUins)"
    }
}

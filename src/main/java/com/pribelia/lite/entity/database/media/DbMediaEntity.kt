/*
 * A Realm row for one media file of a group's media list; DeletedListMediaOfGroupTransaction
 * clears all rows of one groupId.
 */
package com.pribelia.lite.entity.database.media

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One image, video or file of a group's media list, keyed by its file id. attachments holds the
 * attachment JSON it came with; index orders the media of one message.
 */
@Keep
open class DbMediaEntity : RealmObject() {
    /**
     * insertOrUpdate of a row with an existing mediaUid replaces that row instead of adding
     * another.
     */
    @PrimaryKey
    var mediaUid: String? = null
    var groupId: Long? = null
    var messId: String? = null
    var senderId: Long? = null
    var mediaType: Int? = null
    var mediaAttachment: String? = null
    var attachments: String? = null
    var msgCreateAt: Long? = null
    var total: Int? = null
    var index: Int? = null
    var version: Int? = null

    /**
     * Leaves out the two attachment strings, total and version.
     */
    override fun toString(): String {
        return "DbMediaEntity(mediaUid=$mediaUid, groupId=$groupId, messId=$messId, senderId=$senderId, mediaType=$mediaType, msgCreateAt=$msgCreateAt, index=$index)"
    }
}

/*
 * Realm row holding the attachments and group-event data of one message id. Most fields are
 * nullable, and the ones a message doesn't use stay null. The RealmList fields start empty rather
 * than null. Replies and forwards link to whole DbMessageEntity rows.
 */
package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageAttachmentEntity : RealmObject() {

    /**
     * As the primary key, Realm keeps at most one row per messageId, so writing a second object
     * with the same id must update the existing row or the insert fails.
     */
    @PrimaryKey
    var messageId: String? = null

    var images: RealmList<DbMessageImageEntity> = RealmList()

    var call: DbAttachmentCallEntity? = null

    var callGroup: DbAttachmentCallGroupEntity? = null
    var stickerUrl: String? = null
    var stickerCategoryServerId: Int? = null
    var stickerCategoryName: String? = null
    var stickerId: String? = null
    var stickerType: Int? = null

    var audio: DbMessageAudioEntity? = null

    var video: DbMessageVideoEntity? = null

    var liveLocation: DbMessageLiveLocationEntity? = null

    var location: DbMessageLocationEntity? = null

    var file: DbDocumentEntity? = null

    /**
     * Links to a full DbMessageEntity row, so a reply or forward nests a whole message.
     */
    var replyMessage: DbMessageEntity? = null

    var forwardMessage: DbMessageEntity? = null
    var updatedGroupAvatar: String? = null
    var updatedGroupBackground: DbMessageBackgroundEntity? = null
    var updatedGroupName: String? = null
    var addedUins : RealmList<String> = RealmList()
    var removedUin: String? = null
    var addedAdminUins : RealmList<String> = RealmList()
    var removedAdminUin : RealmList<String> = RealmList()



    var attachmentPin_message: DbAttachmentPinMessage? = null
    var unpin_messageAttachment: DbAttachmentPinMessage? = null

    var pushAllUins : RealmList<String> = RealmList()
    var unpin_all_message : Boolean? = null

    var updated_message_delete_timer: Int? = null

    /**
     * Defaults to 0, not null, unlike the other nullable Int fields.
     */
    var mediaType : Int? = 0
    var type:String?= null
    var ownerUin:String? = null

    /**
     * Prints images only as a count and leaves out location, liveLocation, the sticker category
     * fields and the admin and push lists.
     */
    override fun toString(): String {
        return "DbMessageAttachmentEntity(messageId=$messageId, images=${images.size}, call=$call, callGroup=$callGroup, stickerUrl=$stickerUrl, audio=$audio, video=$video, file=$file, replyMessage=$replyMessage, forwardMessage=$forwardMessage, updatedGroupAvatar=$updatedGroupAvatar, updatedGroupName=$updatedGroupName, addedUins=$addedUins, removedUin=$removedUin, mediaType=$mediaType, type=$type, ownerUin=$ownerUin, stickerId=$stickerId, pin_message=$attachmentPin_message, unpin_message=$unpin_messageAttachment, unpin_all_message=$unpin_all_message, updated_message_delete_timer=$updated_message_delete_timer)"
    }

}

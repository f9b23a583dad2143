package com.pribelia.lite.entity.socket

import android.os.Parcelable
import com.pribelia.lite.entity.database.attachment.CallAttachment
import com.pribelia.lite.entity.database.attachment.CallGroupAttachment
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.ui.message.NeAudio
import com.pribelia.lite.entity.ui.message.NeImage
import com.pribelia.lite.entity.ui.theme.NeBackground
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The attachments JSON of a socket Message, parsed before it is stored. Replies, forwards and
 * pins hold the whole socket message they refer to.
 */
@Parcelize
data class MessageAttachment(
    @Json(name = "images") var images: List<NeImage>? = null,
    @Json(name = "call") var call: CallAttachment? = null,
    @Json(name = "groupcall") var callGroup: CallGroupAttachment? = null,
    @Json(name = "audio") var audio: NeAudio? = null,
    @Json(name = "video") var video: NeVideo? = null,
    @Json(name = "file") var file: NeDocument? = null,
    @Json(name = "location") var location: NeLocation? = null,
    @Json(name = "reply_message") var replyMessage: Message? = null,
    @Json(name = "forward_message") var forwardMessage: Message? = null,
    @Json(name = "live_location") var liveLocationMessage: NeLiveLocation? = null,
    @Json(name = "updated_group_avatar") var updatedGroupAvatar: String? = null,
    @Json(name = "updated_group_name") var updatedGroupName: String? = null,
    @Json(name = "updated_group_background") var updatedGroupBackground: NeBackground? = null,
    @Json(name = "added_uins") var addedUins: List<String>? = null,
    @Json(name = "removed_uin") var removedUin: String? = null,
    @Json(name = "push_all") var pushAll: List<String>? = null,
    @Json(name = "added_admin_uins") var addedAdminUins: List<String>? = null,
    @Json(name = "removed_admin_uins") var removedAdminUin: List<String>? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "owner_uin") var ownerUin: String? = null,
    @Json(name = "sticker_id") var stickerId: String? = null,
    @Json(name = "sticker_url") var stickerUrl: String? = null,
    @Json(name = "sticker_category_id") var stickerCategoryName: String? = null,
    @Json(name = "sticker_category_server_id") var stickerCategoryServerId: Int? = null,
    @Json(name = "pin_message") var pin_message: Message? = null,
    @Json(name = "unpin_message") var unpin_message: Message? = null,
    @Json(name = "unpin_all_message") var unpin_all_message: Boolean? = null,
    @Json(name = "updated_message_delete_timer") var updated_message_delete_timer: Int? = null
) : Parcelable

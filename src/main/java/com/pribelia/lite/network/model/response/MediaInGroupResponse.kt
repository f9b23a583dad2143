/*
 * Moshi decodes one media item posted in a group, linking it to its group, message, sender and
 * creation time, with optional total, index and version values.
 */
package com.pribelia.lite.network.model.response

import com.squareup.moshi.Json

data class MediaInGroupResponse(
    @Json(name = "group_id")
    val groupId: Long,
    @Json(name = "message_id")
    val messId: Long,
    @Json(name = "sender_uin")
    val senderId: Long,
    @Json(name = "media_uid")
    val mediaUid: String,
    @Json(name = "media_type")
    val mediaType: Int,
    @Json(name = "attachments")
    val attachments: String?,
    @Json(name = "msg_create_at")
    val msgCreateAt: Long,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "index")
    val index: Int?,
    @Json(name = "Version")
    val version: Int?
) {
    /**
     * Unlike the generated toString, this wraps mediaUid and attachments in quotes, so a null
     * attachments prints as 'null'.
     */
    override fun toString(): String {
        return "MediaInGroupResponse(groupId=$groupId, messId=$messId, senderId=$senderId, mediaUid='$mediaUid', mediaType=$mediaType, attachments='$attachments', msgCreateAt=$msgCreateAt, total=$total, index=$index, version=$version)"
    }
}

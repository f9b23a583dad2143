/*
 * Converts a group media item from a network response into the same media model used by the UI.
 * Fields are copied directly, and only the message id is turned into a string. The attachments
 * JSON is parsed into NeAttachments, with a readable file size added when it is missing. The owner
 * is found through the local partner store by sender id and converted by the user mapper.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.network.model.response.MediaInGroupResponse

import javax.inject.Inject

class Media_SK_UI_Mapper @Inject constructor(
    private val jsonSerializer: JsonSerializer,
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val dbManager: DbManager
) : EntityMapper<MediaInGroupResponse, NeMedia> {
    /**
     * Unlike the database mapper, this one applies no fallbacks and passes the response values
     * straight through, apart from the message id.
     */
    override fun mapFromEntity(entity: MediaInGroupResponse): NeMedia {
        return NeMedia(
            groupId = entity.groupId,
            senderId = entity.senderId,
            messId = entity.messId.toString(),
            mediaUid = entity.mediaUid,
            mediaType = entity.mediaType,
            attachments = convertMediaAttachments(entity.attachments),
            msgCreateAt = entity.msgCreateAt,
            total = entity.total,
            index = entity.index,
            version = entity.version,
            owner = dbManager.getPartnerInfoById(entity.senderId)?.let {
                userDbUiMapper.mapFromEntity(it)
            }
        )
    }

    override fun mapToEntity(domain: NeMedia): MediaInGroupResponse {
        TODO("Not yet implemented")
    }

    /**
     * Null or empty JSON returns null without parsing. Otherwise the parsed object is returned,
     * with its file size text possibly filled in.
     */
    private fun convertMediaAttachments(data: String?): NeAttachments? {
        val result = data?.let {
            if (it.isNotEmpty()) {
                jsonSerializer.asObject(
                    json = it,
                    NeAttachments::class.java
                )
            } else null
        }

        result?.file?.apply {
            size?.let {
                // The size text is filled only for a positive size with no existing text, so any
                // text the server already sent is kept.
                if (it > 0 && (sizeText.isNullOrBlank() == true)) {
                    sizeText = size?.let { value -> ConvertUtil.convertSize(value) }
                }
            }
        }
        return result
    }
}

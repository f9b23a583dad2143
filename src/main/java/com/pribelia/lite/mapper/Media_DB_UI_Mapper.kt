/*
 * Converts a stored media row into the media model used by the UI. Null fields fall back to -1 for
 * ids and type, an empty string for text ids, and 0 for the creation time. The attachments JSON is
 * parsed into NeAttachments, with a readable file size filled in where one is missing. The owner
 * is found through a local partner lookup by sender id and converted by the user mapper.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.local.db.DbManager

import javax.inject.Inject

class Media_DB_UI_Mapper @Inject constructor(
    private val userDbUiMapper: User_DB_UI_Mapper,
    private val dbManager: DbManager,
    private val jsonSerializer: JsonSerializer
) : EntityMapper<DbMediaEntity, NeMedia> {
    /**
     * When senderId is null, the owner lookup uses id 0, while the senderId stored in NeMedia
     * becomes -1.
     */
    override fun mapFromEntity(entity: DbMediaEntity): NeMedia {
        return NeMedia(
            groupId = entity.groupId ?: -1L,
            senderId = entity.senderId ?: -1L,
            messId = entity.messId ?: "",
            mediaUid = entity.mediaUid ?: "",
            mediaType = entity.mediaType ?: -1,
            attachments = convertMediaAttachments(entity.attachments),
            msgCreateAt = entity.msgCreateAt ?: 0L,
            total = entity.total,
            index = entity.index,
            version = entity.version,
            owner = dbManager.getPartnerInfoById(entity.senderId ?: 0)?.let {
                userDbUiMapper.mapFromEntity(it)
            }
        )
    }

    override fun mapToEntity(domain: NeMedia) =
        DbMediaEntity()

    /**
     * Null or empty input returns null without parsing. Each call writes debug logs, including the
     * raw JSON.
     */
    private fun convertMediaAttachments(data: String?): NeAttachments? {
        Logger.d("convertMediaAttachments run = $data")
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
                // The size text is computed only when the size is positive and no text exists yet,
                // so existing text is kept. For example, a size of 0 leaves sizeText as it is.
                if (it > 0 && (sizeText.isNullOrBlank() == true)) {
                    sizeText = size?.let { value -> ConvertUtil.convertSize(value) }
                }
            }
        }
        if (data != null) {
            Logger.d("Quinn - convertMediaAttachments result = $result")
        }
        return result
    }
}

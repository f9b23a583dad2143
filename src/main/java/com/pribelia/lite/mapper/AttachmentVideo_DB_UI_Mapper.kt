/*
 * Turns a stored video attachment row into the NeVideo model by copying its URL, duration,
 * thumbnail and size. The reverse direction returns a new, unfilled row.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.database.message.DbMessageVideoEntity
import javax.inject.Inject

/**
 * Mapper functions from or to DB video attachment entity.
 */
class AttachmentVideo_DB_UI_Mapper @Inject constructor() : EntityMapper<DbMessageVideoEntity, NeVideo> {

    override fun mapFromEntity(entity: DbMessageVideoEntity): NeVideo {
        // The message id is not copied, because the model carries only display data.
        val video = NeVideo()
        video.url = entity.url
        video.duration = entity.duration
        video.thumbnailUrl = entity.thumbnailUrl
        video.width = entity.width
        video.height = entity.height
        return video
    }

    override fun mapToEntity(domain: NeVideo): DbMessageVideoEntity {
        return DbMessageVideoEntity()
    }

}

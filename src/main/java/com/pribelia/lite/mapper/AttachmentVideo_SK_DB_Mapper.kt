/*
 * Builds the database row for a video attachment from an NeVideo, linking it to its owning message
 * by id.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.database.message.DbMessageVideoEntity
import javax.inject.Inject

/**
 * Mapper functions from or to DB video attachment entity.
 */
class AttachmentVideo_SK_DB_Mapper @Inject constructor() {


    fun mapNeVideoToDbVideo(messageId: String, video: NeVideo): DbMessageVideoEntity {
        val videoEntity = DbMessageVideoEntity()
        // Callers such as the reply/forward mapper pass the plain message id here, not the
        // suffixed id of the parent attachment row.
        videoEntity.messageId = messageId
        videoEntity.url = video.url
        videoEntity.duration = video.duration
        videoEntity.thumbnailUrl = video.thumbnailUrl
        videoEntity.width = video.width
        videoEntity.height = video.height
        return videoEntity
    }
}

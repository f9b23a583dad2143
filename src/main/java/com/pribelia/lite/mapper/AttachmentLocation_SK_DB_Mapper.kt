/*
 * Builds the database row for a location attachment from an NeLocation and ties it to its owning
 * message through the given id. Coordinates are stored as text, which the DB-to-UI mapper parses
 * back into numbers.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.message.DbMessageLocationEntity
import javax.inject.Inject

/**
 * Mapper functions from or to DB Location attachment entity.
 */
class AttachmentLocation_SK_DB_Mapper @Inject constructor() {

    fun mapNeLocationToDbLocation(
        messageId: String,
        location: NeLocation
    ): DbMessageLocationEntity {
        val locationEntity = DbMessageLocationEntity()
        locationEntity.messageId = messageId
        locationEntity.lat = location.lat?.toString()

        // Without a safe call, a missing longitude is logged as the text "null"; the stored column
        // below is set differently.
        Logger.d("c.long.toString() = "+location.long.toString())
        // A null longitude stays null rather than becoming text, while 13.4 is stored as "13.4".
        locationEntity.longLocation = location.long?.toString()
        locationEntity.address = location.address
        locationEntity.imageUrl = location.image_url
        locationEntity.width = location.width
        locationEntity.height = location.height
        return locationEntity
    }
}

/*
 * Turns a stored location attachment row into the NeLocation model used above the database. The
 * coordinates are read back from the text form in which the socket-to-database mapper writes them.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.message.DbMessageLocationEntity
import javax.inject.Inject

/**
 * Mapper functions from or to DB Location attachment entity.
 */
class AttachmentLocation_DB_UI_Mapper @Inject constructor() :
    EntityMapper<DbMessageLocationEntity, NeLocation> {

    override fun mapFromEntity(entity: DbMessageLocationEntity): NeLocation {
        val mLocation = NeLocation()
        mLocation.lat = entity.lat?.toDoubleOrNull()
        mLocation.long = entity.longLocation?.toDoubleOrNull()
        mLocation.image_url = entity.imageUrl
        mLocation.address = entity.address
        mLocation.width = entity.width
        mLocation.height = entity.height
        return mLocation
    }

    override fun mapToEntity(domain: NeLocation): DbMessageLocationEntity {
        return DbMessageLocationEntity()
    }

}

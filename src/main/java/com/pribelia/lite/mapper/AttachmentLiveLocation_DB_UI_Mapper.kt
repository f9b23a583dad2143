/*
 * Rebuilds the UI live location from its stored row, copying the message and group ids, latitude,
 * longitude and altitude, the image url and address, the live location duration, the start, end
 * and last update times, the status and the SOS flag.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.message.DbMessageLiveLocationEntity
import javax.inject.Inject

class AttachmentLiveLocation_DB_UI_Mapper @Inject constructor() : EntityMapper<DbMessageLiveLocationEntity, NeLiveLocation> {

    override fun mapFromEntity(entity: DbMessageLiveLocationEntity): NeLiveLocation {
        return NeLiveLocation().apply {
            this.messageId = entity.messageId
            this.groupId = entity.groupId
            this.latitude = entity.latitude
            this.longitude = entity.longitude
            this.altitude = entity.altitude
            this.imageUrl = entity.imageUrl
            this.address = entity.address
            this.durationLiveLocation = entity.durationLiveLocation
            this.startTimeLocation = entity.startTimeLocation
            this.endTimeLocation = entity.endTimeLocation
            this.updatedTimeLocation = entity.updatedTimeLocation
            this.statusLiveLocation = entity.statusLiveLocation
            this.isSos = entity.isSos
        }
    }

    /**
     * Returns a freshly constructed row, and none of the location's values are written into it.
     */
    override fun mapToEntity(domain: NeLiveLocation): DbMessageLiveLocationEntity {
        return DbMessageLiveLocationEntity()
    }

}

/*
 * Builds the stored live location row for one message from a UI live location.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.attachment.NeLiveLocation
import com.pribelia.lite.entity.database.message.DbMessageLiveLocationEntity
import javax.inject.Inject

class AttachmentLiveLocation_SK_DB_Mapper @Inject constructor() {

    /**
     * The message and group ids come from the parameters, not from the location, so a location
     * whose own ids differ is stored under the caller's ids; groupId may be null and is stored as
     * given.
     */
    fun mapNeLocationToDbLocation(messageId : String, groupId: String?, location : NeLiveLocation) = DbMessageLiveLocationEntity().apply {
        this.messageId = messageId
        this.groupId = groupId
        this.latitude = location.latitude
        this.longitude = location.longitude
        this.address = location.address
        this.statusLiveLocation = location.statusLiveLocation
        this.durationLiveLocation = location.durationLiveLocation
        this.altitude = location.altitude
        this.imageUrl = location.imageUrl
        this.startTimeLocation = location.startTimeLocation
        this.updatedTimeLocation = location.updatedTimeLocation
        this.endTimeLocation = location.endTimeLocation
        this.isSos = location.isSos
    }
}

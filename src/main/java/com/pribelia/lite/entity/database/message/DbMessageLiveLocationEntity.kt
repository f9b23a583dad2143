package com.pribelia.lite.entity.database.message

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class DbMessageLiveLocationEntity: RealmObject() {
    /**
     * One live-location row per message; the same messageId overwrites it on update-or-insert.
     */
    @PrimaryKey var messageId: String? = null
    var groupId: String? = null
    var address: String? = null
    var altitude: String? = null // độ cao
    var endTimeLocation: String? = null // thời gian kết thúc
    var isSos: Boolean? = null
    /**
     * Coordinates and times are kept as strings, so numeric comparisons need parsing first.
     */
    var latitude: String? = null
    var startTimeLocation: String? = null // thời gian bắt đầu
    var updatedTimeLocation: String? = null // thời gian update location
    var durationLiveLocation: String? = null // thời gian hoạt động chuyển động
    var longitude: String? = null
    var imageUrl: String? = null
    var statusLiveLocation: Int? = null // trạng thái liveLocation
}

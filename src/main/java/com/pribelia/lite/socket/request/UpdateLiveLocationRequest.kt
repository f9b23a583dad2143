/*
 * Moshi payload reporting one live-location position for a message in a group, with coordinates
 * sent as strings and status defaulting to 1.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UpdateLiveLocationRequest(
    @Json(name = "message_id") private val messageId : String,
    @Json(name = "group_id") private val groupId : String,
    @Json(name = "status") private val status : Int = 1,
    @Json(name = "latitude") private val latitude : String,
    @Json(name = "longitude") private val longitude : String,
)

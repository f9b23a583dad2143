/*
 * Moshi payload wrapping several live-location updates under the live_locations key.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UpdateMultiLiveLocationRequest(
    @Json(name = "live_locations") private val locations : List<UpdateLiveLocationRequest>,
)

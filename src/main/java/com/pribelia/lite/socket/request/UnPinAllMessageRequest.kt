/*
 * Targets a group by numeric id, and unpinAll defaults to true.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class UnPinAllMessageRequest(
    @Json(name = "group_id") var groupId: Long,
    @Json(name = "unpin_all") val unpinAll: Boolean = true,
)

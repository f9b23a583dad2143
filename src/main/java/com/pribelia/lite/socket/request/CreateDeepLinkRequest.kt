/*
 * Wraps a single group id, which Moshi serializes under the key group_id.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class CreateDeepLinkRequest (
    @Json(name = "group_id") private val group_id: Long
)

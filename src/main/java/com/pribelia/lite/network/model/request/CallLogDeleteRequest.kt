/*
 * Call ids go as one string under "call_id", not as a JSON list.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class CallLogDeleteRequest(
    @Json(name = "call_id")
    val callIds: String,
)

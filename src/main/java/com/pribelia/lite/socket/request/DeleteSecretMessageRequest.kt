/*
 * Moshi payload carrying only a nullable group_id that defaults to 0.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class DeleteSecretMessageRequest(
    @Json(name = "group_id")
    val group_id: Long? =0
)

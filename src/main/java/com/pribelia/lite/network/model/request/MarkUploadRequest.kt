/*
 * Moshi JSON body with an upload's size, uid, content type and name, plus an id that may be null.
 */
package com.pribelia.lite.network.model.request

import com.squareup.moshi.Json

data class MarkUploadRequest(
    @Json(name = "size")
    val size: Long,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "uid")
    val uid: String,
    @Json(name = "content_type")
    val content_type: String,
    @Json(name = "name")
    val name: String
)

/*
 * Describes a call with its group id, the caller's UIN as caller_uin, a list of callee UINs and an
 * Int media type.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class CreateCallRequest(
        @Json(name = "group_id") private val groupId: Long,
        @Json(name = "caller_uin") private val ownerId: Long,
        @Json(name = "callee_uins") private val listPartnerId: List<Long>,
        @Json(name = "media_type") private val mediaType: Int
)

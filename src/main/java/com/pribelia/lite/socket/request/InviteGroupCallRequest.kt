/*
 * Group call invite payload; the Kotlin names senderId and invitedId map to the JSON keys
 * sender_uin and invited_uin.
 */
package com.pribelia.lite.socket.request

import com.squareup.moshi.Json

data class InviteGroupCallRequest(
    @Json(name = "group_id") val groupId: Long,
    @Json(name = "message_id") val messageId: Long,
    @Json(name = "sender_uin") val senderId: Long,
    @Json(name = "invited_uin") val invitedId: Long

)

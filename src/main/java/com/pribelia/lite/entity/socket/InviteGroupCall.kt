/*
 * Holds a group-call invitation that Moshi maps from snake_case JSON keys; only the invited user
 * id is non-null.
 */
package com.pribelia.lite.entity.socket

import com.squareup.moshi.Json

data class InviteGroupCall(
    @Json(name = "groupcall_id") val groupCallId: String?,
    @Json(name = "group_id") val groupId: String?,
    @Json(name = "message_id") val messageId: String?,
    @Json(name = "sender_uin") val senderUid: String?,
    @Json(name = "invited_uin") val inviteUid: String,
    @Json(name = "type") val type: Int?,
) {
    /**
     * Differs from the generated data-class text only in quoting inviteUid, so its exact bounds
     * show in logs.
     */
    override fun toString(): String {
        return "InviteGroupCall(groupCallId=$groupCallId, groupId=$groupId, messageId=$messageId, senderUid=$senderUid, inviteUid='$inviteUid', type=$type)"
    }
}

/*
 * Sends a group-call invite for one friend, taking the group and message ids from the stored join
 * response and the sender from preferences.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.socket.request.InviteGroupCallRequest

suspend fun MainSdkViewModel.inviteFriendGroupCall(friendId: Long) {
    // Sends nothing if no join response is stored or either id isn't numeric; for example, groupId
    // "12a" makes toLongOrNull return null, so the function returns early.
    joinGroupResponse.value()?.let { join ->
        val groupId = join.groupId.toLongOrNull() ?: return
        val messageId = join.messageId.toLongOrNull() ?: return
        val request = InviteGroupCallRequest(
            groupId = groupId,
            messageId = messageId,
            senderId = getPreferences.getUserId,
            invitedId = friendId
        )
        getIOSocket.inviteGroupCall(request)
    }
}

/*
 * Asks the socket to leave the current group call, using the ids stored in groupCallCreated.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.socket.request.LeaveGroupCallRequest

suspend fun MainSdkViewModel.sendLeaveGroupCall() {
    // Sends nothing when no call is stored or either id fails to parse as Long.
    groupCallCreated.value()?.let { join ->
        val groupId = join.groupId.toLongOrNull() ?: return
        val messageId = join.messageId.toLongOrNull() ?: return
        val request = LeaveGroupCallRequest(
            groupId = groupId,
            messageId = messageId
        )
        getIOSocket.leaveGroupCall(request)
    }
}

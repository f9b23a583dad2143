package com.pribelia.lite.mapper

import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.socket.InviteGroupCall
import com.pribelia.lite.entity.ui.user.NeUser

import javax.inject.Inject

class InviteGroupCall_Call_Mapper @Inject constructor(
) {
    fun mapInviteGroupToCall(
        domain: InviteGroupCall,
        user: NeUser?
    ): Call {
        // callId is always "0" and members are empty. A missing groupId becomes "O" and a missing
        // type becomes 0 for both type and isVideo.
        return Call(
            uidCall = domain.groupCallId,
            messageId = domain.messageId,
            callId = "0",
            grId = domain.groupId ?: "O",
            type = domain.type ?: 0,
            isVideo = domain.type ?: 0,
            callerId = domain.senderUid.toString(),
            members = emptyList(),
            socketLogs = emptyList(),
            receivedLogs = null,
            connectedLogs = null,
            endLogs = null,
            lastConnectedAt = null,
            lastEndedAt = null,
            neCallLogFull = null,
            durationCall = null,
            caller = user?.id.toString(),
            uidInviter = domain.inviteUid
        )
    }
}

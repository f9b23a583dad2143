/*
 * Turns a group-call invite from the socket into a Call object. Only the invite's ids, its type,
 * the inviting sender and the invited uid are filled in. Lists are left empty, and names, avatars
 * and times are left null.
 */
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
        // The invite's one type value fills both the call type and the media type, and it falls
        // back to 0 when missing. A missing groupId becomes the one-letter string "O". When user
        // is null, the safe call yields null, and toString on null gives the string "null".
        return Call(
            groupCallId = domain.groupCallId,
            messageId = domain.messageId,
            callId = "0",
            groupId = domain.groupId ?: "O",
            mCallType = domain.type ?: 0,
            mMediaType = domain.type ?: 0,
            mCallerUin = domain.senderUid.toString(),
            listId = emptyList(),
            listPartnerId = emptyList(),
            mStartedAt = null,
            mStoppedAt = null,
            accepted_at = null,
            groupName = null,
            groupAvatar = null,
            groupType = null,
            senderName = null,
            senderAvatar = null,
            senderUin = user?.id.toString(),
            invitedUin = domain.inviteUid
        )
    }
}

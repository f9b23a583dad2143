/*
 * Leaves a group or deletes a conversation or secret chat over the socket, with the call chosen by
 * groupType. A success with data clears the group's live-location entries and stored copy, then
 * calls back with groupId; any other outcome calls back an error.
 */
package com.pribelia.full.basechat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.DeleteSecretMessageRequest
import com.pribelia.lite.socket.request.GroupRequest
import com.pribelia.lite.util.CallbackResult

suspend fun BaseSDKViewModel.leaveGroupOrDeleteConversationRequest(
    groupType: Int,
    groupId: String,
    callbackResult: CallbackResult<String>?,
    neGroup: NeGroup
) {
    // Type 1 deletes a secret chat, types 2 and 4 leave the group, and any other type deletes the
    // conversation; a non-numeric groupId becomes a null id in the request.
    val result = when (groupType) {
        // Secret chat
        1 -> {
            getIOSocket.deleteSecretChat(request = DeleteSecretMessageRequest(groupId.toLongOrNull()))
        }

        2 -> {
            getIOSocket.leaveGroup(request = GroupRequest(groupId.toLongOrNull()))
        }

        4 -> {
            getIOSocket.leaveGroup(request = GroupRequest(groupId.toLongOrNull()))
        }

        else -> {
            getIOSocket.deleteConversation(request = GroupRequest(groupId.toLongOrNull()))
        }
    }
    when (result) {
        is ResultData.Success -> {
            val dataResult = result.data
            if (dataResult == null) {
                callbackResult?.callBackError()
            } else {
                // Local cleanup runs before callBackSuccess, so the callback sees the group
                // already removed.
                removeLiveLocation(neGroup)
                removeGroupInDb(groupId)
                callbackResult?.callBackSuccess(groupId)
            }
        }

        is ResultData.Failed -> {
            Logger.e("error:${result.message}")
            callbackResult?.callBackError(result.message)
        }

        else -> callbackResult?.callBackError()
    }
}

/**
 * Drops the group's messages from the stored live-location list once the group is left or deleted.
 */
internal fun BaseSDKViewModel.removeLiveLocation(neGroup: NeGroup) {
    // Nothing is written when no list is stored; otherwise entries with this group's id are
    // dropped.
    getPreferences.messagesLiveLocation?.let { list ->
        getPreferences.messagesLiveLocation = list.filter { it.groupId != neGroup.id }
    }
}

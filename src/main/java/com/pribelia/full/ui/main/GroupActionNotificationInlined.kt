/*
 * Flips a group's mute flag on the server over the socket, then stores the flipped flag locally,
 * passes the refreshed group to updateGroup and reports it to the optional callback.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.GroupRequest
import com.pribelia.lite.util.CallbackResult

suspend fun MainSdkViewModel.groupActionNotificationInlined(
    neGroup: NeGroup,
    callbackResult: CallbackResult<in NeGroup>?,
) {
    // A null or non-numeric id becomes 0, so "abc" still sends a request for group 0.
    val groupId = neGroup.id?.toLongOrNull() ?: 0L
    val request = GroupRequest(groupId = groupId)
    // Toggles the current mute state of the group
    val muteGroupResult = when (!neGroup.isMute) {
        true -> getIOSocket.muteGroup(request)
        false -> getIOSocket.unMuteGroup(request)
    }

    when (muteGroupResult) {
        is ResultData.Failed -> {
            callbackResult?.callBackError(muteGroupResult.message)
            return
        }
        is ResultData.Success -> {
            // A success with null data ends here without calling the callback.
            muteGroupResult.data ?: return

            // The stored flag matches the request that was sent; if the repository returns null,
            // the callback is not invoked.
            groupRepository
                .updateMuteGroupById(
                    groupId,
                    !neGroup.isMute,
                )
                ?.let { group ->
                    val newGroupItem = groupRepository.convertDBToNeGroup(group)

                    if (!neGroup.isMute) {
                        Logger.d("2258 - muteGroup success")
                    } else {
                        Logger.d("2258 - unMuteGroup success")
                    }

                    // The group is updated before the callback runs.
                    updateGroup(newGroupItem)

                    callbackResult?.callBackSuccess(newGroupItem)
                }
        }
        else -> callbackResult?.callBackError()
    }
}

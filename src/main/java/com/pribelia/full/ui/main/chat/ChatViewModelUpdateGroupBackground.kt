/*
 * Sends a background change for a group through updateGroup and saves the returned group to the
 * database. It then announces the new background and passes the saved group to the optional
 * callback.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.UpdateBackgroundRequest
import com.pribelia.lite.util.CallbackResult

internal suspend fun ChatViewModel.updateGroupBackgroundBody(
    neGroup: NeGroup,
    groupId: Long,
    updateBackground: UpdateBackgroundRequest,
    callbackResult: CallbackResult<NeGroup?>?,
) {
    // The owner id is sent as text, "null" when the group has no owner
    val ownerId = neGroup.owner?.id.toString()
    // The name is sent empty, along with the background request.
    val data = updateGroup(groupId = groupId, name = "", updateBackground = updateBackground)
    when (data) {
        is ResultData.Success -> {
            data.data?.let { groupResponse ->
                val group = groupRepository.saveGroupToDB(groupResponse) ?: return
                sendMessageUpdateBackground(group, updateBackground)
                callbackResult?.callBackSuccess(group)
            }
        }

        is ResultData.Failed -> {
            // The same message is posted to screenStateError and forwarded to the callback.
            postErrorOnce(screenStateError, data.message)
            callbackResult?.callBackError(data.message)
        }

        else -> {
            // Any other result passes its toString text as the error.
            callbackResult?.callBackError(data.toString())
        }
    }
}

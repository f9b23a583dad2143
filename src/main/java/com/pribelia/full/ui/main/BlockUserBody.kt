/*
 * Blocks a user in a group. It sends a BlockUserRequest over the socket on the IO dispatcher. When
 * the server confirms, it records the block in the stored group, passes the refreshed NeGroup to
 * updateGroup, and hands it to the callback on the main dispatcher.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.BlockUserRequest
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

 fun MainSdkViewModel.launchBlockUser(
    neGroup: NeGroup, blockedUid: Long, callbackResult: CallbackResult<in NeGroup>,
) = launchOnViewModelScope(getPostExecutionThread.io) {

    // A missing or non-numeric group id is sent as 0.
    val groupId = neGroup.id?.toLongOrNull() ?: 0L
    val blockRequest = BlockUserRequest(groupId, blockedUid)
    val blockResult = getIOSocket.blockUser(blockRequest)

    when (blockResult) {
        is ResultData.Success -> {
            blockResult.data?.let {

                val isStatusBlockOrActive = it

                // A false result is reported as the localized user_status_has_changed error, and
                // the coroutine returns without touching the database.
                if (!isStatusBlockOrActive) {
                    withContext(getPostExecutionThread.main) {
                        callbackResult.callBackError(LanguageManager.getString("user_status_has_changed"))
                    }
                    return@launchOnViewModelScope
                }

                val groupDb = groupRepository.updateBlockUsers(mutableListOf(blockedUid), groupId)
                // If the update returns no group, or the Success data is null, the callback is
                // never called.
                groupDb?.let {
                    val neGroup = groupRepository.convertDBToNeGroup(it)

                    updateGroup(neGroup)

                    withContext(getPostExecutionThread.main) {
                        callbackResult.callBackSuccess(neGroup)
                    }
                }
            }
        }

        is ResultData.Failed -> {
            withContext(getPostExecutionThread.main) {
                callbackResult.callBackError(blockResult.message)
            }
        }

        else -> {
            withContext(getPostExecutionThread.main) {
                callbackResult.callBackError(LanguageManager.getString("user_status_has_changed"))
            }
        }
    }
}

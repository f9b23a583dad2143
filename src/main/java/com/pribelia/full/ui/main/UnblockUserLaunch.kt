/*
 * Sends an unblock request for one user in a group over the socket. On a true result, it marks the
 * user unblocked in the group repository, pushes the converted group to the view model and reports
 * it as success. A false result, a Failed result or any other result reports an error. A null
 * payload or a null updated group ends with no callback, and every callback runs on the main
 * context.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.BlockUserRequest
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

class UnblockUserLaunch(
    private val groupId: Long,
    private val unblockedUid: Long,
    private val model: MainSdkViewModel,
    private val callbackResult: CallbackResult<in NeGroup>?
) {

    suspend fun execute() {
        // The unblock call reuses BlockUserRequest, built from the same group and user ids.
        val requestUnblockUser = BlockUserRequest(groupId, unblockedUid)
        when (val data = model.getIOSocket.unBlockUser(requestUnblockUser)) {
            is ResultData.Success -> {
                val result = data.data ?: return
                if (!result) {
                    withContext(model.getPostExecutionThread.main) {
                        callbackResult?.callBackError()
                    }
                    return
                }
                val updatedGroup =
                    model.groupRepository.updateUnblockUsers(
                        mutableListOf(unblockedUid),
                        groupId
                    )
                updatedGroup?.let {
                    val neGroup =
                        model.groupRepository.convertDBToNeGroup(updatedGroup)
                    // The view model gets the new group before the success callback runs.
                    model.updateGroup(neGroup)
                    withContext(model.getPostExecutionThread.main) {
                        callbackResult?.callBackSuccess(neGroup)
                    }
                }
            }
            is ResultData.Failed -> {
                withContext(model.getPostExecutionThread.main) {
                    callbackResult?.callBackError(data.message)
                }
            }
            else -> withContext(model.getPostExecutionThread.main) {
                callbackResult?.callBackError()
            }
        }
    }

}

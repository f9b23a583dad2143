/*
 * Deletes a group through the socket, first its conversation and then the group itself. The local
 * copy is removed only when the server confirms the deletion.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.socket.request.GroupRequest

suspend fun GroupViewModel.deleteChannelLaunch(groupId: Long) {
    val groupRequest = GroupRequest(groupId)

    // The result of deleting the conversation is not checked, so the group delete is attempted
    // whatever it returns.
    getIOSocket.deleteConversation(groupRequest)
    when (val data = getIOSocket.deleteGroup(groupRequest)) {
        is ResultData.Success -> {
            // A success holding false or null leaves the local group in place and shows no error.
            if (data.data == true) {
                removeGroupInDb(groupId.toString())
            }
        }
        is ResultData.Failed -> {
            Logger.e("error:${data.message}")
            postErrorOnce(screenStateError, data.message)
        }
        else -> {
            postErrorOnce(screenStateError, StringUtils.getString(R.string.common_error_unknown))
        }
    }
}

/*
 * Toggles a group's pin state on the server, then mirrors the result into the local group
 * repository, asks for a list resync from the database, and reports the outcome through
 * callbackResult.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.socket.request.GroupRequest
import com.pribelia.lite.util.CallbackResult

class GroupActionPinInlined(
    private val groupId: Long,
    private val neGroup: NeGroup,
    private val viewModel: GroupViewModel,
    private val callbackResult: CallbackResult<in Boolean>
) {
    suspend fun run() {
        // A pinned group gets unpinned, any other group gets pinned
        val isPin = neGroup.isPin
        when (val data = if (isPin) viewModel.getIOSocket.unPinGroup(GroupRequest(groupId)) else viewModel.getIOSocket.pinGroup(GroupRequest(groupId))) {
            is ResultData.Success<*> -> {
                (data.data as Boolean?)?.let {
                    // Uses the pin state read before the request, so the stored flag becomes its
                    // inverse. If the success payload is null, this block is skipped and the
                    // callback is never called.
                    viewModel.groupRepository.updatePinGroupById(groupId, !isPin)
                    viewModel.groupSync.postEvent(SyncType.LIST_SYNC_DB)
                    callbackResult.callBackSuccess(true)
                }
            }
            is ResultData.Failed -> {
                callbackResult.callBackError(data.message)
            }
            else -> {
                // Any result other than Success or Failed reports a generic unknown-error string.
                callbackResult.callBackError(StringUtils.getString(R.string.common_error_unknown))
            }
        }
    }
}

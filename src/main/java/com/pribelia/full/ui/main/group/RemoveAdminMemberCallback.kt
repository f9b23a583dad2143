/*
 * Turns the result of an admin-removal request into UI callbacks. An error goes straight to
 * callbackError on the main thread. A true result makes the repository remove the admin on the io
 * thread, then, on the main thread, reports the updated group and sends a group notification
 * naming the removed user. A false result reports an error with no message.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveAdminMemberCallback(
    private val viewModel: GroupViewModel,
    private val groupId: Long,
    private val userId: Long,
    private val callbackSuccess: (group: NeGroup) -> Unit,
    private val callbackError: (err: String?) -> Unit
) :
    CallbackResult<Boolean> {
    override fun callBackError(error: String?) {
        viewModel.viewModelScope.launch(Dispatchers.Main + viewModel.handlerError) {
            callbackError(error)
        }
    }

    override fun callBackSuccess(result: Boolean) {
        // Adding io to the scope's context replaces its dispatcher, so the repository call runs
        // off the main thread.
        val latencyContext =
            viewModel.viewModelScope.coroutineContext.plus(viewModel.getPostExecutionThread.io)
        viewModel.viewModelScope.launch(latencyContext.plus(viewModel.handlerError)) {
            if (result as Boolean) {
                val group = viewModel.groupRepository.removedAdmin(
                    groupId, userId
                )

                // A null group reports nothing, neither success nor error.
                if (group != null) {
                    withContext(Dispatchers.Main) {
                        callbackSuccess(group)
                        viewModel.sendMessageAddOrRemoveAdminsUpdateGroupNotification(
                            listOf(),
                            listOf(userId),
                            false,
                            group
                        )
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    callbackError(null)
                }
            }
        }
    }
}

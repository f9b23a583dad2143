/*
 * Reacts to a socket update result: on success it zeroes the stored group's unread count, saves it
 * on the IO context with the model's error handler, then reports true; errors pass through
 * unchanged.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.launch

class MarkAsReadCallback(
    private val model: GroupViewModel,
    private val groupId: String,
    private val callbackResult: CallbackResult<in Boolean>
) : CallbackResult<Boolean> {
    override fun callBackSuccess(value: Boolean) {
        // If no stored group matches groupId, nothing is saved and no callback runs.
        model.getGroupDbById(groupId)?.let { group ->
            group.unreadMessageCount = 0
            model.viewModelScope.launch(model.getPostExecutionThread.io + model.handlerError) {
                model.getDbManager.saveGroupToDB(group)
                callbackResult.callBackSuccess(true)
            }
        }
    }

    override fun callBackError(message: String?) {
        callbackResult.callBackError(message)
    }
}

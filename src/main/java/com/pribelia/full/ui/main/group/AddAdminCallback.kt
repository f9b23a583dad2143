/*
 * Forwards the outcome of an add-admin request on coroutines in the view model's scope. An error
 * goes to the caller's error lambda on the main dispatcher. A success goes on the model's io
 * dispatcher to CallBackSuccessLaunch, together with the group id, the new admin users and their
 * id list.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddAdminCallback(
    private val model: GroupViewModel,
    private val groupId: Long,
    private val newAdminMembers: List<NeUser>,
    private val callbackResult: (NeGroup) -> Unit,
    private val pushList: List<Long>,
    private val callbackError: (String?) -> Unit,
) : CallbackResult<Boolean> {

    override fun callBackError(message: String?) {
        model.viewModelScope.launch(model.viewModelScope.coroutineContext + Dispatchers.Main + model.handlerError) {
            CallBackErrorLaunch(callbackError, message).run()
        }
    }

    override fun callBackSuccess(result: Boolean) {
        val result = result as Boolean
        // The success path runs off the main dispatcher because CallBackSuccessLaunch calls the
        // repository before it switches back to Main.
        model.viewModelScope.launch(
            model.viewModelScope.coroutineContext + model.getPostExecutionThread.io + model.handlerError
        ) {
            CallBackSuccessLaunch(
                result,
                model,
                groupId,
                newAdminMembers,
                callbackResult,
                pushList,
                callbackError
            ).run()
        }
    }
}

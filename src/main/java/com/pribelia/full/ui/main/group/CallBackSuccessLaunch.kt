/*
 * Handles a finished add-admin request. A false result only sends a null message to the error
 * lambda, on the main dispatcher. A true result stores the new admins in the group repository, and
 * if that returns a group, it delivers the group through CallBackSuccessResult on the main
 * dispatcher.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallBackSuccessLaunch constructor(
    private val result: Boolean,
    private val model: GroupViewModel,
    private val groupId: Long,
    private val newAdminMembers: List<NeUser>,
    private val callbackResult: (NeGroup) -> Unit,
    private val pushList: List<Long>,
    private val callbackError: (String?) -> Unit,
) {

    suspend fun run() {
        if (!result) {
            model.viewModelScope.launch(
                model.viewModelScope.coroutineContext + Dispatchers.Main + model.handlerError
            ) {
                CallBackSuccessNoError(callbackError).run()
            }
            return
        }
        // If addListAdmins returns null, neither the result lambda nor the error lambda is called.
        model.groupRepository.addListAdmins(groupId, newAdminMembers)?.also { group ->
            withContext(Dispatchers.Main) {
                CallBackSuccessResult(callbackResult, group, model, pushList).run()
            }
        }
    }
}

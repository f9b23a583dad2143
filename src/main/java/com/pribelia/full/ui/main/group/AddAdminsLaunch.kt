/*
 * Starts an add-admin request. It turns the chosen users into an id list, wraps the callbacks in
 * an AddAdminCallback, and asks the model to add them to the group with the flag set to true.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

class AddAdminsLaunch constructor(
    private val model: GroupViewModel,
    private val groupId: Long,
    private val newAdminMembers: List<NeUser>,
    private val callbackResult: (NeGroup) -> Unit,
    private val callbackError: (String?) -> Unit,
) {

    suspend fun run() {
        // Ids of the new admins; users without an id map to 0
        val pushList = newAdminMembers.map {
            it.id ?: 0L
        }
        val callback =
            AddAdminCallback(model, groupId, newAdminMembers, callbackResult, pushList, callbackError)
        model.addOrRemoveAdmin(groupId, pushList, true, callback)
    }
}

/*
 * Removes one member by resending the group's current name, avatar and owner id to updateGroup
 * with that user in the removal list. On success the returned group is saved to the database, the
 * stored copy goes to callbackSuccess, and then a removal notification is sent. Any other result
 * runs callbackError on the main dispatcher and posts an error to the screen state.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.viewModelScope

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup

import kotlinx.coroutines.launch

/**
 * @param userId Removed member
 */
suspend fun removeMemberLaunch(
    neGroup: NeGroup, userId: Long, model: GroupViewModel, groupId: Long,
    callbackSuccess: (NeGroup) -> Unit, callbackError: (message: ResultData<Group>) -> Unit,
) {
    val listRemove = mutableListOf(userId)
    val dataReturn =
        model.updateGroup(groupId, neGroup.name, neGroup.getDisplayAvatar, null,
            neGroup.owner?.id.toString(), listRemove)
    when (dataReturn) {
        is ResultData.Success -> {
            // If a success carries null data, or the save returns null, nothing further happens
            // and neither callback runs.
            dataReturn.data?.let { group ->
                val neGroupNew = model.groupRepository.saveGroupToDB(group)
                if(neGroupNew!=null) {
                    callbackSuccess(neGroupNew)
                    model.sendMessageAddOrRemoveMembersUpdateGroupNotification(emptyList(), listRemove.firstOrNull(),
                        isAdd = false, neGroup = neGroupNew)
                }
            }
        }
        is ResultData.Failed -> {
            // The callback is launched in the view model's scope, and postErrorOnce runs right
            // away without waiting for it.
            model.viewModelScope.launch(model.getPostExecutionThread.main + model.handlerError) {
                callbackError.invoke(dataReturn)
            }
            model.postErrorOnce(model.screenStateError, dataReturn.message)
        }
        else -> {
            model.viewModelScope.launch(model.getPostExecutionThread.main + model.handlerError) {
                callbackError.invoke(dataReturn)
            }
            model.postErrorOnce(model.screenStateError, StringUtils.getString(R.string.common_error_unknown))
        }
    }
}

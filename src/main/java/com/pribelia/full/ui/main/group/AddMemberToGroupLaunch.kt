/*
 * Adds users to an existing group on the server and keeps the local copy in step. A successful
 * update is saved to the database, after which the screen goes back, the caller gets the saved
 * group and a members-added notification is sent; a failure is posted as a one-time screen error.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

suspend fun GroupViewModel.addMemberToGroupLaunch(
    neGroup: NeGroup,
    newMembers: List<NeUser>,
    groupId: Long,
    callbackSuccess: (NeGroup) -> Unit
) {
    val owner = neGroup.owner?.id.toString()
    // A user without an id is sent as 0 rather than dropped, so the list keeps one entry per new
    // member.
    val members = newMembers.map { it.id ?: 0L }
    val data = updateGroup(
        groupId,
        "",
        newOwner = owner,
        addMember = members
    )
    when (data) {
        is ResultData.Success -> {
            // A successful reply with no group body ends the call quietly: no error is posted and
            // the callback is not invoked.
            val data = data.data ?: return
            val group = groupRepository.saveGroupToDB(
                data
            )
            if (group != null) {
                onBack()
                callbackSuccess.invoke(group)
                // The same id list that went to the server is used here, with true marking the
                // change as an addition.
                sendMessageAddOrRemoveMembersUpdateGroupNotification(members, null, true, group)
            }
        }
        is ResultData.Failed -> postErrorOnce(screenStateError, data.message)
        else -> postErrorOnce(screenStateError, StringUtils.getString(R.string.common_error_unknown))
    }
}

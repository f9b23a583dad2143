/*
 * Hands group ownership to another user on the server, then saves the returned group locally. The
 * saved group decides the next screen: navigate back to the group info screen, or simply go back.
 * After that the caller is notified and an owner-change notification is sent. When the former
 * owner is leaving, the leave happens only inside the block passed with that notification.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.model.CallInfoModel
import com.pribelia.lite.entity.ui.group.NeGroup

suspend fun GroupViewModel.changeOwnerLaunch(
    groupId: Long,
    owner: String,
    isBackToInfo: Boolean,
    callbackSuccess: (group: NeGroup) -> Unit,
    willLeaveGroup: Boolean,
) {
    when (val data = updateGroup(groupId, "", newOwner = owner)) {
        is ResultData.Success -> {
            val data = data.data ?: return
            val group = groupRepository.saveGroupToDB(data)
            if (group != null) {
                // True returns to the info screen, built from the freshly saved group. False only
                // pops the current screen.
                if (isBackToInfo) {
                    navigationDispatcher.emit { navController ->
                        navController.navigateIfSafe(
                            AddMemberDialogDirections.backToInfo(CallInfoModel(group))
                        )
                    }
                } else {
                    onBack()
                }
                callbackSuccess.invoke(group)

                sendMessageUpdateGroupNotification(group, null, null, owner) {
                    // Leaving is done in the notification's block, so it is ordered after the
                    // owner-change notification rather than racing it.
                    if (willLeaveGroup) {
                        leaveGroupOrDeleteConversation(group)
                    }
                }
            }
        }
        is ResultData.Failed -> postErrorOnce(screenStateError, data.message)
        else -> postErrorOnce(screenStateError, StringUtils.getString(R.string.common_error_unknown))
    }
}

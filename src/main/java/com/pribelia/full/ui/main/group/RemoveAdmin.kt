package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

fun GroupViewModel.removeAdminMember(
    groupId: Long,
    userId: Long,
    callbackSuccess: (group: NeGroup) -> Unit,
    callbackError: (err: String?) -> Unit
) {
    launchOnViewModelScope {
        // The false flag selects removal; a one-element list holds the single target user.
        addOrRemoveAdmin(
            groupId,
            mutableListOf(userId),
            false,
            RemoveAdminMemberCallback(this@removeAdminMember, groupId, userId, callbackSuccess, callbackError)
        )
    }
}

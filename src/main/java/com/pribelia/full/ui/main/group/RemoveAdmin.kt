/*
 * Starts removing one admin from a group on the io thread; RemoveAdminMemberCallback later reports
 * the outcome through actionState or errorState.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

fun GroupViewModel.removeAdminMember(
    groupId: Long,
    adminId: Long,
    actionState: (group: NeGroup) -> Unit,
    errorState: (err: String?) -> Unit
) {
    launchOnViewModelScope(getPostExecutionThread.io) {
        addOrRemoveAdmin(
            groupId,
            mutableListOf(adminId),
            false,
            RemoveAdminMemberCallback(this@removeAdminMember, groupId, adminId, actionState, errorState)
        )
    }
}

/*
 * Sends the same leave-or-delete request as LeaveGroupAction, but reports through
 * DeleteConversationResultCallback, which also clears cache on success or shows a snack bar on
 * failure.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class LeaveOrDeleteAction(
    private val fragment: GroupFragment,
    private val neGroup: NeGroup
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.viewModel.leaveGroupOrDeleteConversation(
            neGroup,
            DeleteConversationResultCallback(fragment)
        )
    }
}

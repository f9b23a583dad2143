/*
 * Asks the view model to leave the group or delete its conversation, reporting through
 * LeaveGroupResultCallback, which clears cache on success.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class LeaveGroupAction(
    private val fragment: GroupFragment,
    private val neGroup: NeGroup
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.viewModel.leaveGroupOrDeleteConversation(
            neGroup,
            LeaveGroupResultCallback(fragment)
        )
    }
}

/*
 * Routes a leave request: the owner of a group that has other members must choose a new owner
 * first, and anyone else leaves or deletes the conversation directly, which then clears cached
 * messages.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

class LeaveGroupHandler(
    private val ownerId: Long?,
    private val fragment: ChatInfoFragment,
    private val neGroup: NeGroup
) : Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        // A null member list counts as zero, so the owner path needs at least two known members.
        if (ownerId != null &&
            ownerId == fragment.preferencesHelperImpl.getUserId &&
            (neGroup.members?.size ?: 0) > 1
        ) {
            fragment.viewModel.goToChangeOwnerBeforeLeaveGroup(neGroup, false)
        } else {
            fragment.viewModel
                .leaveGroupOrDeleteConversation(neGroup, ClearGroupCacheCallback(fragment))
        }
    }
}

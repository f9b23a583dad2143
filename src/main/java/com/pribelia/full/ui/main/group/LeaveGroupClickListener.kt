/*
 * Picks the wording for the confirmation dialog that leaves a group or unfollows a channel, and
 * opens it with confirm and cancel callbacks. The title and button depend on the group type alone.
 * The message also depends on whether the current user owns the group and how many members it has.
 * Everything is read from the captured group and fragment when the view is tapped.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup

// Shows the leave-group / unfollow-channel confirmation dialog.
class LeaveGroupClickListener(
    val group: NeGroup,
    val fragment: ChatInfoFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A group with no owner leaves the id null, and that rules out the owner-only branch
        // below.
        val owner = group.owner
        var memberCount: Int? = null
        val id: Long?
        if (owner != null) {
            id = owner.id
        } else {
            id = null
        }
        val administrators = group.administrators
        // This size read has no effect on the chosen strings.
        if (administrators != null && !administrators.isEmpty()) {
            val currentAdministrators = group.administrators
            if (currentAdministrators != null) {
                currentAdministrators.size
            }
        }
        // Type 4 is a channel: it is unfollowed instead of left.
        val type = group.type
        // Example: type 4 yields text_unfollow here and unfollow_channel_confirm below, whatever
        // the owner or member count; type 1 yields leave_group.
        val leaveGroup: Int
        // A null type counts as a non-channel, so it gets the leave wording.
        if (type == null || type != 4) {
            leaveGroup = R.string.leave_group
        } else {
            leaveGroup = R.string.text_unfollow
        }
        val confirmMessage: Int
        // This is the same type test as above, so the unfollow title and the unfollow message
        // always go together.
        if (type == null || type != 4) {
            // A group without an owner never gets the owner wording.
            if (id != null) {
                // The user id is read only when the group has an owner, and is compared with that
                // owner's id.
                val userId = fragment.preferencesHelperImpl.getUserId
                // Only the current user, as owner, can get the owner-specific confirmation.
                if (id == userId) {
                    val members = group.members
                    if (members != null) {
                        memberCount = members.size
                    }
                    // A member list that is null gets the plain leave
                    // message. With 3 members the owner message is shown; with 1 the plain leave
                    // message.
                    if (memberCount != null && memberCount > 1) {
                        confirmMessage = R.string.owner_leave_group_confirm
                    } else {
                        confirmMessage = R.string.leave_group_confirm
                    }
                } else {
                    // The owner is another user, so the plain leave message is used.
                    confirmMessage = R.string.leave_group_confirm
                }
            } else {
                // No owner is recorded, so the plain leave message is used.
                confirmMessage = R.string.leave_group_confirm
            }
        } else {
            confirmMessage = R.string.unfollow_channel_confirm
        }
        // The title and confirm button both use leaveGroup, so a channel shows unfollow on both;
        // the owner id is passed to the confirm callback.
        DialogUtil.showMessage(
            fragment.requireContext(),
            leaveGroup,
            confirmMessage,
            leaveGroup,
            R.string.str_cancel,
            LeaveGroupHandler(id, fragment, group),
            LeaveGroupNoopHandler,
            themeHelper = fragment.themeHelperImpl,
        )
    }
}

/*
 * Finishes a contact rename. On error, it shows a not-found snackbar that names the chat. On
 * success, it writes newName into the chat's user, mirrors that user into the group's member list,
 * and pushes the group to mainSdkViewModel. It then shows a success snackbar and goes back.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.lite.util.CallbackResult

class UpdateContactCallback(
    private val fragment: EditInfoFragment,
    private val newName: String
) : CallbackResult<Boolean> {
    /**
     * The message argument is ignored. The snackbar text is the edit_contact_not_found format
     * filled with the chat's current display name.
     */
    override fun callBackError(message: String?) {
        fragment.showSnackBar(
            String.format(
                fragment.getString(R.string.edit_contact_not_found),
                fragment.neChatInfo.getDisplayName
            )
        )
    }

    override fun callBackSuccess(result: Boolean) {
        // The Boolean result is never read. If the chat has no user, success does nothing at all:
        // no snackbar and no back navigation.
        fragment.neChatInfo.neUser?.let { user ->
            user.username = newName
            // With no group, only the group update is skipped. forEachIndexed keeps walking the
            // list it started on. For example, with members [A, B, C] and a user whose id equals
            // B's, index 1 is replaced.
            fragment.args.neGroup?.let { group ->
                group.members?.forEachIndexed { index, neUser ->
                    if (neUser.id == user.id) {
                        // Sets the entry in a list copy and stores that copy back in group.members.
                        group.members = group.members?.toMutableList()?.also { it[index] = user }
                    }
                }
                fragment.mainSdkViewModel.updateGroup(group)
            }
            fragment.showSnackBar(R.string.message_update_contact_successful)
            fragment.viewModel.onBack()
        }
    }
}

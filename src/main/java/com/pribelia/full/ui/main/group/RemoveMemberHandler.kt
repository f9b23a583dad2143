/*
 * Removes the chosen user from the held group through the view model, passing UpdateGroupCallback
 * for the changed group and RemoveMemberErrorCallback for failures.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

class RemoveMemberHandler(
    private val fragment: ChatInfoFragment,
    private val neGroup: NeGroup
) : Function1<NeUser, Unit> {
    override fun invoke(user: NeUser) {
        fragment.viewModel.removeMember(
            user,
            neGroup,
            UpdateGroupCallback(fragment),
            RemoveMemberErrorCallback(fragment)
        )
    }
}

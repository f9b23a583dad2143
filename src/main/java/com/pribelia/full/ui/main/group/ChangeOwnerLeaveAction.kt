/*
 * Clears a group's cached messages, then asks the view model to open owner change before leaving.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class ChangeOwnerLeaveAction(
    private val neGroup: NeGroup,
    private val fragment: GroupFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // A null id skips cache clearing, but navigation still runs.
        neGroup.id?.let { fragment.mainSdkViewModel.clearCacheMessagesByGroupId(it) }
        fragment.viewModel.goToChangeOwnerBeforeLeaveGroup(neGroup, true)
    }
}

/*
 * Clears a group's cached messages when it has an id, then asks the view model to delete that
 * channel.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class DeleteGroupAction(
    private val neGroup: NeGroup,
    private val fragment: GroupFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        neGroup.id?.let { fragment.mainSdkViewModel.clearCacheMessagesByGroupId(it) }
        fragment.viewModel.deleteChannel(neGroup)
    }
}

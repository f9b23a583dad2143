/*
 * Function object that takes a group from EditInfoFragment's left-click path and hands it to
 * updateGroup.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class UpdateGroupOnLeftClick(private val fragment: EditInfoFragment) : Function1<NeGroup, Unit> {
    override fun invoke(group: NeGroup) {
        // Passes the group unchanged to the shared view model.
        fragment.mainSdkViewModel.updateGroup(group)
    }
}

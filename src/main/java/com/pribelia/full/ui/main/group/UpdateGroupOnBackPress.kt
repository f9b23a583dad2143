/*
 * Callback that passes a group to mainSdkViewModel.updateGroup on EditInfoFragment's back-press
 * path, without changing it.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class UpdateGroupOnBackPress(private val fragment: EditInfoFragment) : Function1<NeGroup, Unit> {
    override fun invoke(group: NeGroup) {
        // Same as UpdateGroupOnLeftClick; both forward the group unchanged.
        fragment.mainSdkViewModel.updateGroup(group)
    }
}

/*
 * Passes a changed group to the SDK view model's updateGroup, for example after a member has been
 * removed.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

class UpdateGroupCallback(private val fragment: ChatInfoFragment) : Function1<NeGroup, Unit> {
    override fun invoke(group: NeGroup) {
        fragment.mainSdkViewModel.updateGroup(group)
    }
}

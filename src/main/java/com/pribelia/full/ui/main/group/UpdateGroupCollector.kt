/*
 * Applies group update events to the open chat info screen and reports what changed through a
 * fragment result.
 */
package com.pribelia.full.ui.main.group

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

class UpdateGroupCollector<T>(private val fragment: ChatInfoFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast; a value that is not a NeGroup throws.
        val group = value as NeGroup
        if (fragment.neGroup.id == group.id) {
            fragment.checkNeGroup(group)
            fragment.binding.isMute = group.isMute
            // The change flags compare the old neGroup with the incoming group, so they must be
            // built before neGroup is replaced below.
            val dataToUpdate = bundleOf(
                "data" to group,
                "isChangeGroupName" to (fragment.neGroup.getDisplayName != group.getDisplayName),
                "isChangeGroupAvatar" to (fragment.neGroup.avatar != group.avatar),
                "isChangeGroupDescription" to (fragment.neGroup.description != group.description)
            )
            fragment.setFragmentResult("UPDATE_FROM_GROUP_INFO", dataToUpdate)
            fragment.neGroup = group
        }
    }
}

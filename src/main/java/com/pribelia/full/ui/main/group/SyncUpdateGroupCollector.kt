package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * cập nhật lại thông tin của group
 */
class SyncUpdateGroupCollector(private val fragment: GroupFragment) : FlowCollector<NeGroup> {
    override suspend fun emit(value: NeGroup) {
        // Works on a copy, so the view model's list itself is left unchanged.
        val mList = fragment.mainSdkViewModel.listGroup.value().toMutableList()
        mList.let { l ->
            if (l.isNotEmpty()) {
                // An id not in the list is ignored, so a new group is never added here. The update
                // brings the group's info; its last message and unread count stay as listed, which
                // a message that came after the update's copy was made has already refreshed.
                l.indexOfFirst { it.id == value.id }.takeIf { it >= 0 }
                    ?.let { l[it] = value.copy(lastMessage = l[it].lastMessage, unReadCount = l[it].unReadCount) }
                // The copy is redrawn even when no id matched.
                fragment.groupAdapter.display(mList)
            }
        }
    }
}

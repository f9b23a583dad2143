/*
 * Applies a batch of user online statuses to the shown groups, setting each group's isOnline from
 * members found in the batch.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.flow.FlowCollector

class SyncUserStatusCollector(private val fragment: GroupFragment) : FlowCollector<List<NeUser>> {
    override suspend fun emit(value: List<NeUser>) {
        fragment.groupAdapter.getData.forEachIndexed { index, group ->
            // group loại 2 và 4 không hiển thị trạng thái online
            if (group.type != 2 && group.type != 4) {
                // Each matching member overwrites isOnline, so the last match in member order
                // decides, and a null status counts as offline.
                group.members?.let { groupMembers ->
                    groupMembers.forEach { member ->
                        value.firstOrNull { it.id == member.id }?.let { user ->
                            group.isOnline = user.isOnline ?: false
                            // This runs once per matched member, so a row can be notified several
                            // times.
                            fragment.groupAdapter.notifyItemChanged(index, group)
                        }
                    }
                }
            }
        }
    }
}

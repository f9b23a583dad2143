/*
 * Replaces the fragment's current group with each group delivered by a group-creation success
 * event.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

import kotlinx.coroutines.flow.FlowCollector

class GroupCreatedCollector(private val fragment: BaseChatFragment) : FlowCollector<NeGroup> {
    override suspend fun emit(group: NeGroup) {
        fragment.neGroup = group
    }
}

/*
 * Passes each group-creation success event to GroupCreatedCollector, which stores the group on the
 * fragment.
 */
package com.pribelia.full.ui.main.chat

class GroupCreatedObserver(private val fragment: BaseChatFragment) {
    suspend fun observe() {
        fragment.viewModel
            .createGroupSuccess
            .events
            .collect(GroupCreatedCollector(fragment))
    }
}

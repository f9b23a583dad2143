/*
 * Passes each group call status event to GroupCallStatusCollector, suspending for as long as
 * collection runs.
 */
package com.pribelia.full.ui.main.chat

class GroupCallStatusObserver(private val fragment: BaseChatFragment) {
    suspend fun observe() {
        fragment.viewModel
            .groupCallStatus
            .events
            .collect(GroupCallStatusCollector(fragment))
    }
}

package com.pribelia.full.ui.main.chat

/**
 * Collect group-update event từ SDK → re-init widget + background.
 */
internal suspend fun BaseChatFragment.collectUpdateGroup() {
    // Each group update event runs the collector until the calling scope is cancelled.
    mainSdkViewModel.updateGroup.events.collect(UpdateGroupCollector(this))
}

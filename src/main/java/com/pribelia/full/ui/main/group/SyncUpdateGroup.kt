package com.pribelia.full.ui.main.group

/**
 * cập nhật lại thông tin của group
 */
internal suspend fun GroupFragment.syncUpdateGroup() {
    // Suspends until the scope is cancelled; each updated group goes to the collector.
    mainSdkViewModel.updateGroup.events.collect(SyncUpdateGroupCollector(this@syncUpdateGroup))
}

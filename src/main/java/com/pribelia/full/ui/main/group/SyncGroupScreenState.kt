package com.pribelia.full.ui.main.group

internal suspend fun GroupFragment.syncGroupScreenState() {
    // Suspends until cancelled and applies each screen state to the empty view.
    mainSdkViewModel.groupScreenState.events.collect(SyncGroupScreenStateCollector(this))
}

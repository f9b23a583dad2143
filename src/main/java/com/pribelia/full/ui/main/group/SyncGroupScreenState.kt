package com.pribelia.full.ui.main.group

private suspend fun GroupFragment.syncGroupScreenState() {
    // Suspends until cancelled and applies each screen state to the empty view.
    mainSdkViewModel.groupScreenState.events.collect(SyncGroupScreenStateCollector(this))
}

/*
 * Suspends while routing each groupSync event from viewModel, not mainSdkViewModel, to a
 * GroupSyncCollector for this fragment.
 */
package com.pribelia.full.ui.main.group

suspend fun GroupFragment.observeGroupSync() {
    viewModel.groupSync.events.collect(GroupSyncCollector(this))
}

/*
 * Feeds each non-null group screen state event into SyncGroupScreenStateCollector; suspends while
 * collecting.
 */
package com.pribelia.full.ui.main.group

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun GroupFragment.syncGroupScreenState() {
    mainSdkViewModel.groupScreenState.events.filterNotNull().collect(SyncGroupScreenStateCollector(this))
}

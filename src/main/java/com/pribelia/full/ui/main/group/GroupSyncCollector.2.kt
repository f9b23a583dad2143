package com.pribelia.full.ui.main.group

import com.pribelia.lite.define.SyncType
import kotlinx.coroutines.flow.FlowCollector

class GroupSyncCollector(
    private val fragment: GroupFragment
) : FlowCollector<SyncType> {

    /**
     * Each sync type is passed through unchanged, with no filtering or merging of repeats.
     */
    override suspend fun emit(value: SyncType) {
        fragment.mainSdkViewModel.syncGroup(value)
    }
}

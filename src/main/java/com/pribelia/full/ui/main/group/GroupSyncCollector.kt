package com.pribelia.full.ui.main.group

import com.pribelia.lite.define.SyncType
import kotlinx.coroutines.flow.FlowCollector

class GroupSyncCollector(private val fragment: GroupFragment) : FlowCollector<Any> {
    /**
     * A sync type is passed through unchanged, with no filtering or merging of repeats. A true
     * value starts a combined database and server group sync; false is ignored.
     */
    override suspend fun emit(value: Any) {
        when (value) {
            is SyncType -> fragment.mainSdkViewModel.syncGroup(value)
            is Boolean -> if (value) fragment.mainSdkViewModel.syncGroup(SyncType.LIST_SYNC_DB_SERVER)
        }
    }
}
